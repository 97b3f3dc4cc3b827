// Stand-in for AndroidX SafeIterableMap: an insertion-ordered map that iterates over its entries.
package k;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class f extends LinkedHashMap<Object, Object> implements Iterable<Map.Entry<Object, Object>> {
    @Override
    public Iterator<Map.Entry<Object, Object>> iterator() {
        return new b(entrySet().iterator());
    }
}
