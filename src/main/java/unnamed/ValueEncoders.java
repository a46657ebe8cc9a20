package unnamed;

import java.io.IOException;

public final class ValueEncoders {
    /**
     * Adds the boolean to the output.
     */
    public static void encodeBoolean(Boolean value, ValueOutput output) throws IOException {
        output.add(value);
    }
}
