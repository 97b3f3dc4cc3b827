package model;

// App settings (store "configuration"); randomOrder is stored only.
public final class Settings extends StoredModel {
    public int pagerPosition;
    public boolean randomOrder;
    public boolean privacyPolicies;

    public Settings(int versionCode, int pagerPosition, boolean randomOrder, boolean privacyPolicies) {
        this.versionCode = versionCode;
        this.pagerPosition = pagerPosition;
        this.randomOrder = randomOrder;
        this.privacyPolicies = privacyPolicies;
    }
}
