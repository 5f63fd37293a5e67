package com.seldevia.ucf.client.configuration.impl;

/**
 * Declares no members, so it carries no state or behavior.
 */
class ClientConfigurationService$1 {
}
