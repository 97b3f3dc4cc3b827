/*
 * Holds three IndexMap caches that are fixed at construction. Subclasses decide how a field key is
 * read, how a key is marked for output, and how createSubParcel builds a nested writer.
 */
package app.parcel;

import collection.IndexMap;

/**
 * A field-tagged Parcel reader/writer; the three caches are shared with sub-parcels.
 */
public abstract class BaseParcelWriter {
    public final IndexMap methodCache;
    public final IndexMap writeCache;
    public final IndexMap classCache;

    public BaseParcelWriter(IndexMap methodCache, IndexMap writeCache, IndexMap classCache) {
        this.methodCache = methodCache;
        this.writeCache = writeCache;
        this.classCache = classCache;
    }

    public abstract boolean readField(int key);

    public abstract void setOutputField(int key);

    public abstract BaseParcelWriter createSubParcel();
}
