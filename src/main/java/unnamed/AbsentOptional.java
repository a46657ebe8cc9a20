package unnamed;

/**
 * Optional that holds no value; INSTANCE serves every type argument.
 */
final class AbsentOptional extends Optional<Object> {
    static final AbsentOptional INSTANCE = new AbsentOptional();

    private AbsentOptional() {
    }

    @Override
    public boolean isPresent() {
        return false;
    }

    @Override
    public Object get() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }
}
