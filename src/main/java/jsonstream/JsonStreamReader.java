/*
 * Wraps Gson's JsonReader. It applies the lenient flag at each access and reports token kinds as
 * numbers.
 */
package jsonstream;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads JSON tokens from a Reader, through Gson's JsonReader.
 */
public final class JsonStreamReader {
    public boolean lenient = false;
    private final JsonReader reader;

    public JsonStreamReader(Reader in) {
        reader = new JsonReader(in);
    }

    /** Gson's reader, in this reader's leniency. */
    public JsonReader reader() {
        // Set here, so a change to lenient takes effect at the next use.
        reader.setLenient(lenient);
        return reader;
    }

    /** The kind of the next token, numbered from 1 in Gson's order, so END_DOCUMENT is 10. */
    public int peek() throws IOException {
        try {
            // The ordinal plus one: BEGIN_ARRAY, Gson's first token kind, gives 1.
            return reader().peek().ordinal() + 1;
        } catch (MalformedJsonException e) {
            throw new JsonFormatException(e);
        }
    }
}
