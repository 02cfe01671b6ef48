// Stand-in: RxJava's onErrorReturn single operator, under the name the app's copy uses.
package operators;

import functions.Mapper;

/** A single-value stream step that turns an error into a fallback value. */
public final class StepChain {
    public final Mapper resumeFunction;

    public StepChain(Mapper resumeFunction) {
        this.resumeFunction = resumeFunction;
    }
}
