// Stand-in for AndroidX Transformations: map() over a z_2.
package androidx.lifecycle;

import app.billing.SingleLiveEvent;

import function.ViewModelFactory;

public final class L_2 {
    /** A SingleLiveEvent of kind 1 that holds fn(v) for each value v of src once it has an observer. */
    public static SingleLiveEvent h(z_2 src, ViewModelFactory fn) {
        SingleLiveEvent m = new SingleLiveEvent(1);
        k.f sources = new k.f();
        m.pending = sources;
        sources.put(src, new y_2(src, v -> m.j(fn.invoke(v))));
        return m;
    }
}
