/*
 * Keeps menu items in the order they were added. MenuPopup.show hands this public items list to
 * its adapter, so each item becomes one row.
 */
package app.menu;

import android.content.Context;

import java.util.ArrayList;

/**
 * A plain list of menu items.
 */
public class MenuBuilder {
    public final Context context;
    public final ArrayList<MenuItemImpl> items = new ArrayList<>();

    public MenuBuilder(Context context) {
        this.context = context;
    }

    /**
     * Duplicates are allowed: adding the same title twice gives two separate items and two rows.
     */
    public MenuItemImpl add(CharSequence title) {
        MenuItemImpl item = new MenuItemImpl(title);
        items.add(item);
        return item;
    }
}
