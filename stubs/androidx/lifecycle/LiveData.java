// Stand-in for AndroidX LiveData: holds a value and hands it to observers at once, ignoring owners.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LiveData {
    /** The "not set" value. */
    public static final Object NOT_SET = new Object();

    public Object mData = NOT_SET;
    /** The number of observers. */
    public int mActiveCount;
    int mVersion = -1;
    /** Each observer with the last version it received. */
    private final LinkedHashMap<Observer, Integer> observers = new LinkedHashMap<>();

    public void observe(LifecycleOwner owner, Observer o) {
        observeForever(o);
    }

    public void observeForever(Observer o) {
        if (!observers.containsKey(o)) {
            observers.put(o, -1);
            mActiveCount++;
            if (mActiveCount == 1) {
                onActive();
            }
        }
        deliver(o);
    }

    public void removeObserver(Observer o) {
        if (observers.remove(o) != null) {
            mActiveCount--;
            if (mActiveCount == 0) {
                onInactive();
            }
        }
    }

    public void setValue(Object v) {
        mData = v;
        mVersion++;
        for (Observer o : new ArrayList<>(observers.keySet())) {
            deliver(o);
        }
    }

    public void postValue(Object v) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(v));
    }

    /** Called when the first observer arrives. */
    public void onActive() {
    }

    /** Called when the last observer leaves. */
    public void onInactive() {
    }

    private void deliver(Observer o) {
        Integer seen = observers.get(o);
        if (seen != null && seen < mVersion) {
            observers.put(o, mVersion);
            o.onChanged(mData);
        }
    }
}
