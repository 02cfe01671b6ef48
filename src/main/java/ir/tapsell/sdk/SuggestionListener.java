/*
 * Callback pair that receives a loaded ad suggestion, or failure response data.
 */
package ir.tapsell.sdk;

import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;

public interface SuggestionListener {
    void onSuggestionLoaded(BaseAdSuggestion adSuggestion);

    void onFailed(String responseData);
}
