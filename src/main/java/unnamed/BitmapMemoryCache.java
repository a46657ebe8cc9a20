package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;

/**
 * In-memory cache of bitmaps by key.
 */
public interface BitmapMemoryCache {
    Bitmap get(String key);

    /**
     * Returns true when the value was stored.
     */
    boolean put(String key, Bitmap value);

    Bitmap remove(String key);

    void clear();

    Collection<String> keys();
}
