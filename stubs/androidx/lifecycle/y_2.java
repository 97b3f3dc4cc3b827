// Stand-in for AndroidX MediatorLiveData's Source: forwards each new version of a z_2 to an observer.
package androidx.lifecycle;

public final class y_2 implements A_2 {
    public final z_2 a;
    public final A_2 b;
    public int c = -1;

    public y_2(z_2 source, A_2 observer) {
        this.a = source;
        this.b = observer;
    }

    @Override
    public void a(Object v) {
        if (c != a.version) {
            c = a.version;
            b.a(v);
        }
    }
}
