/*
 * Observer whose job depends on the kind passed at construction. Kind 0 wraps another observer for
 * a SingleLiveEvent and passes a value on only while the event's pending flag is set, clearing the
 * flag in the same atomic step, so each setValue reaches the wrapped observer at most once. Any
 * other kind receives a chapter id string and sets up a ChapterProgressFragment for it: it builds
 * the question loader, loads stored progress and error data, creates a session with a question
 * controller, wires the navigation buttons and the chapter list, and then attaches a second
 * session that holds the view passed as delegate.
 */
package app.billing;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import stats.ChapterStats;

import loader.QuestionLoader;
import quiz.storage.QuestionController;
import quiz.storage.QuizDataStore;
import session.BillingSession;
import ui.progress.ActionClickListener;
import ui.progress.ChapterProgressFragment;
import ui.progress.ChapterViewModel;
import state.UpdateState;

public final class EventObserver implements Observer {
    /**
     * Picks the branch in onChanged: 0 forwards single events, and any other value runs chapter
     * setup.
     */
    public final int kind;
    /**
     * A SingleLiveEvent for kind 0 and a ChapterProgressFragment otherwise; it is cast without a
     * check, so an owner of the wrong type throws ClassCastException.
     */
    public final Object owner;
    /**
     * The wrapped Observer for kind 0; in the chapter branch it is read as the View stored in the
     * second session.
     */
    public final Object delegate;

    public EventObserver(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.delegate = obj2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // Forwards a change only once per pending value.
                SingleLiveEvent singleLiveEvent = (SingleLiveEvent) owner;
                Observer observer = (Observer) delegate;
                // compareAndSet changes true to false in one step, so after one setValue only the
                // first onChanged call forwards the value and any later call with the flag already
                // false is dropped.
                if (((AtomicBoolean) singleLiveEvent.pending).compareAndSet(true, false)) {
                    observer.onChanged(obj);
                    return;
                }
                return;
            default:
                String id = (String) obj;
                ChapterProgressFragment chapterProgressFragment = (ChapterProgressFragment) owner;
                chapterProgressFragment.getClass();
                Log.d("BillingFragment", "CHAPTER_ID: " + id);
                // Only the id "theme1" hides the theme title; for other ids the title's visibility
                // is left as it was.
                if (id.equals("theme1")) {
                    chapterProgressFragment.themeTitle.setVisibility(View.GONE);
                }
                chapterProgressFragment.adapter = new QuestionLoader(chapterProgressFragment.getContext(), id);
                // Stored progress is loaded before the session is built because its reviewMode
                // flag picks the controller variant below.
                chapterProgressFragment.stateController = new QuizDataStore(7, chapterProgressFragment.getContext(), id);
                UpdateState updateState = chapterProgressFragment.stateController.loadUpdateState();
                chapterProgressFragment.progress = updateState;
                chapterProgressFragment.sessionController = new QuizDataStore(0, chapterProgressFragment.getContext(), id);
                chapterProgressFragment.questions = chapterProgressFragment.sessionController.loadErrorContainer();
                QuestionLoader error = chapterProgressFragment.adapter;
                UpdateState progress = chapterProgressFragment.progress;
                BillingSession billingSession = new BillingSession();
                billingSession.questionLoader = error;
                billingSession.value = progress;
                // Controller variant 1 is used in review mode and variant 0 otherwise; both get
                // the same loader and progress.
                billingSession.handler = updateState.reviewMode ? new QuestionController(error, progress, 1) : new QuestionController(error, progress, 0);
                chapterProgressFragment.controller = billingSession;
                chapterProgressFragment.chapterViewModel.chapters = chapterProgressFragment.adapter.loadChapters();
                ChapterViewModel chapterViewModel = chapterProgressFragment.chapterViewModel;
                // The question id from the loaded progress seeds chapterIdLive, so observers of
                // the view model start at the saved position.
                int i = ((UpdateState) chapterProgressFragment.controller.value).questionId;
                chapterViewModel.chapterIdLive.setValue(i);
                // Listener kinds map as 0 to first, 2 to previous, 1 to next and 3 to retry, so
                // the numbers do not follow button order.
                chapterProgressFragment.firstButton.setOnClickListener(new ActionClickListener(chapterProgressFragment, 0));
                chapterProgressFragment.prevButton.setOnClickListener(new ActionClickListener(chapterProgressFragment, 2));
                chapterProgressFragment.nextButton.setOnClickListener(new ActionClickListener(chapterProgressFragment, 1));
                chapterProgressFragment.retryButton.setOnClickListener(new ActionClickListener(chapterProgressFragment, 3));
                ((QuestionController) chapterProgressFragment.controller.handler).updatePrevButton(chapterProgressFragment.prevButton);
                ((QuestionController) chapterProgressFragment.controller.handler).updateNextButton(chapterProgressFragment.nextButton);
                chapterProgressFragment.chapterList.setHasFixedSize(true);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(chapterProgressFragment.getContext());
                chapterProgressFragment.chapterList.setLayoutManager(linearLayoutManager);
                // Observing with the view lifecycle owner stops updates to the list once the
                // fragment's view is destroyed.
                chapterProgressFragment.chapterViewModel.chapterLive.observe(chapterProgressFragment.getViewLifecycleOwner(), new ObservedUiUpdater(3, chapterProgressFragment));
                chapterProgressFragment.contextHelper = new QuizDataStore(2, chapterProgressFragment.getContext(), id);
                // In this branch the delegate must be a View, or the cast fails.
                View view = (View) delegate;
                BillingSession billingSession2 = new BillingSession();
                billingSession2.primary = new ArrayList<>();
                billingSession2.value = view;
                billingSession2.handler = new ChapterStats(billingSession2, 0);
                billingSession2.handler = new ChapterStats(billingSession2, 1);
                billingSession2.handler = new ChapterStats(billingSession2, 2);
                billingSession2.handler = new ChapterStats(billingSession2, 3);
                billingSession2.handler = new ChapterStats(billingSession2, 4);
                billingSession2.handler = new ChapterStats(billingSession2, 5);
                chapterProgressFragment.progressHelper = billingSession2;
                return;
        }
    }
}
