// Stand-in for AndroidX ViewCompat's per-view map of property animators.
package androidx.core.view;

import java.util.WeakHashMap;

public final class ViewCompat {
    public static final WeakHashMap sViewPropertyAnimatorMap = new WeakHashMap();

    private ViewCompat() {
    }
}
