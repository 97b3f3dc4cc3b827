package com.welritor.app;

import android.os.Bundle;

import activity.HostActivity;
import app.list.ResultFragment;

/** One exam result's failed questions; the intent carries the int "arg_EXAM_id". */
public class ExamResultDetailActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultFragment f = new ResultFragment();
        f.setArguments(getIntent().getExtras());
        show(f);
    }
}
