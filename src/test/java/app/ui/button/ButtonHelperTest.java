/*
 * Exercises three button helpers under Robolectric. The first test covers how ButtonHelper shifts
 * a MaterialButton's vertical padding when its insets change and rebuilds the ripple background
 * around its fill and stroke shapes. The second covers how ToggleOrderComparator ranks the buttons
 * of a toggle group. The third checks that SavedState carries the checked flag through a Parcel.
 * The stroke fields are set directly on the helper before the update calls, which then apply them
 * to the drawables.
 */
package app.ui.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.RippleDrawable;
import android.os.Parcel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class ButtonHelperTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void insetChangesShiftThePaddingAndRebuildTheLayers() {
        MaterialButton b = new MaterialButton(ctx);
        b.setPaddingRelative(0, 12, 0, 12);
        ButtonHelper h = new ButtonHelper(b, new ShapeAppearanceModel());
        // No background has been built yet, so there is no mask layer until the first padding
        // update creates one.
        assertNull(h.getMaskLayer());
        h.strokeWidth = 3;
        h.strokeColor = ColorStateList.valueOf(Color.RED);

        // Insets of 4 on top and 0 at the bottom are added to the original 12/12 padding, giving
        // 16 and 12, and the new RippleDrawable's first layer carries the same insets.
        h.updatePadding(4, 0);
        assertEquals(16, b.getPaddingTop());
        assertEquals(12, b.getPaddingBottom());
        RippleDrawable bg = (RippleDrawable) b.getBackground();
        assertSame(h.backgroundLayer, bg);
        assertSame(h.rippleMask, h.getMaskLayer());
        Rect inset = new Rect();
        bg.getDrawable(0).getPadding(inset);
        assertEquals(4, inset.top);
        MaterialShapeDrawable fill = h.getBackgroundDrawable(false);
        assertSame(h.strokeColor, fill.drawableState.strokeColor);
        // The shape returned for true keeps a stroke color of 0, which is transparent, while the
        // fill shape for false uses the helper's stroke color.
        assertEquals(0, h.getBackgroundDrawable(true).drawableState.strokeColor.getDefaultColor());

        h.strokeWidth = 5;
        h.strokeColor = ColorStateList.valueOf(Color.BLUE);
        // Changing the stroke updates the existing fill shape in place instead of replacing it,
        // and the new width also reaches the other shape.
        h.updateStrokeColor();
        assertSame(fill, h.getBackgroundDrawable(false));
        assertSame(h.strokeColor, fill.drawableState.strokeColor);
        assertEquals(5f, h.getBackgroundDrawable(true).drawableState.strokeWidth, 0f);

        // New insets replace the old ones instead of stacking: 16 - 4 + 10 = 22 on top and 12 - 0
        // + 2 = 14 at the bottom, which is the original 12 plus the new values.
        h.updatePadding(10, 2);
        assertEquals(22, b.getPaddingTop());
        assertEquals(14, b.getPaddingBottom());
    }

    @Test
    public void buttonsOrderUncheckedThenUnpressedThenByIndex() {
        MaterialButtonToggleGroup group = new MaterialButtonToggleGroup(ctx);
        MaterialButton[] bs = new MaterialButton[4];
        for (int i = 0; i < bs.length; i++) {
            bs[i] = new MaterialButton(ctx);
            group.addView(bs[i]);
        }
        // Button 0 is checked and button 2 is pressed, while buttons 1 and 3 are neither.
        bs[0].checked = true;
        bs[2].setPressed(true);
        // Starting from reverse order shows that the result comes from the comparator. Plain
        // buttons come first by index (1, 3), then the pressed one (2), then the checked one (0).
        List<MaterialButton> list = new ArrayList<>(Arrays.asList(bs[3], bs[2], bs[1], bs[0]));
        list.sort(new ToggleOrderComparator(group));
        assertEquals(Arrays.asList(bs[1], bs[3], bs[2], bs[0]), list);
    }

    @Test
    public void theCheckedStateSurvivesAParcel() {
        // Wraps the shared empty parent state so the round trip can check that the parent
        // reference comes back as the same object.
        SavedState s = new SavedState(state.SavedState.EMPTY_STATE);
        s.checked = true;
        Parcel p = Parcel.obtain();
        // Writes through the Parcelable machinery and rewinds, so readParcelable rebuilds the
        // object through its CREATOR as a real restore would.
        p.writeParcelable(s, 0);
        p.setDataPosition(0);
        SavedState back = p.readParcelable(SavedState.class.getClassLoader());
        assertTrue(back.checked);
        assertSame(state.SavedState.EMPTY_STATE, back.superState);
    }
}
