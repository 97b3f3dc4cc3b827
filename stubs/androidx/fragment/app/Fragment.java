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
import androidx.lifecycle.u_2;

import java.util.HashMap;

import activity.HostActivity;

public class Fragment implements androidx.lifecycle.s_2 {
    /** The arguments. */
    public Bundle l;
    /** Set by the callbacks: "super was called". */
    public boolean I;
    public final u_2 S = new u_2(this);
    public final HashMap<String, ViewModel> viewModelStore = new HashMap<>();

    private HostActivity host;
    private U_2 viewOwner;
    private Application.ActivityLifecycleCallbacks callbacks;

    /** onCreate. */
    public void x(Bundle savedInstanceState) {
        I = true;
    }

    /** onCreateView. */
    public View y(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onViewCreated, run once right after y(). */
    public void I() {
    }

    /** onResume. */
    public void E() {
        I = true;
    }

    /** onPause. */
    public void D() {
        I = true;
    }

    public HostActivity i() {
        return host;
    }

    public HostActivity L() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public Context k() {
        return host;
    }

    public Context M() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host;
    }

    public Resources n() {
        return M().getResources();
    }

    /** The view's lifecycle owner, made just before y(). */
    public U_2 o() {
        if (viewOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner before onCreateView()");
        }
        return viewOwner;
    }

    public void Q(Bundle args) {
        l = args;
    }

    public void R(Intent intent) {
        L().startActivity(intent);
    }

    /** Creates the fragment's view inside container and follows the host's resume, pause and destroy. */
    public View attachTo(HostActivity host, ViewGroup container) {
        this.host = host;
        x(null);
        S.create();
        viewOwner = new U_2(this);
        View view = y(LayoutInflater.from(host), container);
        if (view != null) {
            container.addView(view);
        }
        I();
        callbacks = new HostCallbacks();
        host.registerActivityLifecycleCallbacks(callbacks);
        return view;
    }

    public void performResume() {
        E();
        S.resume();
    }

    public void performPause() {
        S.pause();
        D();
    }

    public void performDestroy() {
        S.destroy();
        for (ViewModel model : viewModelStore.values()) {
            model.b();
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
