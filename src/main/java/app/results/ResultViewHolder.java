/*
 * Holds the six views of a result card, looked up once when the holder is created.
 */
package app.results;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.app.R;

/**
 * ViewHolder for exam results list item.
 */
public final class ResultViewHolder extends RecyclerView.ViewHolder {
    /**
     * Receives the card's ResultClickListener from the adapter.
     */
    public final CardView cardView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView scoreView;
    public final TextView dateView;
    public final TextView statusView;

    /**
     * Used for both the result and placeholder layouts; the adapter touches these fields only when
     * binding real results.
     */
    public ResultViewHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.cardView);
        titleView = itemView.findViewById(R.id.titleView);
        subtitleView = itemView.findViewById(R.id.subtitleView);
        scoreView = itemView.findViewById(R.id.scoreView);
        dateView = itemView.findViewById(R.id.dateView);
        statusView = itemView.findViewById(R.id.statusView);
    }
}
