/*
 * Maps a chapter id to the matching Question in the view model's chapters list, and
 * ChapterViewModel uses it to derive chapterLive.
 */
package ui.progress;

import kotlin.jvm.functions.Function1;

import java.util.List;

import model.Question;

public final class ChapterFinder implements Function1 {
    public final ChapterViewModel viewModel;

    public ChapterFinder(ChapterViewModel chapterViewModel) {
        this.viewModel = chapterViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int chapterId = ((Integer) obj);
        ChapterViewModel chapterViewModel = this.viewModel;
        // i stays 0 when no id matches, so the first chapter is returned, and an empty list makes
        // get throw. With ids 5, 7, 9 and input 7, i becomes 1.
        int i = 0;
        for (Question questionItem : (List<Question>) chapterViewModel.chapters) {
            if (questionItem.id == chapterId) {
                i = chapterViewModel.chapters.indexOf(questionItem);
                break;
            }
        }
        return ((Question) chapterViewModel.chapters.get(i));
    }
}
