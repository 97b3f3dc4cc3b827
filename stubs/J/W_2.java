// Stand-in for AndroidX ViewCompat's per-view map.
package J;

import java.util.WeakHashMap;

public final class W_2 {
    public static final WeakHashMap a = new WeakHashMap();

    private W_2() {
    }
}
