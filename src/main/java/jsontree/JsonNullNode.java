/*
 * The node that of() returns for a JSON null element.
 */
package jsontree;

import com.google.gson.JsonElement;

/** A JSON null. */
public final class JsonNullNode extends JsonNode {
    JsonNullNode(JsonElement value) {
        super(value);
    }
}
