/*
 * Shows one theme's error list in a recycler with a loader image. onCreate gets this fragment's
 * ThemeViewModel and posts its section number, using 1 when there are no arguments. onCreateView
 * then either hands a given chapter id straight to an ObservedUiUpdater of kind 4, or observes the
 * view model's theme.
 */
package section;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.ObservedUiUpdater;
import com.welritor.app.R;
import session.BillingSession;
import ui.progress.ThemeViewModel;

/** One theme's error list: a pager page (section_number) or ResultActivity's screen (arg_chapter_id). */
public class SectionFragment extends Fragment {
    public RecyclerView recyclerView;
    public RelativeLayout containerView;
    public ImageView iconView;
    public ThemeViewModel themeViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeViewModel = (ThemeViewModel) new BillingSession(this).get(ThemeViewModel.class);
        themeViewModel.sectionLive.setValue(mArguments != null ? mArguments.getInt("section_number") : 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.activity_error, container, false);
        recyclerView = view.findViewById(R.id.simpleList);
        containerView = view.findViewById(R.id.loaderLayout);
        iconView = view.findViewById(R.id.loaderImage);
        // With arg_chapter_id the list is filled once from that id, and the theme live data is
        // never observed.
        if (mArguments != null && mArguments.containsKey("arg_chapter_id")) {
            new ObservedUiUpdater(4, this).onChanged(mArguments.getString("arg_chapter_id"));
        } else {
            // Using the view's lifecycle ends the observation when the view is destroyed, so a
            // recreated view does not gain a second live observer.
            themeViewModel.themeLive.observe(getViewLifecycleOwner(), new ObservedUiUpdater(4, this));
        }
        return view;
    }
}
