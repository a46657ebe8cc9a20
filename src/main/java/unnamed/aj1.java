package unnamed;

import java.io.IOException;

/**
 * Encodes a value into an output.
 */
public interface aj1 {
    void a(Object value, Object output) throws IOException;
}
