/*
 * Lets an object hand over the resource to dispose during cleanup.
 */
package com.seldevia.ucf.common.util.impl;

interface IHouseKeepable {

    IDisposableResource getDisposableResource();
}
