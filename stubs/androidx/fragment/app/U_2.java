// Stand-in for AndroidX FragmentViewLifecycleOwner: the owner token of a fragment's view.
package androidx.fragment.app;

public final class U_2 implements androidx.lifecycle.s_2 {
    public final Fragment fragment;

    public U_2(Fragment fragment) {
        this.fragment = fragment;
    }
}
