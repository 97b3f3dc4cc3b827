package com.welritor.app;

import android.os.Bundle;

import activity.HostActivity;
import app.ui.exam.ExamFragment;

/** The exam screen. */
public class ExamActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(new ExamFragment());
    }
}
