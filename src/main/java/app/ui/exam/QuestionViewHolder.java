/*
 * View holder for one exam question row. At construction it loads the full question list from its
 * QuestionLoader into answers, which ItemAdapter mode 1 searches by id to set selectedItem. The
 * choices list collects the Answer entries that the option checkboxes add and remove.
 */
package app.ui.exam;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import loader.QuestionLoader;
import app.model.AnswerOption;
import model.Question;

import com.welritor.app.R;


import java.util.ArrayList;
import java.util.List;

public final class QuestionViewHolder extends RecyclerView.ViewHolder {
    public final QuestionLoader adapterHost;
    public final TextView titleView;
    public final ImageView imageView;
    public final TextView countView;
    public final RecyclerView choiceList;
    public ArrayList choices;
    public final Button actionButton;
    public Question selectedItem;
    public final ArrayList answers;

    public QuestionViewHolder(View itemView, QuestionLoader adapterHost) {
        super(itemView);
        this.adapterHost = adapterHost;
        answers = adapterHost.loadQuestions();
        titleView = itemView.findViewById(R.id.id_question);
        imageView = itemView.findViewById(R.id.id_avatar);
        countView = itemView.findViewById(R.id.id_count);
        choiceList = itemView.findViewById(R.id.id_status);
        actionButton = itemView.findViewById(R.id.id_action);
    }

    /**
     * Counts the options of selectedItem that are marked correct, so it needs a bound question;
     * ClickHandler compares the result against the correct chosen answers.
     */
    public final int countChecked() {
        int count = 0;
        for (AnswerOption x : (List<AnswerOption>) selectedItem.options) {
            if (x.correct)
                count++;
        }
        return count;
    }
}
