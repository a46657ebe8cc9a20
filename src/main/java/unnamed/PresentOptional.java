/*
 * Implements an Optional whose isPresent is always true and whose get returns the value passed to
 * the constructor.
 */
package unnamed;

/**
 * Optional that holds a non-null value.
 */
final class PresentOptional<T> extends Optional<T> {
    private final T value;

    PresentOptional(T value) {
        this.value = value;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public T get() {
        return value;
    }
}
