package state;

/**
 * The state of a view with nothing to save; SavedState.EMPTY_STATE is its one instance.
 */
public final class EmptySavedState extends SavedState {
    public EmptySavedState() {
        super();
    }
}
