// Stand-in for AndroidX SafeIterableMap: an insertion-ordered map that iterates over its entries.
package androidx.arch.core.internal;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SafeIterableMap extends LinkedHashMap<Object, Object> implements Iterable<Map.Entry<Object, Object>> {
    @Override
    public Iterator<Map.Entry<Object, Object>> iterator() {
        return new AscendingIterator(entrySet().iterator());
    }

    /** Walks the entries in the order they were put. */
    public static class AscendingIterator implements Iterator<Map.Entry<Object, Object>> {
        private final Iterator<Map.Entry<Object, Object>> entries;

        public AscendingIterator(Iterator<Map.Entry<Object, Object>> entries) {
            this.entries = entries;
        }

        @Override
        public boolean hasNext() {
            return entries.hasNext();
        }

        @Override
        public Map.Entry<Object, Object> next() {
            return entries.next();
        }
    }
}
