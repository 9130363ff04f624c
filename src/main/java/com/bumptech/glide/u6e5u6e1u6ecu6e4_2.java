package com.bumptech.glide;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;

import jsonstream.JsonStreamReader;
import jsontree.JsonNode;
import jsontree.JsonParsingException;

public final class u6e5u6e1u6ecu6e4_2 {
    /** Reads the next JSON value of the reader as a tree. */
    public static JsonNode ۦۗۗ(JsonStreamReader reader) {
        try {
            return JsonNode.of(new Gson().getAdapter(JsonElement.class).read(reader.reader()));
        } catch (IOException e) {
            throw new JsonParsingException(e);
        }
    }
}
