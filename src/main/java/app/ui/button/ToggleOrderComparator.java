/*
 * Orders toggle-group buttons so unchecked ones come before checked ones, then unpressed before
 * pressed, then by child index in the group.
 */
package app.ui.button;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

public final class ToggleOrderComparator implements Comparator<MaterialButton> {
    public final MaterialButtonToggleGroup toggleGroup;

    public ToggleOrderComparator(MaterialButtonToggleGroup toggleGroup) {
        this.toggleGroup = toggleGroup;
    }

    @Override
    public final int compare(MaterialButton button, MaterialButton other) {
        // Boolean ordering puts false before true, so checked buttons sort last; e.g. an unchecked
        // button at index 3 sorts before a checked one at index 0.
        int checkedComparison =
                Boolean.valueOf(button.checked)
                        .compareTo(Boolean.valueOf(other.checked));
        if (checkedComparison != 0) {
            return checkedComparison;
        }

        int pressedComparison =
                Boolean.valueOf(button.isPressed())
                        .compareTo(Boolean.valueOf(other.isPressed()));
        if (pressedComparison != 0) {
            return pressedComparison;
        } else {
            final MaterialButtonToggleGroup toggleGroup = this.toggleGroup;
            // Ties fall back to layout order; a button that is not in the group has index -1 and
            // sorts first.
            return Integer.valueOf(toggleGroup.indexOfChild(button))
                    .compareTo(Integer.valueOf(toggleGroup.indexOfChild(other)));
        }
    }
}
