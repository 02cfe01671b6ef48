package app.messaging

// Moved from app/messaging/TaskDispatcher.kt: cannot compile as written (media3's private
// DefaultTrackSelector.TrackInfo and its private lambda bodies c/f; firebase-messaging's private
// intent-service completion f.a); nothing in the tree builds TaskDispatcher with tag 12 or 14.
// Stays in excluded-sources.txt.

import android.content.Intent
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class TaskDispatcherMoved(val first: Any?, val tag: Int, val second: Any?) :
    DefaultTrackSelector.TrackInfo.Factory<Nothing>, OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        when (tag) {
            14 -> {
                (first as com.google.firebase.messaging.f).a(second as Intent)
            }

        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(rendererIndex: Int, trackGroup: TrackGroup, formatSupport: IntArray): List<Nothing> {
        // The branches keep their values in opposite slots. Tag 12 holds the parameters in first
        // and an IntArray in second; every other tag holds a String in first and the parameters in
        // second.
        when (tag) {
            12 -> return DefaultTrackSelector.c(
                first as DefaultTrackSelector.Parameters, second as IntArray, rendererIndex, trackGroup, formatSupport
            ) as List<Nothing>

            else -> return DefaultTrackSelector.f(
                second as DefaultTrackSelector.Parameters, first as String, rendererIndex, trackGroup, formatSupport
            ) as List<Nothing>
        }
    }
}
