// Stand-in for AndroidX LifecycleRegistry: tracks a fragment's state and tells its DefaultLifecycleObserver observers.
package androidx.lifecycle;

import java.util.ArrayList;

public class LifecycleRegistry extends Lifecycle {
    public final LifecycleOwner owner;
    public State state = State.INITIALIZED;
    private final ArrayList<DefaultLifecycleObserver> observers = new ArrayList<>();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** Adds an observer and replays the events it missed. */
    @Override
    public void addObserver(LifecycleObserver observer) {
        if (state == State.DESTROYED) {
            return;
        }
        // Only DefaultLifecycleObservers are accepted (others throw ClassCastException) and
        // onStart is never sent, unlike AndroidX.
        DefaultLifecycleObserver o = (DefaultLifecycleObserver) observer;
        observers.add(o);
        if (state.isAtLeast(State.CREATED)) {
            o.onCreate(owner);
        }
        if (state == State.RESUMED) {
            o.onResume(owner);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void create() {
        state = State.CREATED;
        for (DefaultLifecycleObserver o : new ArrayList<>(observers)) {
            o.onCreate(owner);
        }
    }

    public void resume() {
        state = State.RESUMED;
        for (DefaultLifecycleObserver o : new ArrayList<>(observers)) {
            o.onResume(owner);
        }
    }

    /**
     * Goes to CREATED and tells no observer; AndroidX moves to STARTED and calls onPause.
     */
    public void pause() {
        state = State.CREATED;
    }

    public void destroy() {
        state = State.DESTROYED;
        ArrayList<DefaultLifecycleObserver> snapshot = new ArrayList<>(observers);
        observers.clear();
        for (DefaultLifecycleObserver o : snapshot) {
            o.onDestroy(owner);
        }
    }
}
