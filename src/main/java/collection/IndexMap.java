package collection;

import java.util.HashMap;

public class IndexMap extends HashMap<Object, Object> {
    public IndexMap(int capacity) {
        super(capacity);
    }
}
