// Stand-in for AndroidX RecyclerView: a vertical LinearLayout holding one bound row per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

import e0.E;
import e0.d0_2;

public class RecyclerView extends LinearLayout {
    private E adapter;
    private boolean hasFixedSize;
    private final ArrayList<d0_2> holders = new ArrayList<>();

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHasFixedSize(boolean fixed) {
        hasFixedSize = fixed;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        setOrientation(layoutManager.orientation);
    }

    public E getAdapter() {
        return adapter;
    }

    public void setAdapter(E ad) {
        if (adapter != null) {
            adapter.a.host = null;
        }
        adapter = ad;
        ad.a.host = this;
        rebuild();
    }

    /** The holder's position, or -1 when it is not a row of this list. */
    public int J(d0_2 h) {
        return h.r == this ? indexOfChild(h.itemView) : -1;
    }

    /** Drops every row, then creates and binds one row per item. */
    public void rebuild() {
        for (d0_2 h : holders) {
            h.r = null;
            h.s = null;
        }
        holders.clear();
        removeAllViews();
        int n = adapter.a();
        for (int i = 0; i < n; i++) {
            d0_2 h = adapter.e(this);
            h.r = this;
            h.s = adapter;
            holders.add(h);
            addView(h.itemView);
            adapter.d(h, i);
        }
    }
}
