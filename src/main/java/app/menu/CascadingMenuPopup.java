package app.menu;

import android.content.Context;
import android.view.View;

/**
 * The popup used on large displays; the menu is given later through setMenu().
 */
public final class CascadingMenuPopup extends MenuPopup {
    public CascadingMenuPopup(Context context, View anchorView, int styleAttr, int styleRes, boolean showOverflow) {
        super(context, anchorView, styleAttr, styleRes, showOverflow);
    }
}
