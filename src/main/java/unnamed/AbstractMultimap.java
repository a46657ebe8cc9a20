package unnamed;

import java.util.Collection;
import java.util.Map;

/**
 * Base of a multimap held as a map from each key to its collection of values.
 */
public abstract class AbstractMultimap<K, V> {
    public abstract Map<K, ? extends Collection<V>> asMap();

    /**
     * Returns true when any collection of the map holds the value.
     */
    public boolean containsValue(Object value) {
        for (Collection<V> collection : asMap().values()) {
            if (collection.contains(value)) {
                return true;
            }
        }
        return false;
    }
}
