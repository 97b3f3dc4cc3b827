package playbilling;

import core.UpdateParams;

import java.util.List;

// The purchase-flow parameters for one launch of the buy screen.
public final class ConnectionHelper {
    public boolean extraParamsRequested;
    public String accountId;
    public String profileId;
    public UpdateParams updateParams;
    public List legacyItems;
    public com.google.android.gms.internal.play_billing.e productParamsList;
    public boolean offerPersonalized;
}
