/*
 * Builds, shows and dismisses a popup for one MenuBuilder anchored to a view. getPopup creates the
 * popup lazily: it picks a cascading or a standard popup from the display size, then copies the
 * helper's settings into it. showAt positions and shows the popup. dismiss either closes the shown
 * window or, once nothing is showing, drops the cached popup and notifies dismissListener. Set
 * gravity, menuCallback and forceShowIcon before the first getPopup call, or they will not reach
 * the popup.
 */
package app.menu;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.welritor.app.R;

public class MenuPopupHelper {
   public final Context context;
   public final MenuBuilder menu;
   public View anchorView;
   public MenuPopup popup;
   public int gravity;
   public PopupWindow.OnDismissListener dismissListener;
   public final ForwardingListener forwardingListener;
   public final boolean showOverflow;
   public final int popupStyleAttr;
   public final int popupStyleRes;
   public MenuCallback menuCallback;
   public boolean forceShowIcon;

   public MenuPopupHelper(int popupStyleAttr, int popupStyleRes, Context context, View anchorView, MenuBuilder menu, boolean showOverflow) {
      gravity = Gravity.START;
      // Created together with this helper and handed to every popup that getPopup builds.
      forwardingListener = new ForwardingListener(this);
      this.context = context;
      this.menu = menu;
      this.anchorView = anchorView;
      this.showOverflow = showOverflow;
      this.popupStyleAttr = popupStyleAttr;
      this.popupStyleRes = popupStyleRes;
   }

   public final MenuPopup getPopup() {
      MenuPopup menuPopup;
      // Cached after the first build, so later changes to gravity, menuCallback or forceShowIcon
      // are not pushed into an existing popup.
      if (popup == null) {
         Context ctx = context;
         Display display = ((WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
         Point size = new Point();
         DisplayUtil.getRealSize(display, size);
         // Taking the smaller of the real width and height keeps the choice the same in either
         // orientation. Example: a 1080x2340 display gives 1080, which is compared against the
         // overflow_menu_size dimension in pixels.
         int smallestWidth = Math.min(size.x, size.y);
         if (smallestWidth >= ctx.getResources().getDimensionPixelSize(R.dimen.overflow_menu_size)) {
            menuPopup = new CascadingMenuPopup(context, anchorView, popupStyleAttr, popupStyleRes, showOverflow);
         } else {
            menuPopup = new StandardMenuPopup(popupStyleAttr, popupStyleRes, this.context, anchorView, this.menu, this.showOverflow);
         }

         menuPopup.setMenu(menu);
         menuPopup.setForwardingListener(forwardingListener);
         menuPopup.setAnchorView(anchorView);
         menuPopup.setCallback(menuCallback);
         menuPopup.setForceShowIcon(forceShowIcon);
         menuPopup.setGravity(gravity);
         popup = menuPopup;
      }

      return popup;
   }

   public final boolean isShowing() {
      boolean showing = false;
      if (popup != null) {
         if (popup.isShowing()) {
            showing = true;
         }
      }

      return showing;
   }

   public void dismiss() {
      // A showing popup is dismissed first; its window's dismiss comes back here through the
      // ForwardingListener, once the window is gone.
      if (isShowing()) {
         popup.dismiss();
         return;
      }

      // Reached only when nothing is showing; clearing the cache makes the next getPopup build a
      // fresh popup.
      popup = null;
      if (dismissListener != null) {
         dismissListener.onDismiss();
      }

   }

   public final void showAt(int x, int y, boolean useOffsets, boolean lastPosition) {
      MenuPopup menuPopup = getPopup();
      menuPopup.setOverlapAnchor(lastPosition);
      if (useOffsets) {
         int popupGravity = gravity;
         // Example: gravity END in a left-to-right layout resolves to RIGHT, so x = 300 with an
         // anchor 120 px wide gives a horizontal offset of 180.
         if ((Gravity.getAbsoluteGravity(popupGravity, anchorView.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
            x -= anchorView.getWidth();
         }

         menuPopup.setHorizontalOffset(x);
         menuPopup.setVerticalOffset(y);
         // Epicenter is a 48dp square centred on the offset point
         int halfSize = (int)(48.0F * context.getResources().getDisplayMetrics().density / 2.0F);
         menuPopup.epicenterBounds = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
      }

      menuPopup.show();
   }
}
