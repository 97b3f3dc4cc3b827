/*
 * Holds one chapter row's container, checkbox and image, looked up once when the holder is built,
 * together with the BillingSession passed in by its creator.
 */
package ui.progress;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welritor.app.R;

import session.BillingSession;

public final class ChapterViewHolder extends RecyclerView.ViewHolder {
    public final BillingSession host;
    public final LinearLayout container;
    public final CheckBox checkBox;
    public final ImageView icon;

    public ChapterViewHolder(View itemView, BillingSession billingSession) {
        super(itemView);

        host = billingSession;
        // findViewById returns null for ids missing from the row layout, and the fields then keep
        // that null.
        container = itemView.findViewById(R.id.item_container);
        checkBox = itemView.findViewById(R.id.chapter_checkbox);
        icon = itemView.findViewById(R.id.chapter_image);
    }
}
