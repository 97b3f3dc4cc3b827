package immutable;

import java.util.Iterator;
import java.util.NoSuchElementException;

// Iterates over one item.
public final class SingleItemIterator implements Iterator {
    public final Object item;
    public boolean done;

    public SingleItemIterator(Object item) {
        this.item = item;
    }

    @Override
    public boolean hasNext() {
        return !done;
    }

    @Override
    public Object next() {
        if (done) {
            throw new NoSuchElementException();
        }
        done = true;
        return item;
    }
}
