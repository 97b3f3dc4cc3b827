/*
 * Lists exam results as cards in a RecyclerView, or shows one placeholder row when the list is
 * empty. getItemCount records which case applies in mode, and both onCreateViewHolder and
 * onBindViewHolder read that field, so they rely on getItemCount having run first. Each bound card
 * gets a ResultClickListener carrying the activity, both lifecycle owners and its result.
 */
package app.results;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentViewLifecycleOwner;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import activity.HostActivity;
import stats.DailyStats;
import sorting.OrderComparator;

import com.welritor.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows saved exam results in OrderComparator(2) order, or a single placeholder row when there are
 * none.
 */
public final class ExamResultsAdapter extends RecyclerView.Adapter {

   public final HostActivity activity;
   public final LifecycleRegistry lifecycleOwner;
   public final LifecycleOwner viewModelStore;
   public final List results;

   /**
    * 0 means real results and 1 means the placeholder; only getItemCount writes it.
    */
   public int mode = 0;

   public ExamResultsAdapter(
           HostActivity activity,
           LifecycleRegistry lifecycleOwner,
           FragmentViewLifecycleOwner viewModelStore,
           ArrayList list
   ) {
      this.activity = activity;
      this.lifecycleOwner = lifecycleOwner;
      this.viewModelStore = viewModelStore;
      this.results = list;
   }

   @Override
   public final int getItemCount() {
      // An empty list still reports one item, so the placeholder row appears.
      if (results.size() == 0){
         mode = 1;
         return 1;
      }else {
         mode = 0;
         return results.size();
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent) {
      LayoutInflater inflater;
      // The view type is not consulted; both branches build the same holder type and differ only
      // in layout.
      if(mode == 0){
         inflater = LayoutInflater.from(parent.getContext());
         View view = inflater.inflate(R.layout.item_exam_result, parent, false);
         return new ResultViewHolder(view);
      }else {
         inflater = LayoutInflater.from(parent.getContext());
         View view = inflater.inflate(R.layout.item_no_results, parent, false);
         return new ResultViewHolder(view);
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ResultViewHolder viewHolder = (ResultViewHolder) holder;
      // Placeholder rows (mode 1) get no binding.
      if(mode == 0){
         // Sort results and get the one at position
         ArrayList<DailyStats> sortedList = new ArrayList<>(results);
         // Sorting a copy leaves results in its stored order. Position indexes the sorted copy, so
         // each bind sorts the whole list again.
         sortedList.sort(new OrderComparator(2));
         DailyStats result = sortedList.get(position);

         // Set click listener for entire card
         ResultClickListener clickListener = new ResultClickListener(
                 activity,
                 lifecycleOwner,
                 viewModelStore,
                 result
         );
         viewHolder.cardView.setOnClickListener(clickListener);

         // Title
         String title = activity.getString(R.string.quiz_number, String.valueOf(result.examId));
         viewHolder.titleView.setText(title);

         // Subtitle
         viewHolder.subtitleView.setText(result.subtitle);

         // Score
         viewHolder.scoreView.setText(String.valueOf(result.score));

         // Date
         viewHolder.dateView.setText(String.valueOf(result.date));

         // Status
         if (result.approved) {
            // Approved results show the success text in green, and all others show the failure
            // text in red.
            viewHolder.statusView.setTextColor(activity.getResources().getColor(R.color.green, null));
            viewHolder.statusView.setText(R.string.exam_success);
         } else {
            viewHolder.statusView.setTextColor(activity.getResources().getColor(R.color.red, null));
            viewHolder.statusView.setText(R.string.exam_failure);
         }
      }
   }
}
