package ir.tapsell.sdk;

/**
 * Options of an ad request. CACHED asks for the ad's media to be fetched before the ad is
 * reported available, STREAMED lets it load while showing.
 */
public final class TapsellAdRequestOptions {
    // 1: streamed, 2: cached
    public int cacheType = 1;
}
