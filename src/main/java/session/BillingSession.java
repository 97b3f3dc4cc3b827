package session;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import activity.HostActivity;
import app.billing.ObservedUiUpdater;
import builders.BillingClientBuilder;
import com.welritor.app.domain.billing.BillingLifecycleObserver;

/**
 * A generic holder shared by several jobs; every slot is an Object that the callers cast. The
 * slots each job fills are named beside each field.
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

    public BillingSession(HostActivity activity, LifecycleRegistry lifecycle, LifecycleOwner owner) {
        this.activity = activity;
        this.lifecycle = lifecycle;
        this.lifecycleOwner = owner;
    }

    /** One ViewModel per fragment and class. */
    public Object get(Class c) {
        return ((Fragment) owner).viewModelStore.computeIfAbsent(c.getName(), n -> (ViewModel) NewInstanceFactory.instance.invoke(c));
    }

    /** Purchase restore: every owned product is stored through ObservedUiUpdater kind 1. */
    public void start() {
        BillingClientBuilder builder = new BillingClientBuilder(11, false);
        builder.context = activity;
        extra = builder;
        BillingLifecycleObserver o = new BillingLifecycleObserver((HostActivity) activity, "theme1");
        ((LifecycleRegistry) lifecycle).addObserver(o);
        o.productDetails.observe((LifecycleOwner) lifecycleOwner, new ObservedUiUpdater(1, this));
    }
}
