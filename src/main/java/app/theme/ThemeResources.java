package app.theme;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.List;
import java.util.Map;

// theme names, theme style ids and icon drawables by name
public abstract class ThemeResources {
    public static final List<String> themeNames;
    public static final int[] themeIds;
    public static final Map<String, Integer> iconResourceMap;

    static {
        ThemeNameList names = new ThemeNameList();
        names.add("theme2");
        names.add("theme3");
        names.add("theme4");
        names.add("theme5");
        names.add("theme6");
        names.add("theme7");
        names.add("theme8");
        // The list is wrapped only after every add, so the exposed view is complete once the class
        // is initialized; add or set on it throws UnsupportedOperationException.
        themeNames = Collections.unmodifiableList(names);
        themeIds = new int[]{
                2131820799,
                2131820800,
                2131820801,
                2131820802,
                2131820803,
                2131820804,
                2131820805,
                2131820806,
        };
        // Backed by a HashMap, so iterating iconResourceMap yields icons in no fixed order.
        AbstractMap<String, Integer> icons = new IconResourceMap();
        icons.put("test_pro", 2131165516);
        icons.put("icn_b", 2131165418);
        icons.put("icn_b_a_m", 2131165419);
        icons.put("icn_b_k_a_r", 2131165420);
        icons.put("icn_f", 2131165421);
        icons.put("icn_f_p_t_b", 2131165422);
        icons.put("icn_n_n_cip", 2131165423);
        icons.put("icn_p_t_b", 2131165424);
        icons.put("icn_p_t_b_f", 2131165425);
        icons.put("icn_sp_pn_cip", 2131165426);
        icons.put("icn_v_s_cip", 2131165427);
        // Read-only view; put or remove on it throws UnsupportedOperationException.
        iconResourceMap = Collections.unmodifiableMap(icons);
    }
}
