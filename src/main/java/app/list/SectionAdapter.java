/*
 * Lists the questions of an exam result in one of two modes, chosen by the constructor's last
 * argument. Mode 0 takes a List of Integer question ids; any other value takes an ErrorContainer
 * whose errors are ErrorQuestion entries. getItemCount sets the isEmpty flag, and
 * onCreateViewHolder and onBindViewHolder read it, so an empty source gives a single placeholder
 * row. Each bound row looks up its Question by id in the QuestionLoader, fills the text, image and
 * count views, and gives its nested list an adapter over the question's options: CheckAdapter in
 * mode 0, ItemAdapter with the error entry otherwise.
 */
package app.list;

import model.ErrorContainer;
import model.ErrorQuestion;
import model.Question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.play_billing.B_2;
import com.welritor.app.R;


import images.ImageBinder;
import loader.QuestionLoader;
import session.BillingSession;
import sorting.OrderComparator;

import app.ui.exam.ItemAdapter;

import java.util.Iterator;
import java.util.List;

public final class SectionAdapter extends RecyclerView.Adapter {
    /**
     * 0 selects the id-list path, and every other value selects the ErrorContainer path in all
     * three overrides.
     */
    public final int mode;
    // 1 while there is nothing to show; a single placeholder row is used then
    public int isEmpty = 0;
    /**
     * Its runtime type must match mode: a List of Integer ids for mode 0, otherwise an
     * ErrorContainer. A mismatch throws ClassCastException at the first cast.
     */
    public final Object data;
    public final QuestionLoader helper;
    public final BillingSession loader;

    public SectionAdapter(QuestionLoader helper, Object obj, BillingSession loader, int i) {
        this.mode = i;
        this.helper = helper;
        this.loader = loader;
        this.data = obj;
    }

