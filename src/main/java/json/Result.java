/*
 * A cloud answer's text, parsed once into a JsonObject; toString gives that object back as JSON
 * text.
 */
package json;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;

/**
 * A cloud answer: a JSON object.
 */
public final class Result {
    private final JsonObject json;

    public Result(String text) {
        // Text that is not a JSON object makes this constructor throw.
        this.json = Json.parse(text).asObject();
    }

    public final JsonObject getJson() {
        return json;
    }

    @Override
    public final String toString() {
        return json.toString();
    }
}
