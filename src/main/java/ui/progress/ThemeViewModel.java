/*
 * Holds the section number, and themeLive derives its theme name through ThemeNameFunction, so
 * section 2 gives "theme2".
 */
package ui.progress;

import app.billing.SingleLiveEvent;

import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;

public final class ThemeViewModel extends ViewModel {
    public final LiveData sectionLive = new LiveData();
    public final SingleLiveEvent themeLive = Transformations.map(this.sectionLive, new ThemeNameFunction());
}
