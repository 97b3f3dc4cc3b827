/*
 * Zooms an icon from its thumbnail into a shared full-size image view when the thumbnail is
 * clicked. The click cancels any animation still stored on the BillingSession, loads the entry's
 * drawable into the session's expanded image, and works out start and end rectangles against the
 * container. It then hides the thumbnail, animates position and scale together over 200 ms, and
 * stores the new AnimatorSet back on the session.
 */
package app.theme;

import anim.AnimatorEndListener;
import session.BillingSession;
import ui.animation.ExpandClickListener;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import java.util.Map;

public final class IconRevealClickListener implements View.OnClickListener {
    public final ImageView thumbnail;
    public final Map.Entry<String, Integer> entry;
    public final BillingSession holder;

    public IconRevealClickListener(final BillingSession holder, final ImageView view, final Map.Entry<String, Integer> entry) {
        this.holder = holder;
        this.thumbnail = view;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        final int targetResourceId = entry.getValue();
        // Only one zoom runs at a time: an unfinished one is cancelled before the session's
        // reference is overwritten.
        final Animator mCurrentAnimator = (Animator) holder.currentAnimator;

        if (mCurrentAnimator != null)
            mCurrentAnimator.cancel();

        final ImageView expandedImageView = (ImageView) holder.expandedImage;
        expandedImageView.setImageResource(targetResourceId);
        final Rect startBounds = new Rect();
        final Rect finalBounds = new Rect();
        final Point globalOffset = new Point();

        this.thumbnail.getGlobalVisibleRect(startBounds);
        ((View) holder.container).getGlobalVisibleRect(finalBounds, globalOffset);
        // Subtracting the container's global offset gives both screen rectangles the container's
        // origin.
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);

        // Stretches the start rectangle along one axis to the final rectangle's aspect ratio, so
        // the full-size view scaled by startScale covers it exactly. Example: final 1000x500
        // (ratio 2) and thumbnail 100x100 (ratio 1) take the first branch: startScale = 100/500 =
        // 0.2, startWidth = 200, deltaWidth = 50, so start becomes 200x100. The compound
        // assignments truncate the float delta to int.
        float startScale;
        if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds.width() / startBounds.height()) {
            startScale = (float) startBounds.height() / finalBounds.height();
            float startWidth = startScale * finalBounds.width();
            float deltaWidth = (startWidth - startBounds.width()) / 2;
            startBounds.left -= deltaWidth;
            startBounds.right += deltaWidth;
        } else {
            startScale = (float) startBounds.width() / finalBounds.width();
            float startHeight = startScale * finalBounds.height();
            float deltaHeight = (startHeight - startBounds.height()) / 2;
            startBounds.top -= deltaHeight;
            startBounds.bottom += deltaHeight;
        }

        this.thumbnail.setAlpha(0f);
        expandedImageView.setVisibility(View.VISIBLE);
        // A top-left pivot makes scaling grow from the corner, so animating X and Y from
        // startBounds to finalBounds moves that corner exactly.
        expandedImageView.setPivotX(0f);
        expandedImageView.setPivotY(0f);

        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(expandedImageView, View.X, startBounds.left, finalBounds.left))
                .with(ObjectAnimator.ofFloat(expandedImageView, View.Y, startBounds.top, finalBounds.top))
                .with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_X, startScale, 1f))
                .with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_Y, startScale, 1f));
        set.setDuration(200);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorEndListener(1, holder));
        set.start();

        // Stored so that a later click can cancel this set mid-flight.
        holder.currentAnimator = set;
        // The expanded image receives the adjusted startBounds and startScale from this click.
        expandedImageView.setOnClickListener(new ExpandClickListener(holder, startBounds, startScale, thumbnail));
    }
}
