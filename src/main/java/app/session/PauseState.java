package app.session;

import model.StoredModel;

// The exam timer: running (JSON started) and the elapsed time while paused (pauseOffset).
public final class PauseState extends StoredModel {
    public boolean running;
    public long elapsed;
    public boolean onPause;

    public PauseState(int versionCode, boolean running, long elapsed, boolean onPause) {
        this.versionCode = versionCode;
        this.running = running;
        this.elapsed = elapsed;
        this.onPause = onPause;
    }
}
