/*
 * Suspends a caller on the tracker's constraint flow and logs every state it sees under the shared
 * tag. It resumes with the reason code of the first not-met state.
 */
package androidx.work.impl.workers

import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

val logTag: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Suspends until the tracked constraints of [workSpec] are no longer met and returns the reason.
 */
suspend fun awaitConstraintsNotMet(
    tracker: WorkConstraintsTracker,
    workSpec: WorkSpec
): Int {
    // Met states are logged and then dropped; first() ends collection of the tracking flow as soon
    // as a not-met state passes the filter.
    return tracker.track(workSpec)
        .onEach {
            Logger.get().debug(logTag, "Constraints changed for $workSpec")
        }
        .filterIsInstance<ConstraintsState.ConstraintsNotMet>()
        .first()
        .reason
}
