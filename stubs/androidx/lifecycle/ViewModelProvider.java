// Stand-in for AndroidX ViewModelProvider: only its NewInstanceFactory, which builds a model through its no-arg
// constructor.
package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

public final class ViewModelProvider {
    public static final class NewInstanceFactory implements Function1 {
        public static final NewInstanceFactory instance = new NewInstanceFactory();

        @Override
        public Object invoke(Object cls) {
            try {
                return ((Class<?>) cls).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Cannot create an instance of " + cls, ex);
            }
        }
    }
}
