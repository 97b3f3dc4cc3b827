// Stand-in for Material's MaterialShapeDrawable: fills its bounds with the tint colour and strokes them.
package com.google.android.material.shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Draws a plain rectangle filled with the tint colour and stroked inside its bounds, ignoring the
 * shape model, unlike Material, which draws the model's rounded or cut corners.
 */
public class MaterialShapeDrawable extends Drawable implements Shapeable {
    /** The drawable state: the stroke colours and stroke width. */
    public static final class MaterialShapeDrawableState {
        public ColorStateList strokeColor;
        public float strokeWidth;
    }

    public final MaterialShapeDrawableState drawableState = new MaterialShapeDrawableState();
    public ShapeAppearanceModel shape;
    public Context context;
    public float elevation;
    public ColorStateList tint;
    public PorterDuff.Mode tintMode;
    public int fillColor;
    public int strokeColor;
    public int alpha = 255;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialShapeDrawable(ShapeAppearanceModel shape) {
        this.shape = shape;
    }

    public void initializeElevationOverlay(Context context) {
        this.context = context;
    }

    /**
     * Only stored here; draw never uses elevation, unlike Material, where it can shift the fill
     * colour through the elevation overlay.
     */
    public void setElevation(float elevation) {
        this.elevation = elevation;
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel model) {
        this.shape = model;
        invalidateSelf();
    }

    // Picks the fill (tint) and stroke (drawableState.strokeColor) colours for the state; true when either changed.
    @Override
    public boolean onStateChange(int[] state) {
        int fill = tint == null ? 0 : tint.getColorForState(state, tint.getDefaultColor());
        int stroke = drawableState.strokeColor == null ? 0 : drawableState.strokeColor.getColorForState(state, drawableState.strokeColor.getDefaultColor());
        boolean changed = fill != fillColor || stroke != strokeColor;
        fillColor = fill;
        strokeColor = stroke;
        if (changed) {
            invalidateSelf();
        }
        return changed;
    }

    @Override
    public boolean isStateful() {
        return (tint != null && tint.isStateful()) || (drawableState.strokeColor != null && drawableState.strokeColor.isStateful());
    }

    @Override
    public void setTintList(ColorStateList tint) {
        this.tint = tint;
        onStateChange(getState());
        invalidateSelf();
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        // Stored but never applied in draw, unlike Material, which uses this mode when tinting.
        this.tintMode = tintMode;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(withAlpha(fillColor));
        canvas.drawRect(getBounds(), paint);
        if (drawableState.strokeWidth > 0) {
            float half = drawableState.strokeWidth / 2f;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(drawableState.strokeWidth);
            paint.setColor(withAlpha(strokeColor));
            canvas.drawRect(getBounds().left + half, getBounds().top + half,
                    getBounds().right - half, getBounds().bottom - half, paint);
        }
    }

    // Scales the colour's own alpha by the drawable's alpha.
    private int withAlpha(int color) {
        int a = (color >>> 24) * alpha / 255;
        return (a << 24) | (color & 0xFFFFFF);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
