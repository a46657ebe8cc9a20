package unnamed;

import java.util.Collection;
import java.util.Map;

/**
 * Base of a multimap held as a map from each key to its collection of values.
 */
public abstract class li0<K, V> {
    public abstract Map<K, ? extends Collection<V>> a();

    /**
     * Returns true when any collection of the map holds the value.
     */
    public boolean b(Object value) {
        for (Collection<V> collection : a().values()) {
            if (collection.contains(value)) {
                return true;
            }
        }
        return false;
    }
}
