// Stand-in for AndroidX's default ViewModel factory: builds a model through its no-arg constructor.
package androidx.lifecycle;

import function.ViewModelFactory;

public final class K_2 implements ViewModelFactory {
    public static final K_2 b = new K_2();

    @Override
    public Object invoke(Object cls) {
        try {
            return ((Class<?>) cls).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException("Cannot create an instance of " + cls, ex);
        }
    }
}
