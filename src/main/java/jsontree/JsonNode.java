/*
 * Wraps a Gson element. of() picks JsonNullNode for a JSON null, so callers can test for it by
 * type.
 */
package jsontree;

import com.google.gson.JsonElement;

/**
 * A JSON value and everything under it.
 */
public class JsonNode {
    public final JsonElement value;

    JsonNode(JsonElement value) {
        this.value = value;
    }

    public static JsonNode of(JsonElement value) {
        return value.isJsonNull() ? new JsonNullNode(value) : new JsonNode(value);
    }
}
