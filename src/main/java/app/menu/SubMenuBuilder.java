/*
 * A MenuBuilder subtype that adds no behaviour of its own.
 */
package app.menu;

import android.content.Context;

public class SubMenuBuilder extends MenuBuilder {
    public SubMenuBuilder(Context context) {
        super(context);
    }
}
