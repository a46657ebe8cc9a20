package unnamed;

import java.io.Serializable;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class MapBackedMultimap<K, V> extends li0<K, V> implements Serializable {
    /**
     * Marked transient, so default serialization does not write this map.
     */
    private final transient ej0<K, ? extends zi0<V>> map;

    public MapBackedMultimap(ej0<K, ? extends zi0<V>> map, int size) {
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
