// Stand-in for the Play Billing library's internal immutable list (obfuscated e).
package com.google.android.gms.internal.play_billing;

import java.util.Collection;

public abstract class e<E> extends c_2<E> {
    // An empty list (its own instance, so it is never null whichever class initialises first).
    public static final c_2 b_2 = new h_2(new Object[0]);

    // An immutable copy of the collection.
    public static e l(Collection c) {
        return new h_2(c.toArray());
    }
}
