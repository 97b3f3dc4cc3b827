package com.welritor.app;

import android.os.Bundle;

import activity.HostActivity;
import ui.home.HomeFragment;

/** The launcher: the home screen. */
public class MainActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(new HomeFragment());
    }
}
