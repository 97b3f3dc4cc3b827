// Stand-in for AndroidX MediatorLiveData: only its Source, which forwards each new version of a LiveData to an observer.
package androidx.lifecycle;

public class MediatorLiveData extends LiveData {
    public static final class Source implements Observer {
        public final LiveData mLiveData;
        public final Observer mObserver;
        public int mVersion = -1;

        public Source(LiveData source, Observer observer) {
            this.mLiveData = source;
            this.mObserver = observer;
        }

        @Override
        public void onChanged(Object v) {
            if (mVersion != mLiveData.mVersion) {
                mVersion = mLiveData.mVersion;
                mObserver.onChanged(v);
            }
        }
    }
}
