// Stand-in for AndroidX ViewPager2: one full-size page per fragment, one shown at a time, paged by a horizontal fling.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ViewPager2 extends FrameLayout {
    private FragmentStateAdapter adapter;
    private int current;
    private final GestureDetector flings;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        flings = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (adapter == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                setCurrentItem(velocityX < 0 ? current + 1 : current - 1);
                return true;
            }
        });
    }

    /** Builds every page at once: each fragment is attached to the adapter's host in its own frame. */
    public void setAdapter(FragmentStateAdapter ad) {
        removeAllViews();
        adapter = ad;
        int n = ad.getItemCount();
        for (int p = 0; p < n; p++) {
            FrameLayout page = new FrameLayout(getContext());
            addView(page, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ad.createFragment(p).attachTo(ad.host, page);
        }
        setCurrentItem(0);
    }

    public FragmentStateAdapter getAdapter() {
        return adapter;
    }

    /** Shows page i (kept within the pages) and hides the others. */
    public void setCurrentItem(int i) {
        current = Math.max(0, Math.min(i, getChildCount() - 1));
        for (int p = 0; p < getChildCount(); p++) {
            getChildAt(p).setVisibility(p == current ? VISIBLE : GONE);
        }
    }

    public int getCurrentItem() {
        return current;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        flings.onTouchEvent(ev);
        return handled;
    }
}
