/*
 * Wires up the exam screen. onViewCreated reads the question pool, the exam and the timer state
 * from three QuizDataStores, hands the loader, pool and exam to a BillingSession, and binds the
 * exam's id list to the list adapter. The timer state lives in timer.i and drives the Chronometer
 * across pause and resume. onPause writes all three states back, and onResume restarts the clock
 * from the saved elapsed time. onCreateView must run before onViewCreated, because the views it
 * finds are used there.
 */
package app.ui.exam;

import A.j_2;

import A0.l_2;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.ObservedUiUpdater;
import app.session.PauseState;
import com.welritor.app.R;
import exam.ExamState;
import exam.FullQuestions;
import loader.QuestionLoader;
import quiz.storage.QuizDataStore;
import session.BillingSession;

/**
 * The exam: up to 20 questions drawn from a pool that is refilled by rounds, and a 20 minute timer
 * that starts with the first answer. The pool, the exam and the timer are saved on pause.
 */
public class ExamFragment extends Fragment {
    public BillingSession session;
    public TextView summaryText, roundText;
    public FullQuestions pool;
    public QuestionLoader loader;
    public j_2 timer;
    public ExamStateStore stateStore;
    public ExamState examState;
    public ExamViewModel viewModel;
    public ItemAdapter adapter;

    public Chronometer chronometer;
    public RecyclerView examList;
    public RelativeLayout zoomLayout;
    public ImageView zoomImage;
    public QuizDataStore poolStore, examStore, pauseStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is fetched in onCreate so its state LiveData exists before onViewCreated
        // starts observing it.
        viewModel = (ExamViewModel) new BillingSession(this).get(ExamViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_exam, container, false);
        summaryText = view.findViewById(R.id.exam_summary);
        roundText = view.findViewById(R.id.exam_round);
        chronometer = view.findViewById(R.id.exam_timer);
        examList = view.findViewById(R.id.exam_list);
        zoomLayout = view.findViewById(R.id.exam_zoom);
        zoomImage = view.findViewById(R.id.exam_zoom_image);
        return view;
    }

    @Override
    public void onViewCreated() {
        loader = new QuestionLoader(getContext(), null);
        // Kinds 3 to 5 all use name + "_h", so each store gets its own name.
        poolStore = new QuizDataStore(5, getContext(), "exam_pool");
        examStore = new QuizDataStore(4, getContext(), "exam_state");
        pauseStore = new QuizDataStore(3, getContext(), "exam_pause");
        // Each read falls back to a default when its file can't be read. A first launch therefore
        // starts with an exam holding no questions and a stopped clock.
        pool = ExamStateStore.readFullQuestions(poolStore);
        examState = ExamStateStore.readExamState(examStore);
        PauseState pause = ExamStateStore.readPauseState(pauseStore);

        session = new BillingSession();
        session.first = loader;
        session.second = pool;
        session.extra = examState;
        stateStore = new ExamStateStore(examState, examStore);

        // timer.h holds the Chronometer and timer.i holds the PauseState. onPause and onResume
        // read the PauseState back from timer.i.
        timer = new j_2(0, false);
        timer.h = chronometer;
        timer.i = pause;
        chronometer.setOnChronometerTickListener(new ChronometerTickListener(new l_2(0, this)));

        viewModel.state.observe(getViewLifecycleOwner(), new ObservedUiUpdater(2, this));
        // Draws a new exam into examState.ids when it is empty, and shows the summary.
        new ObservedUiUpdater(2, this).onChanged(examState);

        examList.setLayoutManager(new LinearLayoutManager(1));
        // The adapter wraps the live ids list, so answering removes the right row.
        adapter = new ItemAdapter(loader, examState.ids, new BillingSession(zoomLayout, zoomImage), new l_2(0, this), 1);
        examList.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        PauseState pause = (PauseState) timer.i;
        if (pause.running) {
            // Elapsed time is measured from the chronometer base. For example, base 10 000 ms and
            // now 70 000 ms stores 60 000 ms, one minute.
            pause.elapsed = SystemClock.elapsedRealtime() - chronometer.getBase();
            chronometer.stop();
        }
        // All three stores are written on every pause, even when the clock was never started.
        pauseStore.savePauseState(pause);
        examStore.saveExamState(examState);
        poolStore.saveFullQuestions(pool);
    }

    @Override
    public void onResume() {
        super.onResume();
        PauseState pause = (PauseState) timer.i;
        if (pause.running) {
            // Moving the base back by the saved elapsed time resumes the count where it stopped.
            // With 60 000 ms saved and now 500 000 ms, the base becomes 440 000 ms and the display
            // reads 1:00.
            chronometer.setBase(SystemClock.elapsedRealtime() - pause.elapsed);
            chronometer.start();
        }
        // Rebinds every row so the list matches the current ids list after returning to the
        // screen.
        adapter.notifyDataSetChanged();
    }
}
