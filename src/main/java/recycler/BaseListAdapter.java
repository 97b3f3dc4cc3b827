package recycler;

import androidx.recyclerview.widget.RecyclerView;

import e0.E;
import e0.d0_2;

/** Bridges the list adapter's readable method names to e0.E's. */
public abstract class BaseListAdapter extends E {
    public abstract int getItemCount();

    public abstract void onBindViewHolder(BaseViewHolder holder, int position);

    public abstract BaseViewHolder onCreateViewHolder(RecyclerView parent);

    @Override
    public final int a() {
        return getItemCount();
    }

    @Override
    public final void d(d0_2 holder, int position) {
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public final d0_2 e(RecyclerView parent) {
        return onCreateViewHolder(parent);
    }
}
