package unnamed;

import java.io.IOException;

/**
 * Encodes a value into an output.
 */
public interface ValueEncoder {
    void encode(Object value, Object output) throws IOException;
}
