/*
 * Supplies one page per entry of ThemeResources.themeIds, and each page is a fragment given its
 * section number through the section_number argument.
 */
package ui.progress;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import activity.HostActivity;

import app.theme.ThemeResources;

import section.SectionFragment;

public final class SectionPagerAdapter extends FragmentStateAdapter {
    public final int pageType;

    /**
     * pageType 0 builds ChapterProgressFragment pages, and any other value builds SectionFragment
     * pages.
     */
    public SectionPagerAdapter(HostActivity hostActivity, int i) {
        super(hostActivity);
        this.pageType = i;
    }

    @Override
    public final int getItemCount() {
        return ThemeResources.themeIds.length;
    }

    public final Fragment createFragment(int sectionNumber) {
        // Pager positions start at 0 and section numbers at 1, so position 0 becomes section 1,
        // which ChapterProgressFragment turns into productId "theme1".
        sectionNumber++;
        Fragment fragment;
        Bundle bundle;
        switch (pageType) {
            case 0:
                fragment = new ChapterProgressFragment();
                bundle = new Bundle();
                bundle.putInt("section_number", sectionNumber);
                break;
            default:
                fragment = new SectionFragment();
                bundle = new Bundle();
                bundle.putInt("section_number", sectionNumber);
                break;
        }
        fragment.setArguments(bundle);
        return fragment;
    }
}
