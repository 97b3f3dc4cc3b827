package app.ui.review;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welritor.app.R;

import recycler.BaseViewHolder;

/** One option row of the error review list (item_answer_option). */
public final class ReviewViewHolder extends BaseViewHolder {
    public final CheckBox checkBox;
    public final ImageView icon;
    public final LinearLayout container;

    public ReviewViewHolder(View view) {
        super(view);
        checkBox = view.findViewById(R.id.chapter_checkbox);
        icon = view.findViewById(R.id.chapter_image);
        container = view.findViewById(R.id.item_container);
    }
}
