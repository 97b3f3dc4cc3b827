package collections;

import java.util.Arrays;

/**
 * A growable array of objects; elements beyond size are null.
 */
public final class ObjectList {
    public Object[] elements = new Object[10];
    public int size;

    public void add(Object o) {
        if (size == elements.length) {
            elements = Arrays.copyOf(elements, size * 2);
        }
        elements[size++] = o;
    }
}
