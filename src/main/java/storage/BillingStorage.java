package storage;

import android.content.Context;

import com.welritor.app.data.model.room.LocalDatabase;
import com.welritor.app.data.model.room.LocalDatabase_Impl;

// Where a product's purchase database lives: the context and the database name.
public final class BillingStorage {
    public final Context context;
    public final String name;

    public BillingStorage(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public LocalDatabase open() {
        LocalDatabase_Impl database = new LocalDatabase_Impl();
        database.open(context, name);
        return database;
    }
}
