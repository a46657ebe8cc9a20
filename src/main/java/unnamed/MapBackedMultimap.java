package unnamed;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableMap;

import java.io.Serializable;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class MapBackedMultimap<K, V> extends li0<K, V> implements Serializable {
    /**
     * Marked transient, so default serialization does not write this map.
     */
    private final transient ImmutableMap<K, ? extends ImmutableCollection<V>> map;

    public MapBackedMultimap(ImmutableMap<K, ? extends ImmutableCollection<V>> map, int size) {
        this.map = map;
    }

    @Override
    public final boolean b(@NullableDecl Object object) {
        return (object != null && super.b(object));
    }

    @Override
    public final Map a() {
        return (Map)this.map;
    }
}
