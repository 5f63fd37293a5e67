package com.seldevia.ucf.client.transport.impl;

/**
 * This class has no members.
 */
class ClientEngine$1 {
}
