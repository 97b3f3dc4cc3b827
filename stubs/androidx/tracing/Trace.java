// Stand-in for AndroidX Tracing's Trace: whether the platform is tracing.
package androidx.tracing;

public final class Trace {
    private Trace() {
    }

    public static boolean isEnabled() {
        return android.os.Trace.isEnabled();
    }
}
