package views;

// The purchase panel's parts, shared by the panel's listeners.
public final class BillingViews {
    public Object context;
    public Object observer;
    public Object fragment;
    public Object scrollView;
    public Object titleView;
    public Object subtitleView;
    public Object purchaseButton;
}
