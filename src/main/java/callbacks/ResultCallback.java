/*
 * Observes an integer ownership state and switches the billing screen between the scroll view
 * content and the purchase panel. State 1 hides the panel, shows the content and sets an
 * EmptyClickListener on the button. Any other state shows the panel and sets a
 * BuyButtonClickListener. The first state other than 1 also starts one observation of product
 * details through ObservedUiUpdater kind 0.
 */
package callbacks;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;

import app.billing.BuyButtonClickListener;
import app.billing.EmptyClickListener;
import app.billing.ObservedUiUpdater;
import app.billing.ui.BillingFragment;

import com.welritor.app.domain.billing.BillingLifecycleObserver;

import views.BillingViews;

// kind 3: shows the theme's content when the product is owned (state 1), else the purchase panel.
public final class ResultCallback implements Observer {
    public final Object owner;
    public final Object client;
    public final Object views;
    public final int kind;
    /**
     * Set on the first state other than 1, so the details observer is added at most once per
     * callback instead of on every change.
     */
    private boolean detailsObserved;

    public ResultCallback(Object owner, Object client, Object views, int kind) {
        this.owner = owner;
        this.client = client;
        this.views = views;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object data) {
        // data must be a non-null Integer, because unboxing null throws.
        int state = (Integer) data;
        BillingViews v = (BillingViews) views;
        View panel = ((BillingFragment) owner).ll;
        View content = (View) v.scrollView;
        View button = (View) v.purchaseButton;
        if (state == 1) {
            setVisibility(panel, View.GONE);
            setVisibility(content, View.VISIBLE);
            if (button != null) {
                // Replacing the listener drops any BuyButtonClickListener set by an earlier state.
                button.setOnClickListener(new EmptyClickListener());
            }
            return;
        }
        setVisibility(panel, View.VISIBLE);
        setVisibility(content, View.GONE);
        if (!detailsObserved) {
            detailsObserved = true;
            ((BillingLifecycleObserver) v.observer).lifecycleOwner.observe((LifecycleOwner) owner, new ObservedUiUpdater(0, views));
        }
        if (button != null) {
            // State 2 passes mode 1 to the buy listener, and any other state except 1 passes 0;
            // for example, state 0 gives mode 0.
            button.setOnClickListener(new BuyButtonClickListener(v, state == 2 ? 1 : 0));
        }
    }

    /**
     * A null view is skipped instead of throwing, so the layout may omit the panel, the content or
     * the button.
     */
    private static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
