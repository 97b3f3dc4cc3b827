// Stand-in for AndroidX Fragment: a plain fragment hosted by a HostActivity, run under Robolectric.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.HashMap;

import activity.HostActivity;

public class Fragment implements LifecycleOwner {
    public Bundle mArguments;
    /** Set by the callbacks: "super was called". */
    public boolean mCalled;
    public final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    public final HashMap<String, ViewModel> viewModelStore = new HashMap<>();

    private HostActivity host;
    private FragmentViewLifecycleOwner viewOwner;
    private Application.ActivityLifecycleCallbacks callbacks;

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** Run once right after onCreateView(). */
    public void onViewCreated() {
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return mLifecycleRegistry;
    }

    public HostActivity getActivity() {
        return host;
    }

    public HostActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public Context getContext() {
        return host;
    }

    public Context requireContext() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host;
    }

    public Resources getResources() {
        return requireContext().getResources();
    }

    /** The view's lifecycle owner, made just before onCreateView(). */
    public FragmentViewLifecycleOwner getViewLifecycleOwner() {
        if (viewOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner before onCreateView()");
        }
        return viewOwner;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    /** Creates the fragment's view inside container and follows the host's resume, pause and destroy. */
    public View attachTo(HostActivity host, ViewGroup container) {
        this.host = host;
        onCreate(null);
        mLifecycleRegistry.create();
        // The view owner is made even when onCreateView returns null, is never cleared, and shares
        // the fragment's lifecycle; AndroidX drops it for a null view and gives the view its own
        // lifecycle.
        viewOwner = new FragmentViewLifecycleOwner(this);
        View view = onCreateView(LayoutInflater.from(host), container);
        if (view != null) {
            container.addView(view);
        }
        onViewCreated();
        callbacks = new HostCallbacks();
        host.registerActivityLifecycleCallbacks(callbacks);
        return view;
    }

    /**
     * Unlike AndroidX, which throws SuperNotCalledException when onResume or onPause skips super,
     * the stub never checks mCalled.
     */
    public void performResume() {
        onResume();
        mLifecycleRegistry.resume();
    }

    public void performPause() {
        mLifecycleRegistry.pause();
        onPause();
    }

    /**
     * Calls no onDestroy on the fragment and clears every ViewModel, where AndroidX calls
     * onDestroy and keeps view models across a configuration change.
     */
    public void performDestroy() {
        mLifecycleRegistry.destroy();
        for (ViewModel model : viewModelStore.values()) {
            model.onCleared();
        }
        viewModelStore.clear();
        host.unregisterActivityLifecycleCallbacks(callbacks);
    }

    private final class HostCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            performResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            performPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            performDestroy();
        }
    }
}
