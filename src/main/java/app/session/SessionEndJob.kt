/*
 * Describes a work task that runs the session end detector under a fixed unique name and needs no
 * network; scheduling it again replaces any pending run.
 */
package app.session

import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import ir.tapsell.mediation.session.tasks.SessionEndDetectorTask
import scheduler.ReportTask

object SessionEndJob : ReportTask() {

    override fun taskClass() = SessionEndDetectorTask::class

    override fun taskName() = "tapsell_session_end_detector"

    override fun existingWorkPolicy(): ExistingWorkPolicy =
        ExistingWorkPolicy.REPLACE

    override fun networkType(): NetworkType = NetworkType.NOT_REQUIRED
}
