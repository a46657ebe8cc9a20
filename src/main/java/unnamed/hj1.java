package unnamed;

import java.io.IOException;

public final class hj1 {
    /**
     * Adds the boolean to the output.
     */
    public static void k(Boolean value, bj1 output) throws IOException {
        output.add(value);
    }
}
