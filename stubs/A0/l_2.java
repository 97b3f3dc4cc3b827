// Stand-in for an obfuscated one-slot holder: carries a QuestionViewHolder or the ExamFragment.
package A0;

public final class l_2 {
    public final int kind;
    public final Object h;

    public l_2(int kind, Object h) {
        this.kind = kind;
        this.h = h;
    }
}
