package listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welritor.app.R;

/** Kind 2 opens the privacy policy URL from the owner fragment. */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public IndexedClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (kind == 2) {
            Fragment f = (Fragment) owner;
            f.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(f.requireContext().getString(R.string.privacy_policy_url))));
        }
    }
}
