// Stand-in for the Play Billing library's internal array-backed immutable list (obfuscated h_2).
package com.google.android.gms.internal.play_billing;

public final class h_2<E> extends e<E> {
    public static final h_2 e = new h_2(new Object[0]);

    private final Object[] items;

    h_2(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        if (index < 0 || index >= items.length) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + items.length);
        }
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
