// Stand-in for AndroidX LifecycleRegistry: tracks a fragment's state and tells its DefaultLifecycleObserver observers.
package androidx.lifecycle;

import java.util.ArrayList;

public class LifecycleRegistry {
    static final int INITIALIZED = 0, CREATED = 1, RESUMED = 2, DESTROYED = -1;

    public final LifecycleOwner owner;
    public int state = INITIALIZED;
    private final ArrayList<DefaultLifecycleObserver> observers = new ArrayList<>();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** Adds an observer and replays the events it missed. */
    public void addObserver(DefaultLifecycleObserver o) {
        if (state == DESTROYED) {
            return;
        }
        observers.add(o);
        if (state >= CREATED) {
            o.onCreate(owner);
        }
        if (state == RESUMED) {
            o.onResume();
        }
    }

    public void create() {
        state = CREATED;
        for (DefaultLifecycleObserver o : new ArrayList<>(observers)) {
            o.onCreate(owner);
        }
    }

    public void resume() {
        state = RESUMED;
        for (DefaultLifecycleObserver o : new ArrayList<>(observers)) {
            o.onResume();
        }
    }

    public void pause() {
        state = CREATED;
    }

    public void destroy() {
        state = DESTROYED;
        ArrayList<DefaultLifecycleObserver> snapshot = new ArrayList<>(observers);
        observers.clear();
        for (DefaultLifecycleObserver o : snapshot) {
            o.onDestroy(owner);
        }
    }
}
