/*
 * Contract for an object that releases what it holds when disposed.
 */
package com.seldevia.ucf.common.util.impl;

interface IDisposableResource {

    void dispose();
}
