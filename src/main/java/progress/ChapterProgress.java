package progress;

import model.StoredModel;

// A theme's stored progress; progressLevel is the id of the selected ChapterStats.
public final class ChapterProgress extends StoredModel {
    public int progressLevel;
    public int chapterRepeats;

    public ChapterProgress(int versionCode, int progressLevel, int chapterRepeats) {
        this.versionCode = versionCode;
        this.progressLevel = progressLevel;
        this.chapterRepeats = chapterRepeats;
    }
}
