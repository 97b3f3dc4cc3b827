package immutable;

// An immutable list of exactly one item.
public final class SingleItemList extends com.google.android.gms.internal.play_billing.e {
    public final Object item;

    public SingleItemList(Object item) {
        this.item = item;
    }

    @Override
    public Object get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("index " + index + ", size 1");
        }
        return item;
    }

    @Override
    public int size() {
        return 1;
    }

    public SingleItemIterator readOnlyIterator() {
        return new SingleItemIterator(item);
    }
}
