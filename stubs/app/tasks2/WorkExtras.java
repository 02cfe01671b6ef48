// Stand-in: WorkManager's WorkerParameters.RuntimeExtras (the served class) under the name the work queue passes it by.
package app.tasks2;

import androidx.work.WorkerParameters;

/** WorkManager's runtime extras of a started work (content URIs, networks) under the name the work queue passes them by. */
public class WorkExtras extends WorkerParameters.RuntimeExtras {
}
