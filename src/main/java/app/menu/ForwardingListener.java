package app.menu;

import android.widget.PopupWindow;

/**
 * Passes the popup's dismiss on to its MenuPopupHelper.
 */
public final class ForwardingListener implements PopupWindow.OnDismissListener {
    public final MenuPopupHelper helper;

    public ForwardingListener(MenuPopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        helper.dismiss();
    }
}
