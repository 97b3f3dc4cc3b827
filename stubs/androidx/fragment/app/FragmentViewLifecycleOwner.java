// Stand-in for AndroidX FragmentViewLifecycleOwner: the owner token of a fragment's view.
package androidx.fragment.app;

public final class FragmentViewLifecycleOwner implements androidx.lifecycle.LifecycleOwner {
    public final Fragment fragment;

    public FragmentViewLifecycleOwner(Fragment fragment) {
        this.fragment = fragment;
    }
}
