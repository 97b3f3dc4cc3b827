/*
 * Filter that feeds search suggestions to the adapter. Filter runs performFiltering on a worker
 * thread and publishResults on the UI thread. The adapter field must be set before filtering, and
 * the adapter object must be both a SuggestionsHost and a CursorAdapter, or the casts throw.
 */
package widget.cursor;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import widget.SuggestionsHost;

public final class SuggestionFilter extends Filter {

    public SuggestionsAdapter adapter;

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        Cursor cursor = (Cursor) resultValue;
        return ((SuggestionsHost) adapter).convertToString(cursor);
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        SuggestionsHost host = (SuggestionsHost) adapter;
        String query;
        // A null constraint is queried as an empty string.
        if (constraint == null) {
            query = "";
        } else {
            query = constraint.toString();
        }
        View searchView = host.searchView;
        Cursor cursor;
        // The query runs only while the search view and its window are both visible; otherwise the
        // results are empty.
        if (searchView.getVisibility() == View.VISIBLE && searchView.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = host.querySuggestions(host.searchable, query);
                if (cursor != null) {
                    // Runs the query here so that its failures are caught below
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // A runtime failure in the query is logged and treated as no cursor, so it shows
                // as zero results instead of reaching the filter thread.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        } else {
            cursor = null;
        }
        FilterResults results;
        if (cursor != null) {
            results = new FilterResults();
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results = new FilterResults();
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = ((CursorAdapter) adapter).cursor;
        // Only a non-null cursor different from the current one is swapped in, so empty results
        // keep the cursor already shown.
        if (results.values != null && results.values != oldCursor) {
            ((SuggestionsHost) adapter).changeCursor((Cursor) results.values);
        }
    }
}
