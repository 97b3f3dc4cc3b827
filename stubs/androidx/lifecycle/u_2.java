// Stand-in for AndroidX LifecycleRegistry: tracks a fragment's state and tells its e observers.
package androidx.lifecycle;

import java.util.ArrayList;

public class u_2 {
    static final int INITIALIZED = 0, CREATED = 1, RESUMED = 2, DESTROYED = -1;

    public final s_2 owner;
    public int state = INITIALIZED;
    private final ArrayList<e> observers = new ArrayList<>();

    public u_2(s_2 owner) {
        this.owner = owner;
    }

    /** Adds an observer and replays the events it missed. */
    public void a(e o) {
        if (state == DESTROYED) {
            return;
        }
        observers.add(o);
        if (state >= CREATED) {
            o.c(owner);
        }
        if (state == RESUMED) {
            o.a();
        }
    }

    public void create() {
        state = CREATED;
        for (e o : new ArrayList<>(observers)) {
            o.c(owner);
        }
    }

    public void resume() {
        state = RESUMED;
        for (e o : new ArrayList<>(observers)) {
            o.a();
        }
    }

    public void pause() {
        state = CREATED;
    }

    public void destroy() {
        state = DESTROYED;
        ArrayList<e> snapshot = new ArrayList<>(observers);
        observers.clear();
        for (e o : snapshot) {
            o.b(owner);
        }
    }
}
