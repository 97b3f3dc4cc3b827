// Stand-in for AndroidX LifecycleOwner: a marker for whoever owns a lifecycle or an observation.
package androidx.lifecycle;

public interface LifecycleOwner {
}
