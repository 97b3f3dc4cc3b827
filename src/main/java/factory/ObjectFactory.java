package factory;

import app.closeables.CloseableViewModel;

/**
 * Creates the object its kind stands for.
 */
public final class ObjectFactory {
    public final int kind;

    public ObjectFactory(int kind) {
        this.kind = kind;
    }

    public Object create(Class cls) {
        if (kind == 6) {
            return new CloseableViewModel();
        }
        throw new IllegalArgumentException("Unknown kind " + kind);
    }
}
