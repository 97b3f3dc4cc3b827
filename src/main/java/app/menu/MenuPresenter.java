/*
 * Contract for objects that present a MenuBuilder: setup, view refresh, item action-view expand
 * and collapse, and close and submenu events.
 */
package app.menu;

import android.content.Context;

public interface MenuPresenter {
   void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

   void updateMenuView();

   boolean expandItemActionView(MenuItemImpl item);

   void setCallback(MenuCallback cb);

   void initForMenu(Context context, MenuBuilder menu);

   boolean flagActionItems();

   boolean onSubMenuSelected(SubMenuBuilder subMenu);

   boolean collapseItemActionView(MenuItemImpl item);
}
