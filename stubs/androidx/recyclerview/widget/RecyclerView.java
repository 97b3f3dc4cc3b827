// Stand-in for AndroidX RecyclerView: a vertical LinearLayout holding one bound row per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RecyclerView extends LinearLayout {
    private Adapter adapter;
    private boolean hasFixedSize;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();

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

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter ad) {
        if (adapter != null) {
            adapter.host = null;
        }
        adapter = ad;
        ad.host = this;
        rebuild();
    }

    /** The holder's position, or -1 when it is not a row of this list. */
    public int getAdapterPositionInRecyclerView(ViewHolder h) {
        return h.mOwnerRecyclerView == this ? indexOfChild(h.itemView) : -1;
    }

    /** Drops every row, then creates and binds one row per item. */
    public void rebuild() {
        for (ViewHolder h : holders) {
            h.mOwnerRecyclerView = null;
            h.mBindingAdapter = null;
        }
        holders.clear();
        removeAllViews();
        int n = adapter.getItemCount();
        for (int i = 0; i < n; i++) {
            ViewHolder h = adapter.onCreateViewHolder(this);
            h.mOwnerRecyclerView = this;
            h.mBindingAdapter = adapter;
            holders.add(h);
            addView(h.itemView);
            adapter.onBindViewHolder(h, i);
        }
    }

    /** Counts, creates and binds the rows of a RecyclerView. */
    public abstract static class Adapter {
        private RecyclerView host;

        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(RecyclerView parent);

        /** Both notifications rebuild the attached list's rows. */
        public final void notifyDataSetChanged() {
            if (host != null) {
                host.rebuild();
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }
    }

    /** A row view with the list and adapter it is bound to. */
    public static class ViewHolder {
        public final View itemView;
        public RecyclerView mOwnerRecyclerView;
        public Adapter mBindingAdapter;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }
}
