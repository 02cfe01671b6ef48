package sessionconfig

import app.rx2.StateSubject

/**
 * The app's activity lifecycle as the session code follows it: the name of each activity resumed
 * (foreground) and paused (adShowing: another screen, an ad among them, took its place).
 */
class SessionConfig {

    val resumedActivities = StateSubject<String>()

    val pausedActivities = StateSubject<String>()

    val foreground: StateSubject<String> get() = resumedActivities

    val adShowing: StateSubject<String> get() = pausedActivities
}
