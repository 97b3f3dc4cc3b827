// Stand-in for AndroidX FragmentStateAdapter: gives ViewPager2 its page count and one fragment per page.
package androidx.viewpager2.adapter;

import androidx.fragment.app.Fragment;

import activity.HostActivity;

public abstract class FragmentStateAdapter {
    public final HostActivity host;

    public FragmentStateAdapter(HostActivity host) {
        this.host = host;
    }

    public abstract int getItemCount();

    public abstract Fragment createFragment(int position);
}
