package unnamed;

import java.io.IOException;

/**
 * Output that values are added to.
 */
public interface bj1 {
    bj1 add(boolean value) throws IOException;
}
