/*
 * Callback told when a menu closes and asked to handle a submenu opening.
 */
package app.menu;

public interface MenuCallback {
   void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

   boolean onOpenSubMenu(MenuBuilder subMenu);
}
