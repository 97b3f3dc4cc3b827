/*
 * Shows the saved exam results in a vertical list. onCreateView stores the RecyclerView, and
 * onViewCreated then fills it, so the two must run in that order.
 */
package app.results;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.app.R;

import quiz.storage.QuizDataStore;

import java.util.ArrayList;

public class ExamResultsFragment extends Fragment {
   public RecyclerView recyclerView;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      View rootView = inflater.inflate(R.layout.fragment_exam_results, container, false);
      recyclerView = rootView.findViewById(R.id.recyclerView);
      return rootView;
   }

   @Override
   public final void onViewCreated() {
      Context context = getContext();
      QuizDataStore resultsManager = new QuizDataStore(6, context, "simulacrum_xx_result");
      // Results are loaded once, when the view is created, and the adapter keeps this same list.
      final ArrayList results = resultsManager.loadDailyStats();

      // Fixed size tells RecyclerView that adapter changes cannot change its own size.
      recyclerView.setHasFixedSize(true);

      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
      recyclerView.setLayoutManager(linearLayoutManager);

      // The activity and both lifecycle owners pass through the adapter to each card's click
      // listener.
      ExamResultsAdapter resultsAdapter = new ExamResultsAdapter(
              getActivity(),
              mLifecycleRegistry,
              getViewLifecycleOwner(),
              results
      );
      recyclerView.setAdapter(resultsAdapter);
   }
}
