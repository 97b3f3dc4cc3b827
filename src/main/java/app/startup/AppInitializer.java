/*
 * Runs startup initializers named in a metadata Bundle, resolving each one's dependencies first
 * and caching every created result. getInstance makes a single shared instance.
 * discoverAndInitialize collects initializer classes from the Bundle and hands each to
 * doInitialize. doInitialize recurses through dependencies and uses a per-run set of in-progress
 * classes to detect cycles. The initialized map persists across calls, so later requests reuse
 * earlier results.
 */
package app.startup;

import app.errors.StartupException;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.welritor.app.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AppInitializer {
   public static final Object lock = new Object();
   /**
    * Marked volatile so the double-checked locking in getInstance sees a fully built instance.
    */
   public static volatile AppInitializer instance;
   public final Context appContext;
   public final HashSet discoveredInitializers = new HashSet();
   public final HashMap initialized = new HashMap();

   public AppInitializer(Context context) {
      // The application context is kept rather than the caller's, and every initializer's create
      // receives it.
      appContext = context.getApplicationContext();
   }

   public static AppInitializer getInstance(Context context) {
      if (instance == null) {
         synchronized (lock) {
            if (instance == null) {
               instance = new AppInitializer(context);
            }
         }
      }
      return instance;
   }

   public final void discoverAndInitialize(Bundle metadata) {
      String startupMarker = appContext.getString(R.string.startup_marker);
      // A null Bundle does nothing.
      if (metadata != null) {
         try {
            HashSet initializing = new HashSet();
            // Metadata keys whose value is the startup marker name initializer classes
            for (String key : metadata.keySet()) {
               if (startupMarker.equals(metadata.getString(key, null))) {
                  Class<?> component = Class.forName(key);
                  if (Initializer.class.isAssignableFrom(component)) {
                     discoveredInitializers.add(component);
                  }
               }
            }
            for (Object component : discoveredInitializers) {
               // One initializing set is shared across the whole run, so a cycle through any
               // discovered class is caught.
               doInitialize((Class) component, initializing);
            }
         } catch (ClassNotFoundException e) {
            throw new StartupException(e);
         }
      }
   }

   public final Object doInitialize(Class component, HashSet initializing) {
      boolean tracing = androidx.tracing.Trace.isEnabled();
      try {
         if (tracing) {
            Trace.beginSection(component.getSimpleName());
         }
         // Example: A depends on B and B depends on A. doInitialize(A) adds A and recurses into B,
         // which recurses into A and throws here. The enclosing catch wraps this, so it surfaces
         // as a StartupException.
         if (initializing.contains(component)) {
            throw new IllegalStateException("Cannot initialize " + component.getName() + ". Cycle detected.");
         }
         Object result;
         if (!initialized.containsKey(component)) {
            initializing.add(component);
            try {
               Initializer initializer = (Initializer) component.getDeclaredConstructor().newInstance();
               List dependencies = initializer.dependencies();
               if (!dependencies.isEmpty()) {
                  for (Object dependency : dependencies) {
                     if (!initialized.containsKey(dependency)) {
                        doInitialize((Class) dependency, initializing);
                     }
                  }
               }
               result = initializer.create(appContext);
               // The class is removed only after create succeeds, just before its result is
               // cached.
               initializing.remove(component);
               initialized.put(component, result);
            } catch (Throwable t) {
               throw new StartupException(t);
            }
         } else {
            result = initialized.get(component);
         }
         return result;
      } finally {
         Trace.endSection();
      }
   }
}
