// Stand-in for AndroidX LiveData: holds a value and hands it to observers at once, ignoring owners.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class z_2 {
    /** The "not set" value. */
    public static final Object k = new Object();

    public Object e = k;
    /** The number of observers. */
    public int c;
    int version = -1;
    /** Each observer with the last version it received. */
    private final LinkedHashMap<A_2, Integer> observers = new LinkedHashMap<>();

    public void d(s_2 owner, A_2 o) {
        e(o);
    }

    public void e(A_2 o) {
        if (!observers.containsKey(o)) {
            observers.put(o, -1);
            c++;
            if (c == 1) {
                f();
            }
        }
        deliver(o);
    }

    public void i(A_2 o) {
        if (observers.remove(o) != null) {
            c--;
            if (c == 0) {
                g();
            }
        }
    }

    public void j(Object v) {
        e = v;
        version++;
        for (A_2 o : new ArrayList<>(observers.keySet())) {
            deliver(o);
        }
    }

    public void h(Object v) {
        new Handler(Looper.getMainLooper()).post(() -> j(v));
    }

    /** Called when the first observer arrives. */
    public void f() {
    }

    /** Called when the last observer leaves. */
    public void g() {
    }

    private void deliver(A_2 o) {
        Integer seen = observers.get(o);
        if (seen != null && seen < version) {
            observers.put(o, version);
            o.a(e);
        }
    }
}
