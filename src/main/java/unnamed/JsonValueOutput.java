package unnamed;

import android.util.JsonWriter;

import java.io.IOException;

/**
 * Adds each value to a {@link JsonWriter} as JSON text.
 */
public final class JsonValueOutput implements ValueOutput {
    private final JsonWriter writer;

    public JsonValueOutput(JsonWriter writer) {
        this.writer = writer;
    }

    @Override
    public ValueOutput add(boolean value) throws IOException {
        writer.value(value);
        return this;
    }
}
