package ir.tapsell.sdk.models.suggestions;

import ir.tapsell.sdk.models.wrappers.CreativeWrapper;

/**
 * An ad the server suggested for a zone, seen through its creative.
 */
public abstract class BaseAdSuggestionModel {
    public abstract CreativeWrapper getCreative();
}
