package com.welritor.app;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import activity.HostActivity;
import ui.progress.SectionPagerAdapter;

/** One practice page per theme. */
public class QuestionTabPagerActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager2 pager = new ViewPager2(this);
        setContentView(pager);
        pager.setAdapter(new SectionPagerAdapter(this, 0));
    }
}
