/*
 * Shows the stored result of one exam as a list of its questions. onCreateView inflates the
 * layout, finds the list and the loading indicator views, and creates the QuestionLoader and
 * BillingSession. onViewCreated uses those fields, so it must run after onCreateView. It reads the
 * exam id from the arguments, loads the daily statistics from the result store, and gives the list
 * a mode-0 SectionAdapter over the question ids of the matching entry.
 */
package app.list;

import android.content.Context;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.app.R;

import loader.QuestionLoader;
import session.BillingSession;
import stats.DailyStats;
import quiz.storage.QuizDataStore;

import java.util.ArrayList;
import java.util.Iterator;

public class ResultFragment extends Fragment {
    public int examId;
    public QuestionLoader helper;
    public RecyclerView recyclerView;
    public BillingSession loader;

    @Override
    public final void onViewCreated() {

        BaseBundle arguments = mArguments;
        // Without arguments, examId keeps its default of 0, so only a statistics entry with id 0
        // can match.
        if (arguments != null)
            examId = arguments.getInt("arg_EXAM_id");

        final Context context = getContext();
        QuizDataStore db = new QuizDataStore(6, context, "simulacrum_xx_result");
        ArrayList dbStatistics = db.loadDailyStats();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Iterator it = dbStatistics.iterator();
        // Each matching entry replaces the adapter, so if several entries share the exam id, the
        // last one is shown. If none matches, the list is left without an adapter.
        while (it.hasNext()) {
            DailyStats d = (DailyStats) it.next();
            if (d.examId == examId) {
                SectionAdapter adapter = new SectionAdapter(helper, d.questions, loader, 0);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.activity_error, container, false);
        recyclerView = view.findViewById(R.id.simpleList);
        RelativeLayout radioGroup = view.findViewById(R.id.loaderLayout);
        ImageView imageView = view.findViewById(R.id.loaderImage);
        helper = new QuestionLoader(getContext(), null);
        // The loader is built from the loading layout and its image and is later handed to every
        // adapter that loads images.
        loader = new BillingSession(radioGroup, imageView);
        return view;
    }

}
