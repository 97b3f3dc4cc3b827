package app.ui.exam;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z_2;

/** Carries the exam state; ObservedUiUpdater kind 2 redraws the summary on each change. */
public class ExamViewModel extends ViewModel {
    public final z_2 state = new z_2();
}
