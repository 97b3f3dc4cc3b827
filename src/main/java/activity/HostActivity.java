package activity;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/** Base activity of every screen: shows one fragment in a fresh FrameLayout. */
public class HostActivity extends Activity {

    public void show(Fragment f) {
        FrameLayout frame = new FrameLayout(this);
        setContentView(frame);
        f.attachTo(this, frame);
    }
}
