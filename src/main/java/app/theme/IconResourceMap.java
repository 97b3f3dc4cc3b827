/*
 * Plain HashMap of String keys to Integer values, adding no behavior.
 */
package app.theme;

import java.util.HashMap;

public final class IconResourceMap extends HashMap<String, Integer> {
}
