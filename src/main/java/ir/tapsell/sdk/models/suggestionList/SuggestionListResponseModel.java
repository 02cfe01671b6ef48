package ir.tapsell.sdk.models.suggestionList;

import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;

import java.util.List;

/**
 * The suggestions the server answered an ad request with.
 */
public abstract class SuggestionListResponseModel {
    public abstract List<? extends BaseAdSuggestion> getSuggestions();
}
