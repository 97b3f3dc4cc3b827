package ui.progress;

import function.ViewModelFactory;

public final class ThemeNameFunction implements ViewModelFactory {
    @Override
    public final Object invoke(Object obj) {
        // Turns a section number into a key, for example 3 gives "theme3". A null Integer gives
        // "themenull".
        return "theme" + ((Integer) obj);
    }
}
