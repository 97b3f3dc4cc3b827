/*
 * Carries any object inside a binder stub that reports the IObjectWrapper interface descriptor.
 */
package dynamic.wrapper;

import binder.BinderStub;

public final class ObjectWrapper extends BinderStub {
    public final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        super("com.google.android.gms.dynamic.IObjectWrapper");
        this.wrapped = wrapped;
    }
}
