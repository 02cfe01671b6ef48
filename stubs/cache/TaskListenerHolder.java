/*
 * Stand-in for the crash reporter's settings cache file (firebase-crashlytics internals, no artifact
 * in the build): the file the fetched settings JSON is written to.
 */
package cache;

import java.io.File;

public final class TaskListenerHolder {
    public Object file;

    public TaskListenerHolder(File file) {
        this.file = file;
    }
}
