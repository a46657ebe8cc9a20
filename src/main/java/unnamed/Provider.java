package unnamed;

/**
 * Supplies a value.
 *
 * @param <V> The type of object being provided.
 */
public interface Provider<V> {
    V get();
}
