/*
 * Walks an indexed sequence in both directions as a read-only list iterator, with one cursor that
 * the constructor requires to lie between 0 and size inclusive. next reads elementAt at the cursor
 * and then advances it, while previous steps back first and then reads. Calling next then previous
 * therefore returns the same element twice.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.NoSuchElementException;

public abstract class AbstractIndexedIterator<E> extends UnmodifiableListIterator<E> {
    private final int size;
    private int position;

    public abstract E elementAt(int index);

    public AbstractIndexedIterator(int size, int position) {
        Preconditions.checkPositionIndex(position, size);
        this.size = size;
        this.position = position;
    }

    public final boolean hasNext() {
        return (this.position < this.size);
    }

    public final E next() {
        if (!hasNext())
            throw new NoSuchElementException();
        return elementAt(this.position++);
    }

    public final int nextIndex() {
        return this.position;
    }

    public final boolean hasPrevious() {
        return (this.position > 0);
    }

    public final E previous() {
        if (!hasPrevious())
            throw new NoSuchElementException();
        return elementAt(--this.position);
    }

    public final int previousIndex() {
        return this.position - 1;
    }
}
