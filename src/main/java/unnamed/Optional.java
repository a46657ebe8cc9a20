package unnamed;

import com.google.common.base.Preconditions;

import java.io.Serializable;

/**
 * Holder that either contains a non-null value or is absent.
 *
 * @param <T> type of the held value
 */
public abstract class Optional<T> implements Serializable {
    /**
     * Returns true if this instance holds a value.
     */
    public abstract boolean isPresent();

    /**
     * Returns the held value.
     */
    public abstract T get();

    /**
     * Returns an instance holding the given value, which must not be null.
     */
    public static <T> Optional<T> of(T value) {
        Preconditions.checkNotNull(value);
        return new PresentOptional<>(value);
    }

    /**
     * Returns the shared instance that holds no value.
     */
    public static <T> Optional<T> absent() {
        // One shared instance serves every type argument. The cast is unchecked, and erasure means
        // it never fails at run time.
        return (Optional<T>) AbsentOptional.INSTANCE;
    }
}
