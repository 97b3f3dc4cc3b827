package app.viewmodel;

import java.util.LinkedHashMap;

/**
 * Extra values handed to a ViewModel factory, by key.
 */
public abstract class CreationExtras {
    public final LinkedHashMap map = new LinkedHashMap();
}
