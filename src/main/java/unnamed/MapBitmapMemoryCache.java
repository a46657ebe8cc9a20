/*
 * Keeps bitmaps by key in a HashMap with no eviction, so entries stay until remove or clear is
 * called.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * {@link BitmapMemoryCache} over a plain HashMap, with no size limit.
 */
public class MapBitmapMemoryCache implements BitmapMemoryCache {
    private final Map<String, Bitmap> map = new HashMap<>();

    @Override
    public Bitmap get(String key) {
        return map.get(key);
    }

    @Override
    public boolean put(String key, Bitmap value) {
        map.put(key, value);
        // A HashMap accepts every entry, so put always reports that the value was stored; an
        // existing key gets its bitmap replaced.
        return true;
    }

    @Override
    public Bitmap remove(String key) {
        return map.remove(key);
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public Collection<String> keys() {
        // Returns the live key set, so removing a key through it also drops that bitmap from the
        // cache.
        return map.keySet();
    }
}
