/*
 * When content changes, requeries the adapter's cursor if autoRequery is set and the cursor is
 * open, and records the result as dataValid. The no-argument Handler binds callbacks to the
 * constructing thread's Looper.
 */
package widget.cursor;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

public final class CursorObserver extends ContentObserver {

    public final CursorAdapter adapter;

    public CursorObserver(final CursorAdapter adapter) {
        super(new Handler());
        this.adapter = adapter;
    }

    @Override
    public boolean deliverSelfNotifications() {
        // Changes made through this observer also trigger onChange.
        return true;
    }

    @Override
    public void onChange(final boolean selfChange) {
        if (adapter.autoRequery && adapter.cursor != null) {
            if (!adapter.cursor.isClosed()) {
                //noinspection deprecation
                adapter.dataValid = adapter.cursor.requery();
            }
        }
    }
}
