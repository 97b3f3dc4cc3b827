/*
 * Click handler that writes its flag into the randomOrder setting of the "configuration" store and
 * then opens the question pager. The settings are loaded, changed and saved before startActivity,
 * so the new activity can read the updated value.
 */
package ui.home;

import android.content.Intent;
import android.view.View;

import com.welritor.app.QuestionTabPagerActivity;

import model.Settings;
import quiz.storage.QuizDataStore;

public final class ModeClickListener implements View.OnClickListener {
    public final boolean examMode;
    public final HomeFragment fragment;

    public ModeClickListener(HomeFragment fragment, boolean examMode) {
        this.fragment = fragment;
        this.examMode = examMode;
    }

    @Override
    public final void onClick(View v) {
        HomeFragment fragment = this.fragment;
        QuizDataStore quizDataStore = new QuizDataStore(1, fragment.getContext(), "configuration");
        Settings settings = quizDataStore.loadSettings();
        settings.randomOrder = examMode;
        quizDataStore.saveSettings(settings);
        fragment.startActivity(new Intent(fragment.getContext(), QuestionTabPagerActivity.class));
    }
}
