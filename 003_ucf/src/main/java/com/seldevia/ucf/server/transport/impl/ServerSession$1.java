/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.seldevia.ucf.server.transport.impl;

class ServerSession$1 {
}
