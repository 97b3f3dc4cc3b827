/*
 * Home screen fragment: onCreateView inflates the layout and stores four cards and two texts in
 * fields, and onViewCreated uses those fields without null checks, except for the policy text.
 * onViewCreated starts a billing session and then wires the clicks. The practice and config cards
 * share ModeClickListener and differ only in the boolean it saves, while the result and exam cards
 * open their activities through ClickHandler.
 */
package ui.home;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.ui.exam.ClickHandler;

import com.welritor.app.ExamActivity;
import com.welritor.app.R;
import com.welritor.app.ResultTabPagerActivity;

import session.BillingSession;

import listener.IndexedClickListener;

public class HomeFragment extends Fragment {
    public CardView practiceCard, configCard, resultCard, examCard;

    public TextView versionText, policyText;

    @Override
    public final void onViewCreated() {
        BillingSession billingSession = new BillingSession(requireActivity(), mLifecycleRegistry, getViewLifecycleOwner());
        billingSession.start();

        // The practice card passes false and the config card passes true, and ModeClickListener
        // stores this value as the randomOrder setting.
        practiceCard.setOnClickListener(new ModeClickListener(this, false));
        configCard.setOnClickListener(new ModeClickListener(this, true));

        resultCard.setOnClickListener(new ClickHandler(this, 1, ResultTabPagerActivity.class));
        examCard.setOnClickListener(new ClickHandler(this, 1, ExamActivity.class));

        Log.d("HomeFragment", "onCreateView: ");

        versionText.setText(getResources().getString(R.string.version, "2.2.57"));

        // The policy view may be missing from the layout, so its listener and underlined text are
        // only set when it was found.
        if (policyText != null) {
            policyText.setOnClickListener(new IndexedClickListener(2, this));
            SpannableString content = new SpannableString(getResources().getString(R.string.privacy_policy));
            // The span runs from 0 to the full length, so the whole text is underlined.
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            policyText.setText(content);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);

        practiceCard = v.findViewById(R.id.card_practise);
        configCard = v.findViewById(R.id.card_config);
        resultCard = v.findViewById(R.id.card_proc);
        examCard = v.findViewById(R.id.card_exam);

        versionText = v.findViewById(R.id.version);
        policyText = v.findViewById(R.id.policy);

        return v;
    }
}
