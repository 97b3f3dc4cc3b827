// Stand-in for AndroidX DefaultLifecycleObserver: the resume, destroy and create callbacks.
package androidx.lifecycle;

public interface e {
    void a();

    void b(s_2 owner);

    void c(s_2 owner);
}
