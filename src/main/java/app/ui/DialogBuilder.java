/*
 * Wraps a DialogParams whose title and content_text callers fill before create. create turns them
 * into a framework AlertDialog with that title and message.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;

import app.host.DialogParams;

public final class DialogBuilder {
    public final Object params;

    public DialogBuilder(Context ctx) {
        params = new DialogParams(ctx);
    }

    public AlertDialog create() {
        DialogParams p = (DialogParams) params;
        return new AlertDialog.Builder(p.context).setTitle(p.title).setMessage(p.content_text).create();
    }
}
