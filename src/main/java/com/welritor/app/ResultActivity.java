package com.welritor.app;

import android.os.Bundle;

import activity.HostActivity;
import section.SectionFragment;

/** One theme's error list; the intent carries "arg_chapter_id". */
public class ResultActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SectionFragment f = new SectionFragment();
        f.setArguments(getIntent().getExtras());
        show(f);
    }
}
