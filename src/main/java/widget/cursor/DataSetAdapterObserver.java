package widget.cursor;

import android.database.DataSetObserver;

import widget.DropdownDialog;

/**
 * Kind 0 forwards data-set events to a CursorAdapter, updating dataValid and notifying its
 * listeners. Any other kind drives a DropdownDialog: it re-shows the dialog on change and
 * dismisses it on invalidation.
 */
public final class DataSetAdapterObserver extends DataSetObserver {

    public final int kind;
    public final Object owner;

    public DataSetAdapterObserver(final int kind, final Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        if (kind == 0) {
            CursorAdapter adapter = (CursorAdapter) owner;
            adapter.dataValid = true;
            adapter.notifyDataSetChanged();
        } else {
            DropdownDialog showable = (DropdownDialog) owner;
            // Re-showing only while the popup is visible keeps a data change from opening a closed
            // dialog.
            if (showable.popup.isShowing()) {
                showable.show();
            }
        }
    }

    @Override
    public void onInvalidated() {
        if (kind == 0) {
            CursorAdapter adapter = (CursorAdapter) owner;
            adapter.dataValid = false;
            adapter.notifyDataSetInvalidated();
        } else {
            ((DropdownDialog) owner).dismiss();
        }
    }
}
