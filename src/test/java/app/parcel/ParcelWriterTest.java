/*
 * Robolectric tests that write id-tagged fields into one Parcel with ParcelWriter and read them
 * back from position 0. readField must find a field by id, leave the parcel at its value and skip
 * the fields in between. A nested sub-parcel is searched only within its own fields, and ids are
 * ordered as numbers.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelWriterTest {
    private final Parcel p = Parcel.obtain();

    /**
     * Moves the shared parcel back to position 0 so a new ParcelWriter can read what was just
     * written.
     */
    private ParcelWriter rewind() {
        p.setDataPosition(0);
        return new ParcelWriter(p);
    }

    @Test
    public void fieldsAndANestedSubParcelAreReadBackById() {
        ParcelWriter w = new ParcelWriter(p);
        w.setOutputField(1);
        p.writeInt(11);
        w.setOutputField(2);
        ParcelWriter child = w.createSubParcel();
        child.setOutputField(1);
        p.writeString("a");
        child.setOutputField(2);
        p.writeString("b");
        w.setOutputField(3);
        p.writeInt(33);

        ParcelWriter r = rewind();
        assertTrue(r.readField(1));
        assertEquals(11, p.readInt());
        assertTrue(r.readField(2));
        ParcelWriter sub = r.createSubParcel();
        // Asking for field 2 directly skips the sub-parcel's field 1. Field 3 is absent inside it,
        // yet the outer reader still finds its own field 3 afterwards.
        assertTrue(sub.readField(2));
        assertEquals("b", p.readString());
        assertFalse(sub.readField(3));
        assertTrue(r.readField(3));
        assertEquals(33, p.readInt());
    }

    @Test
    public void anAbsentOrPassedFieldIsNotFound() {
        ParcelWriter w = new ParcelWriter(p);
        w.setOutputField(1);
        p.writeInt(11);
        w.setOutputField(3);
        p.writeInt(33);

        ParcelWriter r = rewind();
        assertFalse(r.readField(2));
        assertTrue(r.readField(3));
        assertEquals(33, p.readInt());
        // Once field 3 has been read, looking back for field 1 fails, because reads only move
        // forward.
        assertFalse(r.readField(1));
        // Beyond the last field, whose length is never patched.
        assertFalse(r.readField(4));
    }

    @Test
    public void idsAreComparedAsNumbers() {
        BaseParcelWriter w = new ParcelWriter(p);
        w.setOutputField(2);
        p.writeInt(22);
        // Writing 10 after 2 checks numeric order, since as text 10 would come before 2.
        w.setOutputField(10);
        p.writeInt(100);

        ParcelWriter r = rewind();
        assertTrue(r.readField(2));
        assertEquals(22, p.readInt());
        assertTrue(r.readField(10));
        assertEquals(100, p.readInt());
    }
}
