/*
 * Abstract base database built on BaseDatabase whose constructor calls createInvalidationTracker,
 * so a subclass such as LocalDatabase_Impl supplies its tracker while the base constructor is
 * still running, before any subclass field initializers take effect.
 */
package com.welritor.app.data.model.room;

import storage.BaseDatabase;

import validation.ParameterValidator;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class LocalDatabase extends BaseDatabase {

    private static final int NUMBER_OF_THREADS = 4;

    static {
        // Runs once, when the class is first initialized, before any instance exists.
        Executors.newFixedThreadPool(NUMBER_OF_THREADS);
    }

    public LocalDatabase() {
        // Builds the tracker and the internal state holders of the database.
        createInvalidationTracker();
        new LinkedHashMap<>();
        new ReentrantReadWriteLock();
        new ThreadLocal<>();
        ParameterValidator.checkNotNull(Collections.synchronizedMap(new LinkedHashMap<>()), "synchronizedMap(mutableMapOf())");
        new LinkedHashMap<>();
    }
}
