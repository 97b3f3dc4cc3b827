/*
 * Concrete LocalDatabase whose createInvalidationTracker, called from the base constructor,
 * returns a BillingClientBuilder over this database, empty shadow-table and view maps, and the
 * single table shopping_table.
 */
package com.welritor.app.data.model.room;

import builders.BillingClientBuilder;

import java.util.HashMap;

public final class LocalDatabase_Impl extends LocalDatabase {

    @Override
    public final BillingClientBuilder createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap<>(0);
        HashMap viewTables = new HashMap<>(0);
        return new BillingClientBuilder(this, shadowTablesMap, viewTables, new String[]{"shopping_table"});
    }
}