    @Override
    public final int getItemCount() {
        // Besides counting, this records emptiness for the other callbacks. For example, an empty
        // list returns 1 and sets isEmpty to 1, so exactly one placeholder row is created and left
        // unbound.
        switch (mode) {
            case 0: {
                List arrayList = (List) data;
                if (arrayList.size() == 0) {
                    isEmpty = 1;
                    return 1;
                }
                isEmpty = 0;
                return arrayList.size();
            }
            default: {
                ErrorContainer dailyStats = (ErrorContainer) data;
                if (dailyStats.errors.size() == 0) {
                    isEmpty = 1;
                    return 1;
                }
                isEmpty = 0;
                return dailyStats.errors.size();
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (mode) {
            case 0: {
                DetailViewHolder holder = (DetailViewHolder) viewHolder;
                // For the placeholder row nothing is bound, and the inflated error layout shows as
                // it is.
                if (isEmpty == 0) {
                    List dailyStats = (List) this.data;
                    // In this mode the position indexes the id list directly in its given order,
                    // with no sorting.
                    int intValue = ((Integer) dailyStats.get(position)).intValue();
                    RecyclerView recyclerView = holder.recyclerView;
                    recyclerView.setHasFixedSize(true);
                    QuestionLoader context = this.helper;
                    recyclerView.setLayoutManager(new LinearLayoutManager(1));
                    // This is a linear search over every loaded question on each bind, and the
                    // first id match wins. If nothing matches, the row is hidden, so a recycled row
                    // shows no other question's content.
                    Iterator it = context.loadExamQuestions().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            Question q = (Question) it.next();
                            if (q.id == intValue) {
                                holder.itemView.setVisibility(View.VISIBLE);
                                TextView textView = holder.titleView;
                                B_2.T(textView, q.title);
                                B_2.T(holder.subtitleView, q.publication);
                                B_2.T(holder.dateView, q.date);
                                holder.nameView.setText(q.name);
                                // Mode 0 has no answer date, so the code view is given an empty
                                // string.
                                B_2.T(holder.codeView, "");
                                // The loader's context field is cast to Context to read the screen
                                // size for image loading and to build the nested adapter.
                                Context context2 = (Context) context.context;
                                int widthPixels = context2.getResources().getDisplayMetrics().widthPixels;
                                int heightPixels = context2.getResources().getDisplayMetrics().heightPixels;
                                ImageView imageView = holder.imageView;
                                BillingSession billingSession = this.loader;
                                ImageBinder.bind(imageView, q, billingSession, widthPixels, heightPixels);
                                TextView countView = holder.countView;
                                countView.setWidth(0);
                                countView.setText(q.text);
                                List list = q.options;
                                // A new CheckAdapter is created on every bind, and it sorts
                                // q.options by key in place when its rows bind.
                                recyclerView.setAdapter(new CheckAdapter(context2, list, billingSession));
                                break;
                            }
                        } else {
                            // INVISIBLE keeps the row's space in the list but hides any content
                            // left from a recycled row.
                            holder.itemView.setVisibility(View.INVISIBLE);
                            break;
                        }
                    }
                }
                break;
            }
            default: {
                DetailViewHolder holder = (DetailViewHolder) viewHolder;
                if (isEmpty == 0) {
                    ErrorContainer dailyStats = (ErrorContainer) this.data;
                    List list = dailyStats.errors;
                    int i = 3;
                    // The errors list is sorted in place on every bind before the lookup, so the
                    // position counts in the order that OrderComparator(3) gives, not in insertion
                    // order.
                    list.sort(new OrderComparator(i));
                    ErrorQuestion errorQuestion = (ErrorQuestion) dailyStats.errors.get(position);
                    // This id is matched against the error question set loaded below, not against
                    // the exam questions.
                    int j = errorQuestion.questionId;
                    RecyclerView recyclerView = holder.recyclerView;
                    recyclerView.setHasFixedSize(true);
                    QuestionLoader context = this.helper;
                    recyclerView.setLayoutManager(new LinearLayoutManager(1));
                    // Error ids are looked up in loadErrorQuestions, not in the exam question set.
                    // As in mode 0, a row whose id matches nothing is hidden.
                    Iterator it = context.loadErrorQuestions().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            Question q = (Question) it.next();
                            if (q.id == j) {
                                holder.itemView.setVisibility(View.VISIBLE);
                                TextView textView = holder.titleView;
                                B_2.T(textView, q.title);
                                B_2.T(holder.subtitleView, q.publication);
                                B_2.T(holder.dateView, q.date);
                                holder.nameView.setText(q.name);
                                // In the error mode, the code view shows the error entry's
                                // answerDate.
                                String userCode = errorQuestion.answerDate;
                                holder.codeView.setText(userCode);
                                Context context2 = (Context) context.context;
                                int widthPixels = context2.getResources().getDisplayMetrics().widthPixels;
                                int heightPixels = context2.getResources().getDisplayMetrics().heightPixels;
                                ImageView imageView = holder.imageView;
                                BillingSession billingSession = this.loader;
                                ImageBinder.bind(imageView, q, billingSession, widthPixels, heightPixels);
                                TextView countView = holder.countView;
                                countView.setWidth(0);
                                countView.setText(q.text);
                                List list2 = q.options;
                                // Unlike mode 0, the options adapter here also gets the
                                // ErrorQuestion, so it can use the recorded answer when it binds.
                                recyclerView.setAdapter(new ItemAdapter(context2, list2, errorQuestion, billingSession));
                                break;
                            }
                        } else {
                            holder.itemView.setVisibility(View.INVISIBLE);
                            break;
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        // Both switch levels pick the same layouts: the item layout while isEmpty is 0, and the
        // error placeholder otherwise. Because the flag comes from getItemCount, that method must
        // run before any holder is created.
        switch (mode) {
            case 0:
            default: {
                switch (mode) {
                    case 0: {
                        int recyclerview_item;
                        if (isEmpty == 0) {
                            recyclerview_item = R.layout.detail_exam_item;
                        } else {
                            recyclerview_item = R.layout.detail_exam_error;
                        }
                        View viewInflate = LayoutInflater.from(recyclerView.getContext()).inflate(recyclerview_item, recyclerView, false);
                        return new DetailViewHolder(viewInflate);
                    }
                    // This branch repeats mode 0's choice, so mode has no effect on which layout
                    // is inflated.
                    default: {
                        View viewInflate;
                        if (isEmpty == 0) {
                            viewInflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.detail_exam_item, recyclerView, false);
                        } else {
                            viewInflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.detail_exam_error, recyclerView, false);
                        }
                        return new DetailViewHolder(viewInflate);
                    }
                }
            }
        }
    }
}
