/*
 * Holds a fixed integer id, alongside a volatile static slot for one shared instance.
 */
package app.billing;

public final class SharedInstanceHolder {
    public static volatile SharedInstanceHolder instance;
    public final int id;

    public SharedInstanceHolder(int id) {
        this.id = id;
    }

}
