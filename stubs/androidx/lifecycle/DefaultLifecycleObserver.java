// Stand-in for AndroidX DefaultLifecycleObserver: the resume, destroy and create callbacks.
package androidx.lifecycle;

public interface DefaultLifecycleObserver {
    void onResume();

    void onDestroy(LifecycleOwner owner);

    void onCreate(LifecycleOwner owner);
}
