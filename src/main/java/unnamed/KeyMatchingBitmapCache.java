/*
 * Wraps another bitmap cache and forwards every call to it. The one change is in put, which first
 * evicts an existing entry whose key the comparator calls equal to the new key. Keys whose text
 * differs but which compare as equal therefore share one slot.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Comparator;

/**
 * Decorator for a {@link BitmapMemoryCache}. Provides comparator for keys. New value of cache items will replace
 * existing value by key match.
 */
public class KeyMatchingBitmapCache implements BitmapMemoryCache {
    public final BitmapMemoryCache delegate;
    public final Comparator<String> comparator;

    public KeyMatchingBitmapCache(BitmapMemoryCache delegate, Comparator<String> comparator) {
        this.delegate = delegate;
        this.comparator = comparator;
    }

   @Override
    public Bitmap get(String key) {
        return delegate.get(key);
    }

    @Override
    public Bitmap remove(String key) {
        return delegate.remove(key);
    }

    @Override
    public boolean put(String key, Bitmap value) {
        // Locking the delegate keeps the key scan and removal together against other code that
        // also synchronizes on the same delegate.
        synchronized (delegate) {
            String keyForRemoving = null;
            // Scans every stored key, so each put costs time in proportion to the cache size.
            for (String cacheKey : delegate.keys()) {
                if (comparator.compare(key, cacheKey) == 0) {
                    keyForRemoving = cacheKey;
                    // Only the first matching key is removed; any later matches stay in the cache.
                    break;
                }
            }
            if (keyForRemoving != null) {
                delegate.remove(keyForRemoving);
            }
        }
        // The result is whatever the delegate's put returns for the new entry.
        return delegate.put(key, value);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public Collection<String> keys() {
        return delegate.keys();
    }


}
