package ir.tapsell.sdk.models.tapsellModel;

import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;

/**
 * A suggested ad as a zone's repository caches it, keyed by its suggestion id.
 */
public abstract class TapsellAdModel {
    private BaseAdSuggestion adSuggestion;

    public BaseAdSuggestion getAdSuggestion() {
        return adSuggestion;
    }

    public void setAdSuggestion(BaseAdSuggestion adSuggestion) {
        this.adSuggestion = adSuggestion;
    }
}
