/*
 * Empty package-private class; null of this type appears in traced arguments.
 */
package com.seldevia.ucf.server.componentregistry.impl;

class ConstructorAccess {}
