// Stand-in for an obfuscated one-slot holder: carries the ChapterProgressFragment to the answer rows.
package i;

public class m_2 {
    public Object g;

    public m_2(Object g) {
        this.g = g;
    }
}
