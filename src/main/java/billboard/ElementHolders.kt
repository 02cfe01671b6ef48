package billboard

// The elements' shared registries, held on SdkHelpers (views.ViewUtils / views.ViewHelpers).

private var nativeRegistryHolder: AdRegistry? = null
private var videoServiceHolder: AdRegistry? = null

/** The registry of provided native-ad data by ad id (UnityNativeBillboard). */
var app.support.SdkHelpers.Companion.instance: AdRegistry?
    get() = nativeRegistryHolder
    set(value) {
        nativeRegistryHolder = value
    }

/** The video elements' registry, kind 3 (VideoBillboard). */
var app.support.SdkHelpers.Companion.videoService: AdRegistry?
    get() = videoServiceHolder
    set(value) {
        videoServiceHolder = value
    }
