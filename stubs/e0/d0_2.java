// Stand-in for AndroidX RecyclerView.ViewHolder: a row view with the list and adapter it is bound to.
package e0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class d0_2 {
    public final View itemView;
    public RecyclerView r;
    public E s;

    public d0_2(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }
}
