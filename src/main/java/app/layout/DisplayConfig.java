/*
 * Reads layout settings from the context's theme attributes once, in the constructor, and keeps
 * them with the screen density as immutable public fields. The compact flag comes from
 * JsonHelper.resolveBoolean and falls back to false. The column count, spacing and content margin
 * are read through one shared helper and default to 0. Nothing is re-read afterwards, so a
 * configuration change needs a new instance.
 */
package app.layout;

import android.content.Context;

import com.google.android.gms.internal.play_billing.B_2;
import com.welritor.app.R;

import json.JsonHelper;

public final class DisplayConfig {
    /**
     * Math.round(5.1000000000000005) gives 5L, and the cast makes this constant the int 5.
     */
    public static final int BASE_ROUND = (int) Math.round(5.1000000000000005);
    public final boolean compact;
    public final int maxColumns;
    public final int spacing;
    public final int margin;
    public final float density;

    public DisplayConfig(Context context) {
        boolean compact = JsonHelper.resolveBoolean(context, R.attr.compact, false);
        int maxColumns = B_2.x(context, R.attr.maxColumns, 0);
        int spacing = B_2.x(context, R.attr.spacing, 0);
        int margin = B_2.x(context, R.attr.contentMargins, 0);

        // Density is the display scale factor from the resources' metrics, for example 2.0 on a
        // screen with twice the baseline pixel density.
        float density = context.getResources().getDisplayMetrics().density;

        this.compact = compact;
        this.maxColumns = maxColumns;
        this.spacing = spacing;
        this.margin = margin;
        this.density = density;
    }

}
