package fcm

/** The push token that Firebase gives the app. */
typealias FcmToken = String
