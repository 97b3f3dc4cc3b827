package app.recycler;

import android.view.View;

/** The same holder as recycler.BaseViewHolder, under the name ResultViewHolder uses. */
public class RecyclerViewHolder extends recycler.BaseViewHolder {
    public RecyclerViewHolder(View v) {
        super(v);
    }
}
