package app.ui.exam;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;

/** Carries the exam state; ObservedUiUpdater kind 2 redraws the summary on each change. */
public class ExamViewModel extends ViewModel {
    public final LiveData state = new LiveData();
}
