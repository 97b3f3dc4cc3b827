/*
 * Holds the checkbox and image of one answer-option row, found by id in the row layout once when
 * the holder is created.
 */
package app.ui.exam;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welritor.app.R;

public final class ExamItemViewHolder extends RecyclerView.ViewHolder {
    public final CheckBox checkBox;
    public final ImageView imageView;

    public ExamItemViewHolder(View itemView) {
        super(itemView);
        checkBox = itemView.findViewById(R.id.chapter_checkbox);
        imageView = itemView.findViewById(R.id.chapter_image);
    }
}
