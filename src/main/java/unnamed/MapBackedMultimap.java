/*
 * Presents an immutable map of keys to immutable value collections as a multimap. asMap returns
 * that same map. containsValue answers false for null before deferring to the inherited check.
 */
package unnamed;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableMap;

import java.io.Serializable;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class MapBackedMultimap<K, V> extends AbstractMultimap<K, V> implements Serializable {
    /**
     * Transient, so default Java serialization does not write this map.
     */
    private final transient ImmutableMap<K, ? extends ImmutableCollection<V>> map;

    public MapBackedMultimap(ImmutableMap<K, ? extends ImmutableCollection<V>> map, int size) {
        this.map = map;
    }

    @Override
    public final boolean containsValue(@NullableDecl Object object) {
        return (object != null && super.containsValue(object));
    }

    @Override
    public final Map asMap() {
        return this.map;
    }
}
