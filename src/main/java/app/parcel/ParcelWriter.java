/*
 * Reads and writes a Parcel as a sequence of fields, each starting with a two-int header of total
 * length and field id. setOutputField writes a header with a zero length and patches the previous
 * field's length when the next field starts. readField walks headers from cursor until it reaches
 * the requested id. createSubParcel returns a writer over the same Parcel from its current
 * position, sharing the three caches and adding two spaces to the prefix.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import collection.IndexMap;
import strings.StringBuilders;

public final class ParcelWriter extends BaseParcelWriter {
    public final Parcel parcel;
    public final int start;
    public final int end;
    public int cursor;
    /**
     * -1 means no field has been started. The length patch runs only when this is at least 0, so
     * field ids are non-negative.
     */
    public int currentWriteField = -1;
    public int currentReadField = -1;
    /**
     * Maps each written field id to the position of its length int, so the length can be patched
     * once the field ends.
     */
    public final SparseIntArray positions = new SparseIntArray();
    public final String prefix;


    public ParcelWriter(Parcel parcel) {
        // This writer covers the parcel from its current position up to dataSize, with an empty
        // prefix and fresh caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new IndexMap(0), new IndexMap(0), new IndexMap(0));
    }

    public ParcelWriter(Parcel parcel, int start, int size, String prefix, IndexMap methodCache, IndexMap writeCache, IndexMap classCache) {
        super(methodCache, writeCache, classCache);
        this.parcel = parcel;
        this.start = start;
        // end is an absolute parcel position, compared directly against cursor.
        this.end = size;
        this.cursor = start;
        this.prefix = prefix;
    }

    // Walks the field headers (length, id) until the requested id is found or passed.
    @Override
    public final boolean readField(int key) {
        while (true) {
            if (cursor >= end) {
                // Once the range is used up, the search succeeds only if the last header read
                // carried the requested id.
                return currentReadField == key;
            } else if (currentReadField == key) {
                return true;
            }
            int dataSize = currentReadField;
            // Returning false once the current id passes key means fields are expected in
            // ascending id order.
            if (dataSize > key) {
                return false;
            } else {
                int dataPositionBefore = this.cursor;

                Parcel parcel = this.parcel;
                parcel.setDataPosition(dataPositionBefore);
                int skipBytes = parcel.readInt();
                currentReadField = parcel.readInt();
                // The length counts from the start of the header, so cursor jumps to the next
                // header; a non-positive length ends the walk by moving to end. For example, a
                // header at 100 with length 24 puts cursor at 124.
                this.cursor = skipBytes > 0 ? dataPositionBefore + skipBytes : end;
            }
        }
    }

    // Closes the previous field by writing its length, then starts a new field header.
    @Override
    public final void setOutputField(int key) {

        if (currentWriteField >= 0) {
            int prevLengthPos = positions.get(currentWriteField);
            int dataPositionNow = parcel.dataPosition();
            parcel.setDataPosition(prevLengthPos);
            // The length runs from the header start to the current position, 8 header bytes
            // included. For example, a header at 40 and a position of 72 give 32, which readField
            // adds back to 40 to find the next header.
            parcel.writeInt(dataPositionNow - prevLengthPos);
            parcel.setDataPosition(dataPositionNow);
        }

        currentWriteField = key;
        int lengthPos = parcel.dataPosition();
        positions.put(key, lengthPos);

        // The 0 is a placeholder, overwritten when the next setOutputField call closes this field.
        parcel.writeInt(0);
        parcel.writeInt(key);
    }

    @Override
    public final ParcelWriter createSubParcel() {
        Parcel p = parcel;
        int pos = p.dataPosition();
        int end;
        // While nothing has been read, cursor equals start and the child keeps the parent's end.
        // Otherwise the child stops at the parent's cursor, which is the next header.
        if (cursor == start) end = this.end;
        else end = cursor;
        String childPrefix = StringBuilders.concat(new StringBuilder(), prefix, "  ");
        return new ParcelWriter(p, pos, end, childPrefix, methodCache, writeCache, classCache);

    }

}
