// Stand-in: RxJava's CompositeException (several failures as one), under the name the app's copy uses.
package exceptions;

import java.util.ArrayList;
import java.util.List;

/** Several failures thrown as one; the first is the cause and the others are suppressed. */
public final class CompositeException extends RuntimeException {
    public final List<Throwable> exceptions;

    public CompositeException(List<? extends Throwable> errors) {
        super(errors.size() + " exceptions occurred. ", errors.isEmpty() ? null : errors.get(0));
        this.exceptions = new ArrayList<Throwable>(errors);
        for (int i = 1; i < errors.size(); i++) {
            addSuppressed(errors.get(i));
        }
    }
}
