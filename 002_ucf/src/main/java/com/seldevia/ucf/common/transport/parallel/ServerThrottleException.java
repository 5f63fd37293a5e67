/*
 * IOException subtype with no members, so callers can catch it separately.
 */
package com.seldevia.ucf.common.transport.parallel;

import java.io.IOException;

public class ServerThrottleException extends IOException {
}
