// Stand-in for AndroidX Transformations: map() over a LiveData.
package androidx.lifecycle;

import androidx.arch.core.internal.SafeIterableMap;

import app.billing.SingleLiveEvent;

import kotlin.jvm.functions.Function1;

public final class Transformations {
    /** A SingleLiveEvent of kind 1 that holds fn(v) for each value v of src once it has an observer. */
    public static SingleLiveEvent map(LiveData src, Function1 fn) {
        SingleLiveEvent m = new SingleLiveEvent(1);
        SafeIterableMap sources = new SafeIterableMap();
        m.pending = sources;
        sources.put(src, new MediatorLiveData.Source(src, v -> m.setValue(fn.invoke(v))));
        return m;
    }
}
