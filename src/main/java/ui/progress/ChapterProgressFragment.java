/*
 * Per-section fragment. onCreate reads the section number from its arguments, publishes it to
 * themeViewModel and sets productId, and then onCreateView binds the views and observes the
 * derived theme name. onResume loads the stored chapter progress, marks the matching stats entry
 * as selected and fills five stat values, and onPause writes the answer state and the error list
 * back. ActionClickListener works on the controller, progress, answerCheck and button fields held
 * here.
 */
package ui.progress;

import app.billing.EventObserver;

import app.billing.ui.BillingFragment;

import progress.ChapterProgress;

import loader.QuestionLoader;

import session.BillingSession;

import quiz.storage.QuizDataStore;

import state.UpdateState;

import model.ErrorContainer;
import model.ErrorQuestion;

import stats.ChapterStats;

import tracker.ErrorTracker;

import com.welritor.app.R;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows one section's chapter progress and question navigation. The state it holds is saved in
 * onPause and restored in onResume.
 */
public class ChapterProgressFragment extends BillingFragment {

    public TextView scoreText, timeText, dateText, statusText, countText, percentText, titleText, hintText, subtitleText;
    public RecyclerView chapterList;
    public QuizDataStore stateController, sessionController, contextHelper;
    public QuestionLoader adapter;
    public ChapterViewModel chapterViewModel;
    public ThemeViewModel themeViewModel;
    public Button prevButton, nextButton, firstButton, retryButton;
    public RelativeLayout contentLayout;
    public ImageView leftIcon, rightIcon;

    /**
     * answerCheck supplies the state, the error container and the reusable entry that action 0 of
     * ActionClickListener reads and updates.
     */
    public ErrorTracker answerCheck;
    /**
     * controller.handler is the QuestionController and controller.value the UpdateState that
     * ActionClickListener reads. progressHelper holds the root view in value, the ChapterStats
     * list in primary and the stats shown in handler.
     */
    public BillingSession progressHelper, controller;
    /**
     * progress and questions are what onPause saves, and when progress.answers is empty, action 0
     * shows a toast instead of evaluating.
     */
    public UpdateState progress;
    public ErrorQuestion answer;
    public ErrorContainer questions;
    public TextView questionText, mistakesText, errorsText, themeTitle; public View finishView;
    @Override
    public final void onPause() {
        // flags the lifecycle callback as handled
        mCalled = true;
        // Each object goes to its own store: the answer state to stateController and the error
        // list to sessionController.
        stateController.saveUpdateState(progress);
        sessionController.saveErrorContainer(questions);
    }

    @Override
    public final void onResume() {
        // flags the lifecycle callback as handled
        mCalled = true;
        ChapterProgress item = contextHelper.loadChapterProgress();
        BillingSession progressHelper = this.progressHelper;
        // Only the first stats entry whose id equals the stored progressLevel is selected, and if
        // none matches, nothing is selected.
        int selectedId = item.progressLevel;
        View root = (View) progressHelper.value;
        for (ChapterStats stats : (ArrayList<ChapterStats>) progressHelper.primary) {
            if (stats.getId() == selectedId) {
                stats.select();
                break;
            }
        }
        // A NullPointerException in any of the five calls is logged and skips the remaining calls,
        // so later stat values can stay unfilled.
        try {
            ChapterStats.showValue(root, R.id.stat_value_1, R.string.stat_1, ((ChapterStats) progressHelper.handler).firstValue());
            ChapterStats.showValue(root, R.id.stat_value_2, R.string.stat_2, ((ChapterStats) progressHelper.handler).secondValue());
            ChapterStats.showValue(root, R.id.stat_value_3, R.string.stat_3, ((ChapterStats) progressHelper.handler).thirdValue());
            ChapterStats.showValue(root, R.id.stat_value_4, R.string.stat_4, ((ChapterStats) progressHelper.handler).fourthValue());
            ChapterStats.showValue(root, R.id.stat_value_5, R.string.stat_5, ((ChapterStats) progressHelper.handler).fifthValue());
        } catch (NullPointerException e) {
            Log.e("ChapterProgressContext", "-------" + e.getMessage());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeViewModel = (ThemeViewModel) new BillingSession(this).get(ThemeViewModel.class);
        Bundle arguments = mArguments;
        // Without arguments the section defaults to 1, but with arguments that lack the
        // section_number key, getInt yields 0.
        int sectionNumber = 1;
        if (arguments != null) {
            sectionNumber = arguments.getInt("section_number");
        }
        themeViewModel.sectionLive.setValue(sectionNumber);
        // Section 2 gives productId "theme2", the same form that ThemeNameFunction and
        // ActionClickListener build.
        productId = "theme" + sectionNumber;
        chapterViewModel = (ChapterViewModel) new BillingSession(this).get(ChapterViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_result, container, false);
        sv = rootView.findViewById(R.id.resultscrollView);
        ll = rootView.findViewById(R.id.contents_container);
        titleText = rootView.findViewById(R.id.heading_proc);
        subtitleText = rootView.findViewById(R.id.subheading_result);
        scoreText = rootView.findViewById(R.id.score_text);
        timeText = rootView.findViewById(R.id.time_text);
        dateText = rootView.findViewById(R.id.date_text);
        chapterList = rootView.findViewById(R.id.chapter_list);
        firstButton = rootView.findViewById(R.id.first_button);
        prevButton = rootView.findViewById(R.id.prev_button);
        nextButton = rootView.findViewById(R.id.next_button);
        retryButton = rootView.findViewById(R.id.retry_button);
        percentText = rootView.findViewById(R.id.result_percent);
        countText = rootView.findViewById(R.id.count_text);
        statusText = rootView.findViewById(R.id.status_label);
        hintText = rootView.findViewById(R.id.label_hint);
        contentLayout = rootView.findViewById(R.id.content_layout);
        leftIcon = rootView.findViewById(R.id.imageView1);
        rightIcon = rootView.findViewById(R.id.imageView2);
        questionText = rootView.findViewById(R.id.question_text); mistakesText = rootView.findViewById(R.id.mistakes_text); errorsText = rootView.findViewById(R.id.errors_text); themeTitle = rootView.findViewById(R.id.theme_title); finishView = rootView.findViewById(R.id.finish_view);
        // themeViewModel was created in onCreate, which runs before this. The observer is bound to
        // the view lifecycle, so it stops with the view rather than with the fragment.
        themeViewModel.themeLive.observe(getViewLifecycleOwner(), new EventObserver(this, 1, rootView));

        return rootView;
    }
}
