// Stand-in for AndroidX RecyclerView.Adapter: counts, creates and binds the rows of a RecyclerView.
package e0;

import androidx.recyclerview.widget.RecyclerView;

public abstract class E {
    public final Notifier a = new Notifier();

    /** getItemCount. */
    public abstract int a();

    /** onBindViewHolder. */
    public abstract void d(d0_2 holder, int position);

    /** onCreateViewHolder. */
    public abstract d0_2 e(RecyclerView parent);

    /** Tells the attached RecyclerView that the data changed; both calls rebuild its rows. */
    public static final class Notifier {
        public RecyclerView host;

        /** notifyDataSetChanged. */
        public void b() {
            if (host != null) {
                host.rebuild();
            }
        }

        /** notifyItemRemoved. */
        public void c(int position) {
            if (host != null) {
                host.rebuild();
            }
        }
    }
}
