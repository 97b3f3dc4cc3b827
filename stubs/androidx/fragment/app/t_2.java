// Stand-in for AndroidX Fragment under its second obfuscated name.
package androidx.fragment.app;

public class t_2 extends Fragment {
}
