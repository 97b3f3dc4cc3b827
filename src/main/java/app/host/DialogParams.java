package app.host;

import android.content.Context;

/** Title and message of a simple dialog. */
public final class DialogParams {
    public final Context context;
    public CharSequence title, content_text;

    public DialogParams(Context context) {
        this.context = context;
    }
}
