package unnamed;

import java.io.IOException;

/**
 * Thrown by {@link JsonStreamReader} when the JSON cannot be read.
 */
public class JsonReadException extends IOException {
    public JsonReadException(IOException cause) {
        super(cause);
    }
}
