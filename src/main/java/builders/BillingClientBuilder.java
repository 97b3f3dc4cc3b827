package builders;

import client.BillingClient;

import java.util.Map;

import records.PurchaseRecord;

import storage.BaseDatabase;
import storage.BillingStorage;

// kind 11: opens a product's purchase database and reads/writes its record.
// kind 28: a product-query builder (productId, productType).
// The four-argument form is a database's table tracker.
public final class BillingClientBuilder {
    public int kind;

    public Object context;
    public BillingStorage storage;
    public BaseDatabase database;

    public String productId;
    public String productType;

    public BaseDatabase trackedDatabase;
    public Map shadowTablesMap;
    public Map viewTables;
    public String[] tableNames;

    public BillingClientBuilder(int kind, boolean unused) {
        this.kind = kind;
    }

    public BillingClientBuilder(BaseDatabase database, Map shadowTablesMap, Map viewTables, String[] tableNames) {
        this.trackedDatabase = database;
        this.shadowTablesMap = shadowTablesMap;
        this.viewTables = viewTables;
        this.tableNames = tableNames;
    }

    public void init() {
        if (context == null) {
            context = storage.context;
        }
    }

    // Closes the previous database and opens the current storage's.
    public BillingClient build() {
        if (database != null) {
            database.close();
        }
        database = storage.open();
        return new BillingClient(database);
    }

    public void insert(PurchaseRecord record) {
        database.insertRecord(record);
    }

    // The stored record, or a not-owned one.
    public PurchaseRecord getRecord() {
        PurchaseRecord record = database.readRecord();
        return record != null ? record : new PurchaseRecord(null, 0, null, null);
    }
}
