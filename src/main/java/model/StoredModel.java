package model;

// Base of the stored objects: a format version that is rewritten as 47 when it differs.
public abstract class StoredModel {
    public int versionCode;
    public boolean outdated;

    public void checkVersion() {
        outdated = versionCode != 47;
    }

    public Object upgrade(Object x) {
        outdated = false;
        return x;
    }
}
