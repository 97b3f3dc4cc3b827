/*
 * Wraps a PopupWindow shown below an anchor view.
 */
package widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup shown as a drop-down under its anchor.
 */
public final class DropdownDialog {
    public final PopupWindow popup;
    public View anchor;

    public DropdownDialog(Context context) {
        popup = new PopupWindow(context);
    }

    /**
     * A popup that is already showing is only updated in place, not reopened. anchor must be set
     * before the first show.
     */
    public void show() {
        if (popup.isShowing()) {
            popup.update();
        } else {
            popup.showAsDropDown(anchor);
        }
    }

    public void dismiss() {
        popup.dismiss();
    }
}
