/*
 * Caches the views of one question detail row: text fields for title, publication, date, subtitle,
 * code and count, an icon image, and a nested RecyclerView for the answer options. Field names do
 * not always match their ids. subtitleView is bound to the publication id and nameView to the
 * subtitle id, and SectionAdapter fills them with a question's publication and name.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welritor.app.R;


public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public final TextView codeView;
    public final TextView countView;
    public final TextView dateView;
    public final TextView nameView;
    public final RecyclerView recyclerView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final ImageView imageView;

    public DetailViewHolder(View view) {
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
