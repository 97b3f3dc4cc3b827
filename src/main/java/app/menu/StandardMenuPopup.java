/*
 * A MenuPopup whose menu is supplied at construction, so show can run without a separate setMenu
 * call.
 */
package app.menu;

import android.content.Context;
import android.view.View;

/**
 * The single-level popup used on smaller displays.
 */
public final class StandardMenuPopup extends MenuPopup {
    public StandardMenuPopup(int styleAttr, int styleRes, Context context, View anchorView, MenuBuilder menu, boolean showOverflow) {
        super(context, anchorView, styleAttr, styleRes, showOverflow);
        this.menu = menu;
    }
}
