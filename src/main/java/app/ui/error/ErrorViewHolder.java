package app.ui.error;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welritor.app.R;

import recycler.BaseViewHolder;

/** One error row (detail_exam_item) with a nested list of the question's options. */
public final class ErrorViewHolder extends BaseViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView dateView;
    public final TextView nameView;
    public final TextView codeView;
    public final ImageView imageView;
    public final TextView countView;
    public final RecyclerView recyclerView;

    public ErrorViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title);
        subtitleView = view.findViewById(R.id.publication);
        dateView = view.findViewById(R.id.date);
        nameView = view.findViewById(R.id.subtitle);
        codeView = view.findViewById(R.id.code);
        imageView = view.findViewById(R.id.iconImage);
        countView = view.findViewById(R.id.count);
        recyclerView = view.findViewById(R.id.detailsList);
    }
}
