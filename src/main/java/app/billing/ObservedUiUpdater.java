/*
 * Updates the UI from androidx Observer callbacks, with kind choosing how data and target are
 * read. Kind 0 fills a product's title, description and price into BillingViews, and kind 1 passes
 * a purchase list to a BillingSession. Kind 2 draws exam questions and fills the summary on an
 * ExamFragment. Kind 3 renders one question with its badges and counters on a
 * ChapterProgressFragment. Any other kind builds the section list for a chapter id on a
 * SectionFragment. Each branch casts data and target to the types it expects, so a mismatched kind
 * and target throws ClassCastException.
 */
package app.billing;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.list.SectionAdapter;
import app.ui.exam.ExamFragment;
import app.ui.exam.ItemAdapter;

import billingapi.ProductInfo;

import section.SectionFragment;

import com.google.android.gms.internal.play_billing.B_2;

import exam.ExamState;
import exam.FullQuestions;

import tracker.ErrorTracker;

import loader.QuestionLoader;

import images.ImageBinder;

import model.ErrorContainer;
import model.ErrorQuestion;
import model.Question;
import quiz.QuestionSet;

import session.BillingSession;

import state.UpdateState;

import quiz.storage.QuestionController;
import quiz.storage.QuizDataStore;

import ui.progress.ChapterProgressFragment;

import views.BillingViews;
import i.m_2;

import java.util.ArrayList;
import java.util.List;

public final class ObservedUiUpdater implements Observer {

    /**
     * Fixed at construction; it selects the branch in onChanged and decides how target is cast.
     */
    public final int kind;
    public final Object target;

