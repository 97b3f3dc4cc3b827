/*
 * Stores the anchor, placement and listeners that the setters receive, and builds the framework
 * ListPopupWindow only when show runs, so setter calls made after show don't change an open
 * window. The window field is the shared state: show sets it, the dismiss listener clears it, and
 * isShowing and dismiss read it. When the popup is dismissed, the callback is first told the menu
 * closed, and then the forwarding listener runs.
 */
package app.menu;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

/**
 * Holds the values MenuPopupHelper sets and shows the menu's items in a framework ListPopupWindow.
 */
public abstract class MenuPopup {
    public final Context context;
    public final int styleAttr;
    public final int styleRes;
    public final boolean showOverflow;
    public MenuBuilder menu;
    public ForwardingListener forwardingListener;
    public View anchorView;
    public MenuCallback callback;
    public boolean forceShowIcon;
    public int gravity;
    public boolean overlapAnchor;
    public int horizontalOffset;
    public int verticalOffset;
    public Rect epicenterBounds;
    public ListPopupWindow window;

    public MenuPopup(Context context, View anchorView, int styleAttr, int styleRes, boolean showOverflow) {
        this.context = context;
        this.anchorView = anchorView;
        this.styleAttr = styleAttr;
        this.styleRes = styleRes;
        this.showOverflow = showOverflow;
    }

    public void setMenu(MenuBuilder menu) {
        this.menu = menu;
    }

    public void setForwardingListener(ForwardingListener listener) {
        this.forwardingListener = listener;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setCallback(MenuCallback callback) {
        this.callback = callback;
    }

    public void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setOverlapAnchor(boolean overlapAnchor) {
        this.overlapAnchor = overlapAnchor;
    }

    public void setHorizontalOffset(int x) {
        this.horizontalOffset = x;
    }

    public void setVerticalOffset(int y) {
        this.verticalOffset = y;
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    /**
     * Returns early while a window is up, so repeated calls never stack popups. menu must be set
     * beforehand, because its items list is read here.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        ListPopupWindow w = new ListPopupWindow(context, null, styleAttr, styleRes);
        // ArrayAdapter draws each MenuItemImpl through toString, so each row shows the item's
        // title.
        w.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, menu.items));
        w.setAnchorView(anchorView);
        w.setDropDownGravity(gravity);
        w.setOverlapAnchor(overlapAnchor);
        w.setHorizontalOffset(horizontalOffset);
        w.setVerticalOffset(verticalOffset);
        w.setEpicenterBounds(epicenterBounds);
        // A modal ListPopupWindow takes all touch and key input, and a touch outside its content
        // dismisses it.
        w.setModal(true);
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The field is cleared before any listener runs, so isShowing already reports
                // false and a show called from a listener builds a new window.
                window = null;
                if (callback != null) {
                    callback.onCloseMenu(menu, true);
                }
                if (forwardingListener != null) {
                    forwardingListener.onDismiss();
                }
            }
        });
        // The field is assigned before w.show, so isShowing is true while the window opens.
        window = w;
        w.show();
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }
}
