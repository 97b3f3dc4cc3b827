package recycler;

import android.view.View;

import e0.d0_2;

/** A row holder for BaseListAdapter. */
public class BaseViewHolder extends d0_2 {
    public BaseViewHolder(View view) {
        super(view);
    }
}
