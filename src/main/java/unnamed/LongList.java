/*
 * A list of Long values that adds primitive long access by index and a sub-list starting at a
 * position.
 */
package unnamed;

import java.util.List;

public interface LongList extends List<Long> {
    long longAt(int index);

    LongList subListFrom(int position);
}
