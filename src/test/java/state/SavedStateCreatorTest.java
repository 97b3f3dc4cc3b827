/*
 * Checks the Parcelable plumbing for saved view states. SavedStateCreator, built with a kind from
 * 1 to 11, creates the matching SavedState subclass and typed arrays. SavedState.EMPTY_STATE
 * survives a parcel round trip as the same instance. A BadgeState keeps the values set on it and
 * gets defaults or nulls for the rest.
 */
package state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;
import android.os.Parcel;

import app.badge.BadgeState;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateCreatorTest {
    @Test
    public void eachKindIsCreatedFromAParcel() {
        // Kind k maps to classes[k - 1], so this order must follow the creator's kind numbering.
        Class<?>[] classes = {androidx.fragment.app.s_2.class, c1.c_2.class, app.ui.button.SavedState.class,
                e0.W_2.class, i.b1_2.class, i.p1_2.class, l1.a_2.class, o0.n_2.class, s1.c_2.class,
                v1.z_2.class, w.g_2.class};
        for (int kind = 1; kind <= 11; kind++) {
            Parcel p = Parcel.obtain();
            // The parcel holds a null super state, then 7 and 8, then another null. A null super
            // state is read back as EMPTY_STATE, and only o0.n_2 is checked for reading the two
            // ints.
            p.writeParcelable(null, 0);
            p.writeInt(7);
            p.writeInt(8);
            p.writeParcelable(null, 0);
            p.setDataPosition(0);
            SavedStateCreator creator = new SavedStateCreator(kind);
            SavedState s = (SavedState) creator.createFromParcel(p, null);
            assertEquals(classes[kind - 1], s.getClass());
            assertSame(SavedState.EMPTY_STATE, s.superState);
            assertEquals(classes[kind - 1], creator.newArray(1).getClass().getComponentType());
            if (s instanceof o0.n_2) {
                assertEquals(7, ((o0.n_2) s).a);
                assertEquals(8, ((o0.n_2) s).b);
            }
        }
    }

    @Test
    public void theEmptyStateComesBackAsItselfAndKindZeroRefusesASuperState() {
        Parcel p = Parcel.obtain();
        p.writeParcelable(SavedState.EMPTY_STATE, 0);
        p.setDataPosition(0);
        // Reading back yields the identical instance, so identity checks against EMPTY_STATE hold
        // after a round trip.
        assertSame(SavedState.EMPTY_STATE, p.readParcelable(SavedState.class.getClassLoader()));

        Parcel q = Parcel.obtain();
        q.writeParcelable(new Bundle(), 0);
        q.setDataPosition(0);
        // The base CREATOR throws when given a Bundle as super state.
        assertThrows(IllegalStateException.class, () -> SavedState.CREATOR.createFromParcel(q));
    }

    @Test
    public void aBadgeStateComesBackWithItsValuesAndNulls() {
        BadgeState s = new BadgeState();
        s.text = "7";
        s.backgroundColor = 0xFF00FF00;
        s.contentDescription = "seven";
        s.maxBadgeNumber = 99;
        s.locale = Locale.GERMANY;
        s.clickable = false;
        Parcel p = Parcel.obtain();
        p.writeParcelable(s, 0);
        p.setDataPosition(0);
        BadgeState b = p.readParcelable(BadgeState.class.getClassLoader());
        assertEquals("7", b.text);
        assertEquals(Integer.valueOf(0xFF00FF00), b.backgroundColor);
        assertEquals("seven", b.contentDescription);
        assertEquals(99, b.maxBadgeNumber);
        // Fields never set come back with their defaults, alpha 255 and width -2; unset boxed
        // fields come back null.
        assertEquals(255, b.alpha);
        assertEquals(-2, b.width);
        assertEquals(Locale.GERMANY, b.locale);
        assertEquals(Boolean.FALSE, b.clickable);
        assertEquals(Boolean.TRUE, b.visible);
        assertNull(b.badgeTextColor);
        assertNull(b.padding);
        assertNull(b.alphaOverride);
        assertNull(b.contentDescriptionQuantityStrings);
    }
}
