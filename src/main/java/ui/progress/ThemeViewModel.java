package ui.progress;

import app.billing.SingleLiveEvent;

import androidx.lifecycle.L_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z_2;

public final class ThemeViewModel extends ViewModel {
    public final z_2 sectionLive = new z_2();
    /**
     * Built from sectionLive with ThemeNameFunction, so section 2 corresponds to "theme2".
     */
    public final SingleLiveEvent themeLive = L_2.h(this.sectionLive, new ThemeNameFunction());
}
