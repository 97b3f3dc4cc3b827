/*
 * Holds the check box and thumbnail image of one answer row, found by id once in the constructor
 * so that binding does not search the view tree again.
 */
package app.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welritor.app.R;

public final class CheckViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final CheckBox checkBox;

    public CheckViewHolder(View view) {
        super(view);
        checkBox = view.findViewById(R.id.checkbox);
        icon = view.findViewById(R.id.iconThumb);
    }
}
