/*
 * Adapts lists to RecyclerView rows in four modes fixed at construction. Mode 0 shows the answer
 * options of one exam question. Mode 1 shows exam questions by id, each with its own nested mode 0
 * list. Modes 2 and 3 show options for chapter progress and error review through
 * ChapterViewHolder. The context, listener and icon loader fields are cast per mode, so callers
 * must pass the types each mode expects. Answers picked in rows reach holders and fragments
 * through CheckedChangeListener and ClickHandler.
 */
package app.ui.exam;

import A0.l_2;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.view.LayoutInflater;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.app.R;

import session.BillingSession;
import loader.QuestionLoader;
import images.ImageBinder;
import app.list.KeyExtractor;
import app.model.Answer;
import app.model.AnswerOption;
import model.ErrorQuestion;
import model.Question;
import quiz.storage.QuestionController;
import state.UpdateState;
import ui.progress.ChapterViewHolder;



import i.m_2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

// mode 0: answer options of a question, 1: questions, 2: chapter progress options, 3: error review options
public final class ItemAdapter extends RecyclerView.Adapter {
    /**
     * Modes 1 to 3 sort this list in place on every bind, so the caller sees the new order.
     */
    public final List items;
    public final Object context;
    public final BillingSession iconLoader;
    public final int mode;
    public final Object listener;

    public ItemAdapter(Object context, List list, BillingSession iconLoader, Object listener, int mode) {
        this.mode = mode;
        this.context = context;
        items = list;
        this.iconLoader = iconLoader;
        this.listener = listener;
    }

