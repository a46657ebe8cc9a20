/*
 * Writes named boolean, long, int or object values; each method returns a ValueWriter so calls can
 * be chained, and any of them may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter writeBoolean(String propertyName, boolean propertyValue) throws IOException;
    ValueWriter writeLong(String propertyName, long propertyValue) throws IOException;
    ValueWriter writeInt(String propertyName, int propertyValue) throws IOException;
    ValueWriter writeObject(String propertyName, Object propertyValue) throws IOException;
}
