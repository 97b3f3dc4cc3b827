/*
 * Maps a section number to its theme name, for example 4 to "theme4".
 */
package ui.progress;

import kotlin.jvm.functions.Function1;

public final class ThemeNameFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return "theme" + ((Integer) obj);
    }
}
