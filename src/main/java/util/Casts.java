/*
 * Returns its argument unchanged as an Object, which callers then cast.
 */
package util;

public final class Casts {

    public static Object cast(Object o) {
        return o;
    }
}
