package unnamed;

import java.io.IOException;

/**
 * Output that values are added to.
 */
public interface ValueOutput {
    ValueOutput add(boolean value) throws IOException;
}
