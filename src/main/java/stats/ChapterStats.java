/*
 * Holds one numbered stat source of a theme. It is added to the holder's primary list when built,
 * and select makes it the holder's handler. The getters return the boxed fields as stored, and
 * showValue writes one integer through a format string into a TextView found under root.
 */
package stats;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import session.BillingSession;

// One stat-row source of a theme. Nothing sets v1..v5 (first-commit behaviour): showValue's
// caller unboxes null and CPF.E logs the NullPointerException.
public final class ChapterStats {
    public final BillingSession holder;
    public final int id;
    public Integer v1, v2, v3, v4, v5;

    /**
     * holder.primary must already hold a List, or this constructor throws.
     */
    public ChapterStats(BillingSession holder, int id) {
        this.holder = holder;
        this.id = id;
        ((List) holder.primary).add(this);
    }

    public int getId() {
        return id;
    }

    public void select() {
        holder.handler = this;
    }

    public Integer firstValue() {
        return v1;
    }

    public Integer secondValue() {
        return v2;
    }

    public Integer thirdValue() {
        return v3;
    }

    public Integer fourthValue() {
        return v4;
    }

    public Integer fifthValue() {
        return v5;
    }

    /**
     * formatRes must be a format string that takes one integer argument.
     */
    public static void showValue(View root, int viewId, int formatRes, int value) {
        TextView v = root.findViewById(viewId);
        v.setText(root.getContext().getString(formatRes, value));
    }
}
