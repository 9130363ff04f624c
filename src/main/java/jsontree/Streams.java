/*
 * Turns the next value of a stream reader into a JsonNode, using Gson's element adapter.
 */
package jsontree;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;

import jsonstream.JsonStreamReader;

public final class Streams {
    /** Reads the next JSON value of the reader as a tree. */
    public static JsonNode parse(JsonStreamReader reader) {
        try {
            // IOExceptions, malformed text included, become an unchecked JsonParsingException.
            return JsonNode.of(new Gson().getAdapter(JsonElement.class).read(reader.reader()));
        } catch (IOException e) {
            throw new JsonParsingException(e);
        }
    }
}
