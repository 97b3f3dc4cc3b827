package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import session.BillingSession;

/**
 * Ends a zoom animation: clears the holder's current animator. After a zoom-out (with a thumb) it
 * also shows the thumbnail again and hides the expanded image.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final BillingSession holder;
    public final View thumb;

    public AnimatorEndListener(int kind, Object holder) {
        this.kind = kind;
        this.holder = (BillingSession) holder;
        this.thumb = null;
    }

    public AnimatorEndListener(Object holder, View thumb, int kind) {
        this.kind = kind;
        this.holder = (BillingSession) holder;
        this.thumb = thumb;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        finish();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        finish();
    }

    private void finish() {
        holder.currentAnimator = null;
        if (thumb != null) {
            thumb.setAlpha(1f);
            ((View) holder.expandedImage).setVisibility(View.GONE);
        }
    }
}
