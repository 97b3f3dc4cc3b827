/*
 * Covers small support classes the app builds on. These are view-model creation and cleanup of
 * registered AutoCloseables, the IBinder object wrapper's local-interface lookup, the attribute id
 * arrays passed to obtainStyledAttributes, DisplayConfig's values at a given density, and the
 * theme title and icon resource tables.
 */
package com.welritor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.IBinder;
import android.util.AttributeSet;

import app.attrs.AttrIds;
import app.closeables.CloseableViewModel;
import app.layout.DisplayConfig;
import app.theme.ThemeResources;
import app.ui.attrs.MaterialButtonAttrs;
import app.viewmodel.MutableCreationExtras;
import app.viewmodel.ViewModelEntry;
import dynamic.wrapper.ObjectWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void anEntryBuildsACloseableViewModelThatClosesEverythingWhenCleared() {
        MutableCreationExtras extras = new MutableCreationExtras();
        extras.map.put("key", "value");
        // The copy constructor must carry over the source's map entries.
        assertEquals("value", new MutableCreationExtras(extras).map.get("key"));

        ViewModelEntry entry = new ViewModelEntry(CloseableViewModel.class);
        // The entry's factory builds an instance from the stored model class.
        CloseableViewModel vm = (CloseableViewModel) entry.factory.invoke(entry.modelClass);
        List<Integer> closed = new ArrayList<>();
        // Twelve closeables, each recording its index when closed, so the count proves that every
        // one was closed.
        for (int i = 0; i < 12; i++) {
            int n = i;
            vm.closeables.add((AutoCloseable) () -> closed.add(n));
        }
        vm.onCleared();
        assertEquals(12, closed.size());
        // Clearing must empty the container and null out its backing slots, checked at index 11,
        // the last one filled.
        assertEquals(0, vm.closeables.size);
        assertNull(vm.closeables.elements[11]);
    }

    @Test
    public void anObjectWrapperAnswersItsDescriptorWithItself() {
        Object o = new Object();
        IBinder b = new ObjectWrapper(o);
        // Querying with the wrapper's own descriptor must return the wrapper itself, still holding
        // the original object.
        assertSame(o, ((ObjectWrapper) b.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper")).wrapped);
    }

    @Test
    public void attributeArraysAreAscendingAndReadValuesByIndex() {
        // obtainStyledAttributes expects its attribute array in ascending order, so both arrays
        // are checked pair by pair.
        for (int[] ids : new int[][]{AttrIds.attrIds, MaterialButtonAttrs.attrIds}) {
            for (int i = 1; i < ids.length; i++) assertTrue(ids[i - 1] < ids[i]);
        }
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.minHeight, "5px")
                .addAttribute(R.attr.strokeWidth, "3px").build();
        // Values are read by position in AttrIds.attrIds: index 1 holds minHeight and index 10
        // holds strokeWidth, so reordering the array would show up as -1 or a wrong value.
        TypedArray ta = ctx.obtainStyledAttributes(set, AttrIds.attrIds);
        assertEquals(5, ta.getDimensionPixelSize(1, -1));
        assertEquals(3, ta.getDimensionPixelSize(10, -1));
        ta.recycle();

        // xhdpi means two pixels per dp, hence the density of 2.
        RuntimeEnvironment.setQualifiers("xhdpi");
        DisplayConfig config = new DisplayConfig(ctx);
        assertEquals(2f, config.density, 0f);
        assertFalse(config.compact);
        assertEquals(0, config.maxColumns);
    }

    @Test
    public void themeResourcesNameRealTitlesAndIcons() {
        for (int id : ThemeResources.themeIds) assertFalse(ctx.getString(id).isEmpty());
        for (Map.Entry<String, Integer> e : ThemeResources.iconResourceMap.entrySet()) {
            // Each key must be the resource entry name of the drawable it maps to.
            assertEquals(e.getKey(), ctx.getResources().getResourceEntryName(e.getValue()));
        }
    }
}
