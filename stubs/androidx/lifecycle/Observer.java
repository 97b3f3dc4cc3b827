// Stand-in for AndroidX Observer: receives each value a LiveData publishes.
package androidx.lifecycle;

public interface Observer {
    void onChanged(Object value);
}
