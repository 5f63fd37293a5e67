/*
 * Checked IOException subtype with no fields or constructors of its own.
 */
package com.seldevia.ucf.common.transport.parallel.metadata;

import java.io.IOException;

public class LateConnectionException extends IOException {
}
