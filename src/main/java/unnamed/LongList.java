package unnamed;

public interface LongList extends fm0<Long> {
    /**
     * Returns a primitive, so reads by index need not box each value into a Long.
     */
    long longAt(int index);

    LongList subListFrom(int position);
}
