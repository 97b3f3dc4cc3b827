// Stand-in for AndroidX Observer: receives each value a z_2 publishes.
package androidx.lifecycle;

public interface A_2 {
    void a(Object value);
}
