// Stand-in for an obfuscated two-slot holder: a billing flow builder (product, offer token) or the exam timer (Chronometer, PauseState).
package A;

public final class j_2 {
    public final int kind;
    public Object h, i;

    public j_2(int kind, boolean unused) {
        this.kind = kind;
    }
}
