/*
 * An unchecked error for JSON that cannot become a tree, carrying a message, a cause or both.
 */
package jsontree;

/** JSON text could not be read as a tree. */
public class JsonParsingException extends RuntimeException {
    public JsonParsingException(String message) {
        super(message);
    }

    public JsonParsingException(Throwable cause) {
        super(cause);
    }

    public JsonParsingException(String message, Throwable cause) {
        super(message, cause);
    }
}
