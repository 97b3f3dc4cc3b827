/*
 * Shows a question's answer options in a RecyclerView, one read-only check box row per option. On
 * each bind it sorts the shared item list by option key and takes the entry at the bound position.
 * It labels the check box with the option's key and text, loads the option's image through
 * ImageBinder sized to the screen, and ticks the box when the option is correct.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welritor.app.R;


import images.ImageBinder;
import session.BillingSession;
import app.model.AnswerOption;

import java.util.Comparator;
import java.util.List;

public final class CheckAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List items;
    public final BillingSession loader;

    public CheckAdapter(Context context, List items, BillingSession loader) {
        this.context = context;
        this.items = items;
        this.loader = loader;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CheckViewHolder holder = (CheckViewHolder) viewHolder;
        // The list is sorted in place on every bind, before the lookup. So position counts in key
        // order, not in the order the caller supplied, and the caller's list is reordered as well.
        Comparator c = Comparator.comparing(new KeyExtractor());
        items.sort(c);
        AnswerOption i = (AnswerOption) items.get(position);
        Context context = this.context;
        // menu_check is used as a format string, with key filling its first placeholder and text
        // its second.
        String format = String.format(context.getString(R.string.menu_check), i.key, i.text);
        holder.checkBox.setText(format);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        ImageBinder.bind(holder.icon, i, loader, width, height);
        holder.checkBox.setChecked(i.correct);
        // With clicks turned off, the box only shows the stored correct flag and the user cannot
        // toggle it.
        holder.checkBox.setClickable(false);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        // attachToRoot is false because RecyclerView adds the row view to itself.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.answer_explain, recyclerView, false);
        return new CheckViewHolder(view);
    }

}
