// Stand-in for the Play Billing library's internal immutable collection base (obfuscated c_2).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public abstract class c_2<E> extends AbstractList<E> {
}
