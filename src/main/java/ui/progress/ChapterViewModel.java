package ui.progress;

import app.billing.SingleLiveEvent;

import androidx.lifecycle.L_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z_2;

import java.util.List;

public final class ChapterViewModel extends ViewModel {
    /**
     * ChapterFinder reads this list for every id, so it has to be set and non-empty before an id
     * is published.
     */
    public List chapters;
    public final z_2 chapterIdLive;
    public final SingleLiveEvent chapterLive;

    public ChapterViewModel() {
        super();
        chapterIdLive = new z_2();
        chapterLive = L_2.h(chapterIdLive, new ChapterFinder(this));
    }
}
