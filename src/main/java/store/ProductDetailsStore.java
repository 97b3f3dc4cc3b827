package store;

import androidx.lifecycle.z_2;

import records.PurchaseRecord;

import storage.BaseDatabase;

// The product's purchase state (0 not owned, 1 owned, 2 pending) as live data.
public final class ProductDetailsStore extends z_2 {

    public void postState(int state) {
        h(state);
    }

    // Posts the state stored in the database, 0 without a row.
    public void attach(BaseDatabase database) {
        PurchaseRecord record = database.readRecord();
        h(record == null ? 0 : record.state);
    }
}
