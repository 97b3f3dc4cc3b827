/*
 * Adapts a Cursor to a list and counts rows only while the data is marked valid. changeCursor is
 * the single place that moves the content and data-set observers between cursors and closes the
 * old one, so each cursor is observed only while it is current.
 */
package widget.cursor;

import android.database.Cursor;
import android.widget.BaseAdapter;

/**
 * A list adapter over a Cursor; dataValid follows the cursor's observers.
 */
public abstract class CursorAdapter extends BaseAdapter implements SuggestionsAdapter {
    public boolean autoRequery;
    public Cursor cursor;
    public boolean dataValid;
    public final CursorObserver changeObserver = new CursorObserver(this);
    public final DataSetAdapterObserver dataSetObserver = new DataSetAdapterObserver(0, this);

    // Swaps in the new cursor, moves the observers to it and closes the old one.
    public void changeCursor(Cursor c) {
        Cursor old = cursor;
        // Passing in the current cursor again does nothing, which also keeps it from being closed.
        if (c == old) {
            return;
        }
        if (old != null) {
            old.unregisterContentObserver(changeObserver);
            old.unregisterDataSetObserver(dataSetObserver);
        }
        cursor = c;
        if (c != null) {
            c.registerContentObserver(changeObserver);
            c.registerDataSetObserver(dataSetObserver);
            dataValid = true;
            notifyDataSetChanged();
        } else {
            dataValid = false;
            notifyDataSetInvalidated();
        }
        // The old cursor is closed last, after the observers and listeners have moved on.
        if (old != null) {
            old.close();
        }
    }

    @Override
    public int getCount() {
        // An invalidated or absent cursor reports no rows.
        return dataValid && cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Items and ids are the positions themselves, not cursor data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
