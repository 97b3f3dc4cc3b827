/*
 * Plain ArrayList of strings that adds no members of its own.
 */
package app.theme;

import java.util.ArrayList;

public final class ThemeNameList extends ArrayList<String> {
}
