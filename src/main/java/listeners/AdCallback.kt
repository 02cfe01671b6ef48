package listeners

import app.mediation.unit.AdUnitInfo as ErrorCode

/** An ad request's callback. */
interface AdCallback

/** A callback that is told when a request fails. */
interface ErrorReportingCallback : AdCallback {
    fun onFailure(errorCode: ErrorCode)
}
