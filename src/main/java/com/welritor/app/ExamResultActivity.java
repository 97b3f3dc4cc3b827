package com.welritor.app;

import android.os.Bundle;

import activity.HostActivity;
import app.results.ExamResultsFragment;

/** The list of saved exam results. */
public class ExamResultActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(new ExamResultsFragment());
    }
}