    public ObservedUiUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object data) {
        Object target = this.target;
        switch (kind) {

            case 0: {
                ProductInfo product = (ProductInfo) data;
                BillingViews holder = (BillingViews) target;
                TextView text2 = (TextView) holder.titleView;
                text2.setText(product.title);
                TextView text1 = (TextView) holder.subtitleView;
                text1.setText(product.description);
                // The price is shown only when offerDetails() returns non-null; otherwise the
                // button keeps its current text.
                if (product.offerDetails() != null) {
                    Button btn = (Button) holder.purchaseButton;
                    btn.setText(product.offerDetails().price);
                }
                return;
            }

            case 1: {
                List purchases = (List) data;
                BillingSession billingSession = (BillingSession) target;
                // getClass() throws NullPointerException for a null session before the list is
                // checked.
                billingSession.getClass();
                // A null purchase list is ignored. Each purchase is handed to an ActionConsumer of
                // mode 3.
                if (purchases != null) {
                    ActionConsumer c = new ActionConsumer(3, billingSession);

                    purchases.forEach(c);
                }
                return;
            }

            case 2: {
                // The observed ExamState is used only for the id count in the summary line.
                QuestionSet finalData = (ExamState) data;
                ExamFragment fragment = (ExamFragment) target;
                BillingSession questionHelper = fragment.session;
                FullQuestions fullQuestions = (FullQuestions) questionHelper.second;
                // The pool is refilled only when both the pool and the current exam are empty.
                // Every question from the loader is then added by id, and round goes up by one,
                // which the round label below displays.
                if (fullQuestions.ids.isEmpty() && ((ExamState) questionHelper.extra).ids.isEmpty()) {
                    QuestionLoader questionLoader = (QuestionLoader) questionHelper.first;
                    questionLoader.getClass();
                    ArrayList ids = new ArrayList();

                    for (Object element : questionLoader.loadQuestions()) {
                        ids.add(Integer.valueOf(((Question) element).id));
                    }
                    fullQuestions.ids = ids;
                    fullQuestions.round++;
                }

                questionHelper = fragment.session;
                ExamState examState = (ExamState) questionHelper.extra;
                // A new exam is drawn only when the exam's id list is empty, so an exam in
                // progress keeps its questions.
                if (examState.ids.isEmpty()) {
                    // Draws random pool indexes until the exam holds 20 ids or the pool runs out.
                    // A drawn id moves from the pool to the exam; an id already in the exam stays
                    // in the pool, and the loop draws again. Example: a pool of 12 ids gives an
                    // exam of 12 and leaves the pool empty.
                    while (examState.ids.size() < 20) {
                        QuestionSet question = (FullQuestions) questionHelper.second;
                        if (question.ids.isEmpty()) {
                            break;
                        }

                        int max = question.ids.size();
                        // Math.random() is below 1, so the index always falls in the range 0 to
                        // max-1.
                        int randomId = (int) (Math.random() * (double) max);
                        Integer id = (Integer) question.ids.get(randomId);
                        if (!examState.ids.contains(id)) {
                            examState.ids.add(id);
                            question.ids.remove(randomId);
                        }
                    }

                    // Records the drawn count, which is below 20 when the pool was short.
                    examState.numberOfQuestionsOnExam = examState.ids.size();
                }

                // The summary arguments are, in order: the pool size, the total number of
                // questions from the loader, and the size of the observed exam.
                fragment.summaryText.setText(fragment.getResources().getString(2131820623, new Object[]{String.valueOf(fragment.pool.ids.size()), String.valueOf(fragment.loader.loadQuestions().size()), String.valueOf(finalData.ids.size())}));
                fragment.roundText.setText(fragment.getResources().getString(2131820779, new Object[]{String.valueOf(fragment.pool.round)}));
                return;
            }

            case 3: {
                Question question = (Question) data;
                // Rendering a question replaces the fragment's answer and ErrorTracker, so state
                // from the previous question is dropped.
                ChapterProgressFragment questionFragment = (ChapterProgressFragment) target;
                B_2.T(questionFragment.subtitleText, question.date);
                B_2.T(questionFragment.hintText, question.name);
                questionFragment.questionText.setText(question.text);
                questionFragment.answer = new ErrorQuestion();
                questionFragment.answerCheck = new ErrorTracker(question.options, questionFragment.progress.answers, questionFragment.progress, questionFragment.questions, questionFragment.answer);
                Resources resources = questionFragment.getResources();
                TextView answerButton = questionFragment.statusText;
                // Outside review mode, a correct answer gets one badge with an 800 ms transition
                // and a text. The else-if is reached only in review mode, because the non-review
                // correct case is caught first. There the badge appears, with an 1800 ms
                // transition and no text, only when there are mistakes. The last branch is a wrong
                // answer outside review mode.
                if (!questionFragment.progress.reviewMode && questionFragment.answerCheck.isCorrect()) {
                    answerButton.setVisibility(View.VISIBLE);
                    TransitionDrawable drawable = (TransitionDrawable) ResourcesCompat.getDrawable(resources, 2131165508, null);
                    answerButton.setBackground(drawable);
                    // getDrawable can return null, so the transition is started only on a real
                    // drawable.
                    if (drawable != null) {
                        drawable.startTransition(800);
                    }

                    answerButton.setText(2131820624);
                } else if (questionFragment.progress.reviewMode || questionFragment.answerCheck.isCorrect()) {
                    ErrorTracker answerState = questionFragment.answerCheck;
                    if (answerState.mistakeCount() > 0) {
                        answerButton.setVisibility(View.VISIBLE);
                        TransitionDrawable drawable = (TransitionDrawable) ResourcesCompat.getDrawable(resources, 2131165430, null);
                        answerButton.setBackground(drawable);
                        if (drawable != null) {
                            drawable.startTransition(1800);
                        }

                        answerButton.setText("");
                    } else {
                        answerButton.setVisibility(View.GONE);
                    }
                } else {
                    answerButton.setVisibility(View.VISIBLE);
                    TransitionDrawable drawable = (TransitionDrawable) ResourcesCompat.getDrawable(resources, 2131165510, null);
                    answerButton.setBackground(drawable);
                    if (drawable != null) {
                        drawable.startTransition(800);
                    }

                    answerButton.setText(2131820646);
                }

                TextView titleText = questionFragment.titleText;
                titleText.setWidth(0);
                titleText.setText(question.title);
                UpdateState controller = questionFragment.progress;
                // In review mode the saved answers are cleared after the ErrorTracker constructor
                // has already received this list.
                if (controller.reviewMode) {
                    controller.answers.clear();
                }

                RelativeLayout containerView = questionFragment.contentLayout;
                ImageView iconView = questionFragment.rightIcon;
                BillingSession inAppSession = new BillingSession(containerView, iconView);

                // The screen size in pixels, taken from the adapter's context, is passed to the
                // image binding.
                int inAppWindowWidth = ((Context) questionFragment.adapter.context).getResources().getDisplayMetrics().widthPixels;
                Context context = (Context) questionFragment.adapter.context;
                int inAppWindowHeight = context.getResources().getDisplayMetrics().heightPixels;

                ImageBinder.bind(questionFragment.leftIcon, question, inAppSession, inAppWindowWidth, inAppWindowHeight);
                BillingSession quiz = questionFragment.controller;
                m_2 inAppClickListener = new m_2(questionFragment);
                List content = question.options;
                ItemAdapter adapter = new ItemAdapter(quiz, content, inAppSession, inAppClickListener, 2);
                questionFragment.chapterList.setAdapter(adapter);
                TextView summaryView = questionFragment.percentText;
                QuestionController progress = (QuestionController) questionFragment.controller.handler;
                summaryView.setText(progress.summary());

                StringBuilder counterBuilder = new StringBuilder();
                QuestionController counterProgress = (QuestionController) questionFragment.controller.handler;
                // The counter reads answered/total, for example 7/20.
                String counterLabel = counterBuilder.append(counterProgress.answeredCount()).append("/").append(questionFragment.adapter.questionList().size()).toString();
                questionFragment.countText.setText(counterLabel);
                Drawable drawable2;
                // The mistakes and errors badges each use one drawable at a count of zero and
                // another for any positive count.
                if (questionFragment.answerCheck.mistakeCount() == 0) {
                    drawable2 = ResourcesCompat.getDrawable(resources, 2131165507, null);
                } else {
                    drawable2 = ResourcesCompat.getDrawable(resources, 2131165509, null);
                }

                questionFragment.mistakesText.setBackground(drawable2);
                questionFragment.mistakesText.setText(String.valueOf(questionFragment.answerCheck.mistakeCount()));
                ErrorContainer errorContainer = (ErrorContainer) questionFragment.answerCheck.errors;
                if (errorContainer.errors.size() == 0) {
                    drawable2 = ResourcesCompat.getDrawable(resources, 2131165507, null);
                } else {
                    drawable2 = ResourcesCompat.getDrawable(resources, 2131165509, null);
                }

                questionFragment.errorsText.setBackground(drawable2);
                questionFragment.errorsText.setText(String.valueOf(((ErrorContainer) questionFragment.answerCheck.errors).errors.size()));
                TextView scoreView = questionFragment.scoreText;
                UpdateState scoreState = questionFragment.progress;
                scoreView.setText(String.valueOf(scoreState.score));
                // The finish view is shown only when every question is answered and the score is
                // above 0.
                if (((QuestionController) questionFragment.controller.handler).answeredCount() == questionFragment.adapter.questionList().size() && questionFragment.progress.score > 0) {
                    questionFragment.finishView.setVisibility(View.VISIBLE);
                } else {
                    questionFragment.finishView.setVisibility(View.GONE);
                }
                return;
            }

            default: {
                // data is the chapter id. Each change loads that chapter's questions and stored
                // errors into a new SectionAdapter.
                String chapterId = (String) data;
                SectionFragment chapterListHolder = (SectionFragment) target;
                Context context = chapterListHolder.getContext();
                QuestionLoader q = new QuestionLoader(context, chapterId);
                QuizDataStore store = new QuizDataStore(0, context, chapterId);
                ErrorContainer session = store.loadErrorContainer();
                BillingSession listSession = new BillingSession(chapterListHolder.containerView, chapterListHolder.iconView);
                chapterListHolder.recyclerView.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(chapterListHolder.getContext());
                chapterListHolder.recyclerView.setLayoutManager(layoutManager);
                SectionAdapter adapter = new SectionAdapter(q, session, listSession, 1);
                chapterListHolder.recyclerView.setAdapter(adapter);
                return;
            }
        }

    }

}
