package store;

import androidx.lifecycle.LiveData;

import records.PurchaseRecord;

import storage.BaseDatabase;

// The product's purchase state (0 not owned, 1 owned, 2 pending) as live data.
public final class ProductDetailsStore extends LiveData {

    public void postState(int state) {
        postValue(state);
    }

    // Posts the state stored in the database, 0 without a row.
    public void attach(BaseDatabase database) {
        PurchaseRecord record = database.readRecord();
        postValue(record == null ? 0 : record.state);
    }
}
