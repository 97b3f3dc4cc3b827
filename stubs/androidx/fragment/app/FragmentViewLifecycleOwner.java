// Stand-in for AndroidX FragmentViewLifecycleOwner: the owner token of a fragment's view; it shares the
// fragment's lifecycle.
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentViewLifecycleOwner implements LifecycleOwner {
    public final Fragment fragment;

    public FragmentViewLifecycleOwner(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Lifecycle getLifecycle() {
        return fragment.getLifecycle();
    }
}
