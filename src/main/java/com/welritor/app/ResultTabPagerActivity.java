package com.welritor.app;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import activity.HostActivity;
import ui.progress.SectionPagerAdapter;

/** One error list page per theme. */
public class ResultTabPagerActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager2 pager = new ViewPager2(this);
        setContentView(pager);
        pager.setAdapter(new SectionPagerAdapter(this, 1));
    }
}
