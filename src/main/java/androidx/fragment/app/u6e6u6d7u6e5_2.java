package androidx.fragment.app;

import jsontree.JsonParsingException;

/** Reading a JSON tree failed for lack of stack or memory. */
public final class u6e6u6d7u6e5_2 extends JsonParsingException {
    public u6e6u6d7u6e5_2(String message, Throwable cause) {
        super(message, cause);
    }
}
