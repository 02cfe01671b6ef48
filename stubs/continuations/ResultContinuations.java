/* Stand-in: Play services' continuation that passes a successful result on unchanged. */
package continuations;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ResultContinuations implements SuccessContinuation {
    public static final ResultContinuations instance = new ResultContinuations();

    @Override
    public Task then(Object result) {
        return Tasks.forResult(result);
    }
}
