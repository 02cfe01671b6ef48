package billboard

import app.rx2.PassthroughSubject

/**
 * The billboard network's event hub: one stream for each step of an ad's life, which the
 * network's components (lifecycle log, back-button and full-screen registries, event and callback
 * posters) follow. Requests, loads, shows, closes, destroys and impressions carry the ad id;
 * fills carry the loaded ad; rewards carry the ad id when a reward page completes; clicks and failures carry their info; progress carries the video's
 * progress.
 */
class BillboardEvents {
    @JvmField
    val adRequests = PassthroughSubject<String>()

    @JvmField
    val adLoads = PassthroughSubject<String>()

    @JvmField
    val adFills = PassthroughSubject<AdConfig>()

    @JvmField
    val adShows = PassthroughSubject<String>()

    @JvmField
    val adCloses = PassthroughSubject<String>()

    @JvmField
    val adDestroys = PassthroughSubject<String>()

    @JvmField
    val adImpressions = PassthroughSubject<String>()

    @JvmField
    val adRewards = PassthroughSubject<String>()

    @JvmField
    val adClicks = PassthroughSubject<ClickedAdInfo>()

    @JvmField
    val adFailures = PassthroughSubject<FailedAdInfo>()

    @JvmField
    internal val adProgressEvents = PassthroughSubject<ProgressInfo>()
}

/** The same hub under the name the video element reads. */
typealias BillboardEventHub = BillboardEvents
