/*
 * Starts MainActivity through its full lifecycle with Robolectric and checks that its four cards
 * are visible and that the version label contains the expected version string.
 */
package com.welritor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void mainActivityShowsTheFourCardsAndTheVersion() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[]{R.id.card_practise, R.id.card_config, R.id.card_proc, R.id.card_exam}) {
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        }
        assertTrue(((TextView) a.findViewById(R.id.version)).getText().toString().contains("2.2.57"));
    }
}
