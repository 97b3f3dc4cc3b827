// Stand-in for AndroidX FragmentViewLifecycleOwner: the owner token of a fragment's view, sharing the fragment's lifecycle.
package androidx.fragment.app;

public final class FragmentViewLifecycleOwner implements androidx.lifecycle.LifecycleOwner {
    public final Fragment fragment;

    public FragmentViewLifecycleOwner(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public androidx.lifecycle.Lifecycle getLifecycle() {
        return fragment.getLifecycle();
    }
}
