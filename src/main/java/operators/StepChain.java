package operators;

import functions.Mapper;

/** A single-value stream step that turns an error into a fallback value. */
public final class StepChain {
    public final Mapper resumeFunction;

    public StepChain(Mapper resumeFunction) {
        this.resumeFunction = resumeFunction;
    }
}
