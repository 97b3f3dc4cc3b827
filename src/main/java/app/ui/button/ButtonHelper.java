/*
 * Builds and keeps up the layered background of a MaterialButton from the shape, inset, tint,
 * stroke and ripple settings in its public fields. updateBackground assembles a RippleDrawable
 * whose content is an InsetDrawable around a two-layer LayerDrawable, with the stroke layer first
 * and the fill layer second, and whose ripple mask is a shape drawable. getBackgroundDrawable and
 * getMaskLayer read those layers back. The fields are read only when the layers are built, so
 * later changes need a rebuild or one of the update methods, which edit the existing layers.
 */
package app.ui.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.MaterialShapeDrawable.MaterialShapeDrawableState;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import com.welritor.app.R;

public final class ButtonHelper {
    public final MaterialButton button;
    public ShapeAppearanceModel shapeAppearance;

    /**
     * The four insets are applied by the InsetDrawable at the next rebuild; updatePadding keeps
     * top and bottom in step with the padding.
     */
    public int insetLeft;

    public int insetRight;

    public int insetTop;

    public int insetBottom;

    public int cornerRadius;

    /**
     * Stroke width given to both the fill and stroke layers on each build or updateStrokeColor
     * call.
     */
    public int strokeWidth;

    public ColorStateList backgroundTint;

    public PorterDuff.Mode backgroundTintMode;

    public ColorStateList strokeColor;

    public ColorStateList rippleColor;

    public boolean checkable = true;

    /**
     * The RippleDrawable set as the button background; it is null until updateBackground first
     * runs, so the getters return null before then.
     */
    public RippleDrawable backgroundLayer;

    public MaterialShapeDrawable rippleMask;
    public int elevation;

    /**
     * When true the stroke layer takes the theme's strokeThemeColor; otherwise its stroke colour
     * is 0, which is fully transparent.
     */
    public boolean useThemeColor = false;

    /**
     * When true, updatePadding stores new insets and padding without rebuilding the background.
     */
    public boolean suppressUpdate = false;

    public boolean fromMaterial = false;

    public boolean checkedState;

    public ButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * A ripple with content and mask has two layers, with the mask at index 1; with more layers
     * index 2 is taken. Returns null when there is no background or only one layer.
     */
    public final Shapeable getMaskLayer() {
        if (backgroundLayer == null || backgroundLayer.getNumberOfLayers() <= 1) {
            return null;
        }
        if (backgroundLayer.getNumberOfLayers() > 2) {
            return ((Shapeable) backgroundLayer.getDrawable(2));
        }

        return (Shapeable) backgroundLayer.getDrawable(1);
    }

    // true selects the stroke layer, false the background layer
    public final MaterialShapeDrawable getBackgroundDrawable(boolean fromInsetDrawable) {
        // Layer 0 of the ripple is the InsetDrawable; its LayerDrawable holds the stroke layer at
        // 0 and the fill layer at 1.
        return (backgroundLayer != null && backgroundLayer.getNumberOfLayers() > 0)
                ? (MaterialShapeDrawable)
                ((LayerDrawable)
                        ((InsetDrawable) backgroundLayer.getDrawable(0))
                                .getDrawable())
                        .getDrawable(!fromInsetDrawable ? 1 : 0)
                : null;
    }

    /**
     * Keeps the model for later rebuilds and applies it to each existing shape layer, skipping
     * absent ones.
     */
    public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        shapeAppearance = shapeAppearanceModel;
        if (getBackgroundDrawable(false) != null) {
            getBackgroundDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }

        if (getBackgroundDrawable(true) != null) {
            getBackgroundDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }

