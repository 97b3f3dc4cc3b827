/*
 * A static helper that writes the display's full real size into a caller-supplied Point.
 */
package app.menu;

import android.graphics.Point;
import android.view.Display;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    @SuppressWarnings("deprecation")
    public static void getRealSize(Display display, Point size) {
        display.getRealSize(size);
    }
}
