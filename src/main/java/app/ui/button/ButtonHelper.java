package app.ui.button;

import J.W_2;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.gms.internal.play_billing.B_2;
import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

import r1.f;
import r1.g_2;
import r1.k_2;
import r1.v_2;

public final class ButtonHelper {
    public final MaterialButton button;
    public k_2 shapeAppearance;

    public int insetLeft;

    public int insetRight;

    public int insetTop;

    public int insetBottom;

    public int cornerRadius;

    public int strokeWidth;

    public ColorStateList backgroundTint;

    public PorterDuff.Mode backgroundTintMode;

    public ColorStateList strokeColor;

    public ColorStateList rippleColor;

    public boolean checkable = true;

    public RippleDrawable backgroundLayer;

    public g_2 rippleMask;
    public int elevation;

    public boolean useThemeColor = false;

    public boolean suppressUpdate = false;

    public boolean fromMaterial = false;

    public boolean checkedState;

    public ButtonHelper(MaterialButton button, k_2 shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Returns the ripple's mask layer: index 2 when more than two layers exist, otherwise index 1.
     * Returns null before updateBackground has run or when only the content layer exists.
     */
    public final v_2 getMaskLayer() {
        if (backgroundLayer == null || backgroundLayer.getNumberOfLayers() <= 1) {
            return null;
        }
        if (backgroundLayer.getNumberOfLayers() > 2) {
            return ((v_2) backgroundLayer.getDrawable(2));
        }

        return (v_2) backgroundLayer.getDrawable(1);
    }

    // true selects the stroke layer, false the background layer
    public final g_2 getBackgroundDrawable(boolean fromInsetDrawable) {
        // Layer 0 must be an InsetDrawable wrapping a LayerDrawable ordered {stroke, background}.
        // Changing that layout in updateBackground breaks these casts.
        return (backgroundLayer != null && backgroundLayer.getNumberOfLayers() > 0)
                ? (g_2)
                ((LayerDrawable)
                        ((InsetDrawable) backgroundLayer.getDrawable(0))
                                .getDrawable())
                        .getDrawable(!fromInsetDrawable ? 1 : 0)
                : null;
    }

    /**
     * Before updateBackground has built the layers, only the field changes and the next build
     * picks it up.
     */
    public final void updateShapeAppearance(k_2 shapeAppearanceModel) {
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
     * Shifts the vertical padding by the change in inset so content keeps its place over the inset
     * background. For example, inset top 4 to 10 with padding 12 gives padding 18.
     */
    public final void updatePadding(int top, int bottom) {
        WeakHashMap weakHashMap = W_2.a;
        int startPadding = button.getPaddingStart();
        int middlePadding = button.getPaddingTop();
        int endPadding = button.getPaddingEnd();
        int middlePaddingBottom = button.getPaddingBottom();
        int oldTop = insetTop;
        int oldBottom = insetBottom;
        insetBottom = bottom;
        insetTop = top;
        // When suppressed, only the insets are stored, and the background keeps the old insets
        // until it is rebuilt.
        if (!suppressUpdate) {
            updateBackground();
        }
        button.setPaddingRelative(
                startPadding, middlePadding + top - oldTop, endPadding, middlePaddingBottom + bottom - oldBottom);
    }

    /**
     * Replaces every layer rather than updating it, so call this after changing insets, tint,
     * stroke or shape.
     */
    public final void updateBackground() {

        g_2 buttonBackground = new g_2(shapeAppearance);
        buttonBackground.j(button.getContext());
        C.a_2.h(buttonBackground, backgroundTint);
        if (backgroundTintMode != null) {
            C.a_2.i(buttonBackground, backgroundTintMode);
        }

        buttonBackground.g.k = strokeWidth;
        buttonBackground.invalidateSelf();
        f backgroundState = buttonBackground.g;
        // Comparison is by reference; a state pass runs only when a different list object is set.
        if (backgroundState.d != strokeColor) {
            backgroundState.d = strokeColor;
            buttonBackground.onStateChange(buttonBackground.getState());
        }


        g_2 buttonStroke = new g_2(shapeAppearance);
        // Transparent fill: this layer only draws an outline. It uses the theme color when
        // useThemeColor is set, else color 0.
        buttonStroke.setTint(0);

        int selectedStrokeColor = useThemeColor ? B_2.y(button, 2130903338) : 0;

        buttonStroke.g.k = strokeWidth;
        buttonStroke.invalidateSelf();
        ColorStateList strokeList = ColorStateList.valueOf(selectedStrokeColor);
        f strokeState = buttonStroke.g;
        if (strokeState.d != strokeList) {
            strokeState.d = strokeList;
            buttonStroke.onStateChange(buttonStroke.getState());
        }
        rippleMask = new g_2(shapeAppearance);
        // An opaque mask color clips the ripple to the button shape.
        C.a_2.g(rippleMask, -1);


        ColorStateList selectedRippleColor = p1.a_2.b(rippleColor);


        // getBackgroundDrawable and getMaskLayer depend on this order: the inset content is layer
        // 0 with the stroke drawn beneath the background, and the mask comes last.
        backgroundLayer =
                new RippleDrawable(selectedRippleColor, new InsetDrawable(new LayerDrawable(new Drawable[]{buttonStroke, buttonBackground}), insetLeft, insetTop, insetRight, insetBottom), rippleMask);
        button.setInternalBackground(backgroundLayer);

        // Elevation and drawable state are applied after installing, because the new drawable
        // starts with default state.
        g_2 materialShapeDrawable = getBackgroundDrawable(false);
        if (materialShapeDrawable != null) {
            materialShapeDrawable.k(elevation);
            materialShapeDrawable.setState(button.getDrawableState());
        }
    }

    /**
     * Updates stroke width and colors in place without rebuilding. Does nothing before
     * updateBackground has run, and the stroke layer is touched only when the background layer
     * exists.
     */
    public final void updateStrokeColor() {

        g_2 materialShapeDrawable = getBackgroundDrawable(false);
        g_2 strokeDrawable = getBackgroundDrawable(true);

        if (materialShapeDrawable != null) {
            materialShapeDrawable.g.k = strokeWidth;
            materialShapeDrawable.invalidateSelf();
            f backgroundState = materialShapeDrawable.g;
            if (backgroundState.d != strokeColor) {
                backgroundState.d = strokeColor;
                materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
            }
            if (strokeDrawable != null) {
                int selectedStrokeColor = useThemeColor ? B_2.y(button, 2130903338)
                        : 0;
                strokeDrawable.g.k = strokeWidth;
                strokeDrawable.invalidateSelf();
                ColorStateList strokeList = ColorStateList.valueOf(selectedStrokeColor);
                f strokeState = strokeDrawable.g;
                if (strokeState.d != strokeList) {
                    strokeState.d = strokeList;
                    strokeDrawable.onStateChange(strokeDrawable.getState());
                }
            }
        }
    }
}
