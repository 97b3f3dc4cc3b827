/*
 * An ascending table of attribute resource ids, usable as a styleable array when reading button
 * attributes from XML.
 */
package app.ui.attrs;

public abstract class MaterialButtonAttrs {
    public static final int[] attrIds = new int[]{
            16842948,
            16842987,
            16842993,
            2130903523,
            2130903524,
            2130903525,
            2130903526,
            2130903527,
            2130903685,
            2130903999,
            2130904060,
            2130904078
    };
}
