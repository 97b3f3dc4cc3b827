/*
 * Wraps a one-table SQLite store for a product's purchase record. The subclass supplies the
 * tracker during construction. open must run before insertRecord, readRecord or close, because it
 * creates the helper. The table itself is created only on the first read or write. Rows are keyed
 * by productId and written with INSERT OR REPLACE, so inserting the same product again overwrites
 * its row.
 */
package storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import builders.BillingClientBuilder;

import records.PurchaseRecord;

// One product's purchase database (table shopping_table, one row).
public abstract class BaseDatabase {
    public final BillingClientBuilder invalidationTracker;
    private SQLiteOpenHelper helper;

    public BaseDatabase() {
        // This runs from the base constructor, so a subclass's own fields are not yet initialised
        // when createInvalidationTracker is called.
        invalidationTracker = createInvalidationTracker();
    }

    public abstract BillingClientBuilder createInvalidationTracker();

    public void open(Context context, String name) {
        // The helper is fixed at version 1 with an empty onUpgrade, so the schema is only ever
        // created, never migrated.
        helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS shopping_table (productId TEXT PRIMARY KEY NOT NULL, "
                        + "state INTEGER NOT NULL, orderId TEXT, purchaseToken TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void insertRecord(PurchaseRecord r) {
        helper.getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO shopping_table (productId, state, orderId, purchaseToken) VALUES (?,?,?,?)",
                new Object[]{r.productId, r.state, r.orderId, r.purchaseToken});
    }

    // The stored row, or null.
    public PurchaseRecord readRecord() {
        // Try-with-resources closes the cursor on both returns, including the null case.
        try (Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT productId, state, orderId, purchaseToken FROM shopping_table LIMIT 1", null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            // Only the first row is read, and the column indexes follow the order of the SELECT
            // list.
            return new PurchaseRecord(c.getString(0), c.getInt(1), c.getString(2), c.getString(3));
        }
    }

    public void close() {
        helper.close();
    }
}
