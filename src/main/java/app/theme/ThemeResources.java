/*
 * Builds three fixed lookup tables once, in the static initializer, and publishes them only
 * through unmodifiable wrappers, so any add or put by a caller throws
 * UnsupportedOperationException. The class is abstract and has only static members.
 */
package app.theme;

import com.welritor.app.R;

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
        // Seven names, from theme2 through theme8, in this insertion order.
        ThemeNameList names = new ThemeNameList();
        names.add("theme2");
        names.add("theme3");
        names.add("theme4");
        names.add("theme5");
        names.add("theme6");
        names.add("theme7");
        names.add("theme8");
        themeNames = Collections.unmodifiableList(names);
        // Eight string resource ids, indexed from 0.
        themeIds = new int[]{
                R.string.theme_1,
                R.string.theme_2,
                R.string.theme_3,
                R.string.theme_4,
                R.string.theme_5,
                R.string.theme_6,
                R.string.theme_7,
                R.string.theme_8,
        };
        // IconResourceMap is a HashMap, so iterating iconResourceMap does not follow the order of
        // these puts.
        AbstractMap<String, Integer> icons = new IconResourceMap();
        icons.put("test_pro", R.drawable.test_pro);
        icons.put("icn_b", R.drawable.icn_b);
        icons.put("icn_b_a_m", R.drawable.icn_b_a_m);
        icons.put("icn_b_k_a_r", R.drawable.icn_b_k_a_r);
        icons.put("icn_f", R.drawable.icn_f);
        icons.put("icn_f_p_t_b", R.drawable.icn_f_p_t_b);
        icons.put("icn_n_n_cip", R.drawable.icn_n_n_cip);
        icons.put("icn_p_t_b", R.drawable.icn_p_t_b);
        icons.put("icn_p_t_b_f", R.drawable.icn_p_t_b_f);
        icons.put("icn_sp_pn_cip", R.drawable.icn_sp_pn_cip);
        icons.put("icn_v_s_cip", R.drawable.icn_v_s_cip);
        iconResourceMap = Collections.unmodifiableMap(icons);
    }
}
