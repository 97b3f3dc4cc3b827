/*
 * Click handler that shrinks the holder's expanded image back to a start rectangle. The holder's
 * currentAnimator is shared state: it is cancelled on entry and replaced on exit, so at most one
 * animation started here runs at a time.
 */
package ui.animation;

import anim.AnimatorEndListener;

import session.BillingSession;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public final class ExpandClickListener implements View.OnClickListener {

    public final BillingSession holder;
    public final Rect startRect;
    public final float scale;
    /**
     * Passed only to the end listener; the image that moves is the holder's expandedImage.
     */
    public final View view;

    public ExpandClickListener(
            final BillingSession holder,
            final Rect startRect,
            final float scale,
            final ImageView view
    ) {
        this.holder = holder;
        this.startRect = startRect;
        this.scale = scale;
        this.view = view;
    }

    @Override
    public void onClick(final View v) {
        final Animator running = (Animator) holder.currentAnimator;
        // Cancelling first stops an earlier animation from fighting the new one over the same
        // properties.
        if (running != null) {
            running.cancel();
        }
        final AnimatorSet set = new AnimatorSet();
        final ImageView imageView = (ImageView) holder.expandedImage;
        // The four animators run together: X and Y move to the rectangle's left and top, and both
        // axes scale to the same factor.
        set.play(ObjectAnimator.ofFloat(imageView, View.X, new float[]{startRect.left}))
                .with(ObjectAnimator.ofFloat(imageView, View.Y, new float[]{startRect.top}))
                .with(ObjectAnimator.ofFloat(imageView, View.SCALE_X, new float[]{scale}))
                .with(ObjectAnimator.ofFloat(imageView, View.SCALE_Y, new float[]{scale}));
        set.setDuration(200);
        set.setInterpolator(new DecelerateInterpolator());
        // Kind 1 selects the end behaviour of AnimatorEndListener, which also gets the holder and
        // view.
        set.addListener(new AnimatorEndListener(holder, view, 1));
        set.start();
        // Stored after start so that the next click can cancel this set.
        holder.currentAnimator = set;
    }
}
