package session;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.K_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.s_2;
import androidx.lifecycle.u_2;

import activity.HostActivity;
import app.billing.ObservedUiUpdater;
import builders.BillingClientBuilder;
import com.welritor.app.domain.billing.BillingLifecycleObserver;

/**
 * A generic holder shared by several jobs; every slot is an Object that the callers cast. The
 * slots each job fills are listed in GAPS §3.4.
 */
public class BillingSession {
    // practice controller, stats, purchase panel
    public Object questionLoader, primary, value, handler, store, client;
    // restore (BillingClientBuilder) or exam (ExamState)
    public Object extra;
    // exam: QuestionLoader and FullQuestions
    public Object first, second;
    // image zoom
    public Object container, expandedImage, currentAnimator;
    // the constructors' owners
    public Object owner, activity, lifecycle, lifecycleOwner;

    public BillingSession() {
    }

    public BillingSession(Fragment owner) {
        this.owner = owner;
    }

    public BillingSession(View container, ImageView expandedImage) {
        this.container = container;
        this.expandedImage = expandedImage;
    }

    public BillingSession(HostActivity activity, u_2 lifecycle, s_2 owner) {
        this.activity = activity;
        this.lifecycle = lifecycle;
        this.lifecycleOwner = owner;
    }

    /** One ViewModel per fragment and class. */
    public Object get(Class c) {
        return ((Fragment) owner).viewModelStore.computeIfAbsent(c.getName(), n -> (ViewModel) K_2.b.invoke(c));
    }

    /** Purchase restore: every owned product is stored through ObservedUiUpdater kind 1. */
    public void start() {
        BillingClientBuilder builder = new BillingClientBuilder(11, false);
        builder.context = activity;
        extra = builder;
        BillingLifecycleObserver o = new BillingLifecycleObserver((HostActivity) activity, "theme1");
        ((u_2) lifecycle).a(o);
        o.productDetails.d((s_2) lifecycleOwner, new ObservedUiUpdater(1, this));
    }
}