    /**
     * Builds an error-review adapter in mode 3, whose listener holds the answers to highlight.
     */
    public ItemAdapter(Context context, List list, ErrorQuestion listener, BillingSession iconLoader) {
        mode = 3;
        this.context = context;
        items = list;
        this.listener = listener;
        this.iconLoader = iconLoader;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent) {
        return switch (mode) {
            // Modes 0, 2 and 3 inflate the same option row layout; mode 3 gives its holder no
            // BillingSession.
            case 0 -> {
                var view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_answer_option, parent, false);
                yield new ExamItemViewHolder(view);
            }
            case 1 -> {
                var view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_question, parent, false);
                // The context must be a QuestionLoader here, because the holder loads its question
                // list from it.
                yield new QuestionViewHolder(view, (QuestionLoader) context);
            }
            case 2 -> {
                var view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_answer_option, parent,
                                false);
                yield new ChapterViewHolder(view, (BillingSession) context);
            }
            default -> {
                var view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_answer_option, parent,
                                false);
                yield new ChapterViewHolder(view, null);
            }
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0 -> {
                var answer = (ExamItemViewHolder) holder;
                var item = (AnswerOption) items.get(position);
                // Each row shows the option key and text through the option_format string and
                // scales its image to the screen size.
                var text = String.format(((Context) context).getString(R.string.option_format), item.key, item.text);
                answer.checkBox.setText(text);
                int width = ((Context) context).getResources().getDisplayMetrics().widthPixels;
                int height = ((Context) context).getResources().getDisplayMetrics().heightPixels;
                ImageBinder.bind(answer.imageView, item, iconLoader, width, height);
                // A new listener is attached on each bind; the listener field is expected to be
                // the wrapper whose h field holds the QuestionViewHolder.
                answer.checkBox.setOnCheckedChangeListener(new CheckedChangeListener((l_2) listener, item, 0));
            }
            case 1 -> {
                // Items here are question ids, sorted before the position is read, so each
                // position maps to the sorted order.
                items.sort(new sorting.OrderComparator(1));
                var holder1 = (QuestionViewHolder) holder;
                int key = (Integer) items.get(position);
                List<Question> questions = holder1.answers;
                // If the id is not among the loaded questions, pos stays 0 and the first loaded
                // question is shown; e.g. id 42 missing from a list that starts with id 7 shows
                // question 7.
                var pos = 0;
                for (var x : questions) {
                    if (x.id == key) {
                        pos = questions.indexOf(x);
                        break;
                    }
                }
                var item = (Question) holder1.answers.get(pos);
                holder1.selectedItem = item;
                holder1.titleView.setHeight(0);
                var title = "#";
                holder1.titleView.setText(title);
                int width = ((Context) holder1.adapterHost.context).getResources().getDisplayMetrics().widthPixels;
                int height = ((Context) holder1.adapterHost.context).getResources().getDisplayMetrics().heightPixels;
                ImageBinder.bind(holder1.imageView, item, iconLoader, width, height);
                holder1.countView.setWidth(0);
                var count = item.text;
                holder1.countView.setText(count);
                holder1.choiceList.setHasFixedSize(false);
                var layoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
                holder1.choiceList.setLayoutManager(layoutManager);
                // A fresh choices list and nested adapter are made on every bind, so rebinding a
                // recycled holder drops earlier selections.
                holder1.choices = new ArrayList<>();
                // The new l_2 wrapper carries this holder so the mode 0 option listeners can add
                // to its choices.
                var adapter = new ItemAdapter((Context) holder1.adapterHost.context, item.options, iconLoader, new l_2(3, holder1), 0);
                holder1.choiceList.setAdapter(adapter);
                var button = holder1.actionButton;
                // ClickHandler reads the h field of this adapter's listener as the ExamFragment.
                button.setOnClickListener(new ClickHandler(holder1, 0, (l_2) listener));
            }
            case 2 -> {
                // Options are sorted by the key from KeyExtractor, so rows follow key order rather
                // than source order.
                items.sort(Comparator.comparing(new KeyExtractor()));
                var chapterViewHolder = (ChapterViewHolder) holder;
                var item = (AnswerOption) items.get(position);
                var text = String.format(((Context) ((QuestionLoader) chapterViewHolder.host.questionLoader).context).getString(R.string.option_format), item.key, item.text);
                chapterViewHolder.checkBox.setText(text);
                int width = ((Context) ((QuestionLoader) chapterViewHolder.host.questionLoader).context).getResources().getDisplayMetrics().widthPixels;
                int height = ((Context) ((QuestionLoader) chapterViewHolder.host.questionLoader).context).getResources().getDisplayMetrics().heightPixels;
                ImageBinder.bind(chapterViewHolder.icon, item, iconLoader, width, height);
                var updateState = (UpdateState) chapterViewHolder.host.value;
                // Outside review mode the controller decides the checkbox state. An option whose
                // key matches a recorded answer gets the row_right or row_wrong transition
                // background, chosen by that answer's correctness and animated over 600 ms; only
                // the first matching answer counts.
                if (!updateState.reviewMode) {
                    chapterViewHolder.checkBox.setChecked(((QuestionController) chapterViewHolder.host.handler).isChecked(item.correct));
                    var res = ((Context) ((QuestionLoader) chapterViewHolder.host.questionLoader).context).getResources();
                    for (Answer answer : (List<Answer>) updateState.answers) {
                        if (item.key.equals(answer.key)) {
                            var drawable = answer.correct ? ((TransitionDrawable) ResourcesCompat.getDrawable(res, R.drawable.row_right, null))
                                    : ((TransitionDrawable) ResourcesCompat.getDrawable(res, R.drawable.row_wrong, null));
                            chapterViewHolder.container.setBackground(drawable);
                            if (drawable != null)
                                drawable.startTransition(600);
                            break;
                        }
                    }
                }
                // The listener is attached after setChecked, so restoring the checkbox does not go
                // through this new listener.
                chapterViewHolder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener((m_2) listener, item, 1));
                // The controller of the BillingSession passed as context decides whether the box
                // can be toggled.
                chapterViewHolder.checkBox.setClickable(((QuestionController) ((BillingSession) context).handler).isClickable());
            }
            default -> {
                items.sort(Comparator.comparing(new KeyExtractor()));
                var item = (AnswerOption) items.get(position);
                var holder1 = (ChapterViewHolder) holder;
                var text = String.format(((Context) context).getString(R.string.option_format), item.key, item.text);
                holder1.checkBox.setText(text);
                int width = ((Context) context).getResources().getDisplayMetrics().widthPixels;
                int height = ((Context) context).getResources().getDisplayMetrics().heightPixels;
                ImageBinder.bind(holder1.icon, item, iconLoader, width, height);
                // Review rows show each option's own correctness and cannot be toggled; a null
                // answers list leaves the backgrounds unchanged, and matched rows animate over
                // 1400 ms.
                holder1.checkBox.setChecked(item.correct);
                holder1.checkBox.setClickable(false);
                var res = ((Context) context).getResources();
                List<Answer> errors = ((ErrorQuestion) listener).answers;
                if (errors != null) {
                    for (var answer : errors) {
                        if (item.key.equals(answer.key)) {
                            var drawable = answer.correct ? ((TransitionDrawable) ResourcesCompat.getDrawable(res, R.drawable.row_right, null))
                                    : ((TransitionDrawable) ResourcesCompat.getDrawable(res, R.drawable.row_wrong, null));
                            holder1.container.setBackground(drawable);
                            if (drawable != null)
                                drawable.startTransition(1400);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Every mode counts the items list.
        return switch (mode) {
            case 0 -> items.size();
            case 1 -> items.size();
            case 2 -> items.size();
            default -> items.size();
        };
    }
}
