/*
 * LiveData with two behaviours chosen by kind. Kind 0 is a single-delivery event: setValue raises
 * an AtomicBoolean flag, and observe wraps each observer in EventObserver, which forwards a value
 * only while the flag is set and then clears it. Kind 1 reads pending as a SafeIterableMap of
 * MediatorLiveData sources; while this object is active it observes every source forever, and when
 * it becomes inactive it detaches them.
 */
package app.billing;

import android.util.Log;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.arch.core.internal.SafeIterableMap.AscendingIterator;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent extends LiveData {
    public final int kind;
    /**
     * For any kind other than 1 this holds the AtomicBoolean flag; for kind 1 it is read as the
     * map of sources.
     */
    public Object pending;

    public SingleLiveEvent(int i) {
        super();
        this.kind = i;
        switch (i) {
            case 1:
                return;
            default:
                this.pending = new AtomicBoolean(false);
                return;
        }
    }

    @Override // androidx.lifecycle.LiveData
    public void observe(LifecycleOwner lifecycleOwner, Observer observer) {
        switch (this.kind) {
            case 0:
                // This only logs a warning. With several observers, the first wrapper to see the
                // flag clears it and the others skip that value.
                if (this.mActiveCount > 0) {
                    Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
                }
                // Wrapping is needed because delivery depends on the shared flag, which a plain
                // observer would ignore.
                super.observe(lifecycleOwner, new EventObserver(this, 0, observer));
                return;
            default:
                super.observe(lifecycleOwner, observer);
                return;
        }
    }

    @Override // androidx.lifecycle.LiveData
    public void onActive() {
        switch (this.kind) {
            case 1:
                SafeIterableMap sourceMap = (SafeIterableMap) this.pending;
                AscendingIterator sourceIterator = (AscendingIterator) sourceMap.iterator();
                while (sourceIterator.hasNext()) {
                    MediatorLiveData.Source source = (MediatorLiveData.Source) ((Map.Entry) sourceIterator.next()).getValue();
                    // observeForever keeps each source feeding this object regardless of lifecycle
                    // until onInactive removes it.
                    source.mLiveData.observeForever(source);
                }
                return;
            default:
                return;
        }
    }

    @Override // androidx.lifecycle.LiveData
    public void onInactive() {
        switch (this.kind) {
            case 1:
                SafeIterableMap sourceMap = (SafeIterableMap) this.pending;
                AscendingIterator sourceIterator = (AscendingIterator) sourceMap.iterator();
                while (sourceIterator.hasNext()) {
                    MediatorLiveData.Source source = (MediatorLiveData.Source) ((Map.Entry) sourceIterator.next()).getValue();
                    source.mLiveData.removeObserver(source);
                }
                return;
            default:
                return;
        }
    }

    @Override // androidx.lifecycle.LiveData
    public void setValue(Object obj) {
        switch (this.kind) {
            case 0:
                ((AtomicBoolean) this.pending).set(true);
                super.setValue(obj);
                return;
            default:
                super.setValue(obj);
                return;
        }
    }
}
