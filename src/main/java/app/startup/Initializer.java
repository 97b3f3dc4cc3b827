package app.startup;

import android.content.Context;

import java.util.List;

/**
 * A component AppInitializer creates once. Implementations need a public no-arg constructor.
 */
public interface Initializer {
    Object create(Context context);

    // The Initializer classes that must be created first.
    List dependencies();
}
