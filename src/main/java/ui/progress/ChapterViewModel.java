/*
 * Turns a published chapter id into its Question: ChapterFinder maps each chapterIdLive value to
 * chapterLive, so chapters must be filled before ActionClickListener publishes an id.
 */
package ui.progress;

import app.billing.SingleLiveEvent;

import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public final class ChapterViewModel extends ViewModel {
    public List chapters;
    public final LiveData chapterIdLive;
    public final SingleLiveEvent chapterLive;

    public ChapterViewModel() {
        super();
        chapterIdLive = new LiveData();
        chapterLive = Transformations.map(chapterIdLive, new ChapterFinder(this));
    }
}
