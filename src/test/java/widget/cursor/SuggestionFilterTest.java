/*
 * Checks, under Robolectric, how a SuggestionFilter linked to a SuggestionsHost queries an in-test
 * provider for the authority sugg, turns rows into strings and hands cursors to the host. Each
 * test gets a new activity whose EditText is the host's search view and is made to count as shown,
 * plus a SearchableInfo pointing at that provider. The last test instead drives a hand-made cursor
 * through requery, a content notification and deactivate.
 */
package widget.cursor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import widget.DropdownDialog;
import widget.SuggestionsHost;

@RunWith(RobolectricTestRunner.class)
public class SuggestionFilterTest {
    public static class Provider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // q is the typed constraint: filtering ab makes the first row read Text ab.
            String q = uri.getLastPathSegment();
            if (q.equals("boom")) throw new IllegalStateException("provider down");
            MatrixCursor c = new MatrixCursor(new String[]{"_id", SearchManager.SUGGEST_COLUMN_TEXT_1,
                    SearchManager.SUGGEST_COLUMN_QUERY});
            // Row 1 has a null query and row 2 the query q + 2. The first test expects Text ab and
            // ab2 from them, so a null query falls back to the text column.
            c.addRow(new Object[]{1, "Text " + q, null});
            c.addRow(new Object[]{2, "Text 2", q + "2"});
            return c;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static class Host extends SuggestionsHost {
        Host(Activity a) { super(a); }
        public View getView(int position, View convertView, ViewGroup parent) { return null; }
    }

    // A searchable whose suggestions come from content://sugg, built as the system parcels it.
    private static SearchableInfo searchable() {
        // Values must be written in the order SearchableInfo's parcel constructor reads them, or
        // every later field is misread.
        Parcel p = Parcel.obtain();
        p.writeInt(0);
        new ComponentName("a", "b").writeToParcel(p, 0);
        for (int i = 0; i < 10; i++) p.writeInt(0);
        p.writeString("sugg");
        for (int i = 0; i < 4; i++) p.writeString(null);
        p.writeInt(0);
        p.writeInt(0);
        p.writeString(null);
        for (int i = 0; i < 5; i++) p.writeInt(0);
        // Rewinds to the start; otherwise createFromParcel would read from the end of the written
        // data.
        p.setDataPosition(0);
        return SearchableInfo.CREATOR.createFromParcel(p);
    }

    private Activity activity;
    private Host host;
    private final SuggestionFilter filter = new SuggestionFilter();
    /**
     * Starts at -1 so a listener that never ran can be told from a result of zero rows.
     */
    private final int[] count = {-1};
    private final Filter.FilterListener listener = n -> count[0] = n;

    @Before
    public void setUp() {
        // Registers the provider for sugg so the resolver reaches it when the filter queries.
        Robolectric.setupContentProvider(Provider.class, "sugg");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = new Host(activity);
        host.searchView = new EditText(activity);
        activity.setContentView(host.searchView);
        // Robolectric's window manager never tells the window it is shown; do it as the system would.
        ReflectionHelpers.callInstanceMethod(host.searchView.getRootView().getParent(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // Runs the queued main-looper work so the window counts as shown before any test filters.
        shadowOf(Looper.getMainLooper()).idle();
        host.searchable = searchable();
        filter.adapter = host;
    }

    @Test
    public void theFilterQueriesConvertsAndPublishesSuggestions() {
        // The count is read at once, so filter() is expected to have published by the time it
        // returns here.
        filter.filter("ab", listener);
        assertEquals(2, count[0]);
        assertEquals(2, host.getCount());
        Cursor first = host.cursor;
        first.moveToFirst();
        assertEquals("Text ab", filter.convertResultToString(first));
        first.moveToNext();
        assertEquals("ab2", filter.convertResultToString(first));
        filter.filter("cd", listener);
        // Publishing a new result must close the cursor it replaces, while leaving the adapter's
        // data valid.
        assertTrue(first.isClosed());
        assertTrue(host.dataValid);
    }

    @Test
    public void aFailingQueryOrAHiddenViewGivesNothingAndKeepsTheOldSuggestions() {
        filter.filter("ab", listener);
        Cursor old = host.cursor;
        // Called directly: Robolectric's Filter would swallow an escaping exception.
        filter.publishResults("boom", filter.performFiltering("boom"));
        // The failed query must leave the cursor from ab in place.
        assertSame(old, host.cursor);
        // Once the search view is hidden, the next filter reports 0 rows and keeps the old 2-row
        // cursor.
        host.searchView.setVisibility(View.GONE);
        filter.filter("cd", listener);
        assertEquals(0, count[0]);
        assertSame(old, host.cursor);
        assertEquals(2, host.getCount());
    }

    @Test
    public void theAdapterAndTheDropdownFollowTheirCursor() {
        MatrixCursor c = new MatrixCursor(new String[]{"_id"});
        c.addRow(new Object[]{1});
        Uri uri = Uri.parse("content://sugg/rows");
        c.setNotificationUri(activity.getContentResolver(), uri);
        host.changeCursor(c);
        int[] changes = {0};
        host.registerDataSetObserver(new DataSetObserver() {
            public void onChanged() { changes[0]++; }
        });
        DropdownDialog dropdown = new DropdownDialog(activity);
        dropdown.popup.setContentView(new TextView(activity));
        dropdown.anchor = host.searchView;
        // The asserts expect this observer to leave a hidden dropdown hidden on requery, keep a
        // shown one shown, and hide it on deactivate.
        c.registerDataSetObserver(new DataSetAdapterObserver(1, dropdown));

        c.requery();
        assertFalse(dropdown.popup.isShowing());
        assertEquals(1, changes[0]);
        host.autoRequery = true;
        // With autoRequery set, the content change is expected to reach the observer after the
        // looper runs, raising the count to 2.
        activity.getContentResolver().notifyChange(uri, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, changes[0]);

        dropdown.show();
        c.requery();
        assertTrue(dropdown.popup.isShowing());
        c.deactivate();
        // Deactivation invalidates the adapter: its data is no longer valid and it reports 0 rows.
        assertFalse(host.dataValid);
        assertEquals(0, host.getCount());
        assertFalse(dropdown.popup.isShowing());
    }
}
