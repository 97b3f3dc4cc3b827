/*
 * Robolectric test of MenuPopupHelper's popup lifecycle. The popup is built once and reused, and
 * it shows at the requested offsets with one row per menu item. A dismiss from the popup and a
 * helper.dismiss each clear the helper's popup and report the menu close before the dismiss
 * listener.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuPopupHelperTest {
    @Test
    public void showsTheMenuOnceAtTheOffsetAndForgetsItOnDismiss() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(a);
        a.setContentView(anchor);
        MenuBuilder menu = new MenuBuilder(a);
        menu.add("One");
        menu.add("Two");
        MenuPopupHelper helper = new MenuPopupHelper(0, 0, a, anchor, menu, false);
        // Records the order of callbacks: the closed menu, the all flag, then the dismiss marker.
        List<Object> events = new ArrayList<>();
        helper.menuCallback = new MenuCallback() {
            public void onCloseMenu(MenuBuilder m, boolean all) { events.add(m); events.add(all); }
            public boolean onOpenSubMenu(MenuBuilder m) { return false; }
        };
        helper.dismissListener = () -> events.add("dismissed");

        MenuPopup popup = helper.getPopup();
        assertTrue(popup instanceof StandardMenuPopup);
        // A second getPopup returns the cached popup, not a new one.
        assertSame(popup, helper.getPopup());
        helper.showAt(10, 20, true, false);
        assertTrue(helper.isShowing());
        assertEquals(10, popup.window.getHorizontalOffset());
        assertEquals(20, popup.window.getVerticalOffset());
        assertEquals(2, popup.window.getListView().getAdapter().getCount());

        popup.dismiss();
        // Idling the main looper lets queued main-thread work from the dismiss finish before the
        // checks run.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(helper.popup);
        assertEquals(Arrays.asList(menu, true, "dismissed"), events);

        helper.showAt(0, 0, false, false);
        // The window is kept in a local because the dismiss that follows clears helper.popup.
        ListPopupWindow window = helper.popup.window;
        helper.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(window.isShowing());
        assertNull(helper.popup);
        // The second show and dismiss append the same three events again.
        assertEquals(Arrays.asList(menu, true, "dismissed", menu, true, "dismissed"), events);

        // helper.popup is cleared, so getPopup builds a new popup, and on an 800dp square screen
        // that popup is a CascadingMenuPopup.
        RuntimeEnvironment.setQualifiers("w800dp-h800dp");
        assertTrue(helper.getPopup() instanceof CascadingMenuPopup);
    }
}
