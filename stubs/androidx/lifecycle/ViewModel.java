// Stand-in for AndroidX ViewModel: kept per fragment and class, cleared when the fragment is destroyed.
package androidx.lifecycle;

public abstract class ViewModel {
    public void onCleared() {
    }
}
