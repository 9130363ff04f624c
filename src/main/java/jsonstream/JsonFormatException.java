/*
 * Wraps a lower-level parse failure, reusing its message and keeping it as the cause.
 */
package jsonstream;

import java.io.IOException;

/** The JSON text is malformed. */
public final class JsonFormatException extends IOException {
    public JsonFormatException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
