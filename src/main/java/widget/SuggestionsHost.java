/*
 * Builds a content URI from a SearchableInfo's suggestion authority and optional path, then runs
 * it through the content resolver. It also picks the text a chosen suggestion row puts into the
 * search field.
 */
package widget;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import widget.cursor.CursorAdapter;

/**
 * Queries a searchable's suggestion provider and turns a suggestion row into query text.
 */
public abstract class SuggestionsHost extends CursorAdapter {
    public final Context context;
    public View searchView;
    public SearchableInfo searchable;

    public SuggestionsHost(Context context) {
        this.context = context;
    }

    public Cursor querySuggestions(SearchableInfo s, String q) {
        // With no searchable or no suggestion authority there is nothing to query, and the caller
        // gets null instead of a cursor.
        if (s == null || s.getSuggestAuthority() == null) {
            return null;
        }
        Uri.Builder uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(s.getSuggestAuthority());
        if (s.getSuggestPath() != null) {
            uri.appendEncodedPath(s.getSuggestPath());
        }
        uri.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = s.getSuggestSelection();
        String[] args = null;
        // With a selection, the query text goes in as its single argument. Without one, the text
        // is added as the last path segment after the query path.
        if (selection != null) {
            args = new String[]{q};
        } else {
            uri.appendPath(q);
        }
        return context.getContentResolver().query(uri.build(), null, selection, args, null);
    }

    public CharSequence convertToString(Cursor c) {
        // A row's query column is preferred. Rows without it fall back to the first text line, and
        // the result is null if neither column exists.
        String query = column(c, SearchManager.SUGGEST_COLUMN_QUERY);
        return query != null ? query : column(c, SearchManager.SUGGEST_COLUMN_TEXT_1);
    }

    private static String column(Cursor c, String name) {
        int index = c.getColumnIndex(name);
        // getColumnIndex gives -1 for a missing column, and this turns it into null instead of
        // reading a bad index.
        return index < 0 ? null : c.getString(index);
    }
}
