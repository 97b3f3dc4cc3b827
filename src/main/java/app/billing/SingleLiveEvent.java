package app.billing;

import android.util.Log;

import androidx.lifecycle.A_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.y_2;
import androidx.lifecycle.z_2;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent extends z_2 {
    public final int kind;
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

    @Override // androidx.lifecycle.z_2
    public void d(s_2 lifecycleOwner, A_2 observer) {
        switch (this.kind) {
            case 0:
                if (this.c > 0) {
                    Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
                }
                super.d(lifecycleOwner, new EventObserver(this, 0, observer));
                return;
            default:
                super.d(lifecycleOwner, observer);
                return;
        }
    }

    @Override // androidx.lifecycle.z_2
    public void f() {
        switch (this.kind) {
            case 1:
                k.f sourceMap = (k.f) this.pending;
                k.b sourceIterator = (k.b) sourceMap.iterator();
                while (sourceIterator.hasNext()) {
                    y_2 source = (y_2) ((Map.Entry) sourceIterator.next()).getValue();
                    source.a.e(source);
                }
                return;
            default:
                return;
        }
    }

    @Override // androidx.lifecycle.z_2
    public void g() {
        switch (this.kind) {
            case 1:
                k.f sourceMap = (k.f) this.pending;
                k.b sourceIterator = (k.b) sourceMap.iterator();
                while (sourceIterator.hasNext()) {
                    y_2 source = (y_2) ((Map.Entry) sourceIterator.next()).getValue();
                    source.a.i(source);
                }
                return;
            default:
                return;
        }
    }

    @Override // androidx.lifecycle.z_2
    public void j(Object obj) {
        switch (this.kind) {
            case 0:
                ((AtomicBoolean) this.pending).set(true);
                super.j(obj);
                return;
            default:
                super.j(obj);
                return;
        }
    }
}