        if (getMaskLayer() != null) {
            getMaskLayer().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Moves top and bottom padding by the change in inset so content keeps its place; e.g. top
     * padding 10 with the inset going from 4 to 6 becomes 12. Start and end padding stay as read.
     */
    public final void updatePadding(int top, int bottom) {
        int startPadding = button.getPaddingStart();
        int middlePadding = button.getPaddingTop();
        int endPadding = button.getPaddingEnd();
        int middlePaddingBottom = button.getPaddingBottom();
        int oldTop = insetTop;
        int oldBottom = insetBottom;
        insetBottom = bottom;
        insetTop = top;
        // Insets are stored first because updateBackground reads them.
        if (!suppressUpdate) {
            updateBackground();
        }
        button.setPaddingRelative(
                startPadding, middlePadding + top - oldTop, endPadding, middlePaddingBottom + bottom - oldBottom);
    }

    public final void updateBackground() {

        MaterialShapeDrawable buttonBackground = new MaterialShapeDrawable(shapeAppearance);
        buttonBackground.initializeElevationOverlay(button.getContext());
        DrawableCompat.setTintList(buttonBackground, backgroundTint);
        if (backgroundTintMode != null) {
            DrawableCompat.setTintMode(buttonBackground, backgroundTintMode);
        }

        buttonBackground.drawableState.strokeWidth = strokeWidth;
        buttonBackground.invalidateSelf();
        MaterialShapeDrawableState backgroundState = buttonBackground.drawableState;
        // Colours are compared by reference; onStateChange re-resolves the list against the
        // current state so the new colour is drawn.
        if (backgroundState.strokeColor != strokeColor) {
            backgroundState.strokeColor = strokeColor;
            buttonBackground.onStateChange(buttonBackground.getState());
        }


        // This layer has no fill and only draws a stroke, and as layer 0 it is drawn beneath the
        // fill layer.
        MaterialShapeDrawable buttonStroke = new MaterialShapeDrawable(shapeAppearance);
        buttonStroke.setTint(0);

        int selectedStrokeColor = useThemeColor ? MaterialColors.getColor(button, R.attr.strokeThemeColor) : 0;

        buttonStroke.drawableState.strokeWidth = strokeWidth;
        buttonStroke.invalidateSelf();
        ColorStateList strokeList = ColorStateList.valueOf(selectedStrokeColor);
        MaterialShapeDrawableState strokeState = buttonStroke.drawableState;
        if (strokeState.strokeColor != strokeList) {
            strokeState.strokeColor = strokeList;
            buttonStroke.onStateChange(buttonStroke.getState());
        }
        rippleMask = new MaterialShapeDrawable(shapeAppearance);
        // The mask only needs an opaque shape, so it gets a solid tint instead of the button
        // colours.
        DrawableCompat.setTint(rippleMask, -1);


        ColorStateList selectedRippleColor = RippleUtils.sanitizeRippleDrawableColor(rippleColor);


        backgroundLayer =
                new RippleDrawable(selectedRippleColor, new InsetDrawable(new LayerDrawable(new Drawable[]{buttonStroke, buttonBackground}), insetLeft, insetTop, insetRight, insetBottom), rippleMask);
        // Elevation and drawable state go only to the fill layer, which is read back through the
        // newly installed ripple.
        button.setInternalBackground(backgroundLayer);

        MaterialShapeDrawable materialShapeDrawable = getBackgroundDrawable(false);
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setElevation(elevation);
            materialShapeDrawable.setState(button.getDrawableState());
        }
    }

    /**
     * Updates stroke width and colours on the existing layers without rebuilding; the stroke layer
     * is updated only when the fill layer exists, so nothing happens before the first build.
     */
    public final void updateStrokeColor() {

        MaterialShapeDrawable materialShapeDrawable = getBackgroundDrawable(false);
        MaterialShapeDrawable strokeDrawable = getBackgroundDrawable(true);

        if (materialShapeDrawable != null) {
            materialShapeDrawable.drawableState.strokeWidth = strokeWidth;
            materialShapeDrawable.invalidateSelf();
            MaterialShapeDrawableState backgroundState = materialShapeDrawable.drawableState;
            if (backgroundState.strokeColor != strokeColor) {
                backgroundState.strokeColor = strokeColor;
                materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
            }
            if (strokeDrawable != null) {
                int selectedStrokeColor = useThemeColor ? MaterialColors.getColor(button, R.attr.strokeThemeColor)
                        : 0;
                strokeDrawable.drawableState.strokeWidth = strokeWidth;
                strokeDrawable.invalidateSelf();
                ColorStateList strokeList = ColorStateList.valueOf(selectedStrokeColor);
                MaterialShapeDrawableState strokeState = strokeDrawable.drawableState;
                if (strokeState.strokeColor != strokeList) {
                    strokeState.strokeColor = strokeList;
                    strokeDrawable.onStateChange(strokeDrawable.getState());
                }
            }
        }
    }
}
