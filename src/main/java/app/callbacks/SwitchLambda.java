package app.callbacks;

import ir.dorravo.callbacks.TaggedLambda;

import kotlin.jvm.functions.Function1;

/**
 * The tagged one-argument lambdas (ir.dorravo.callbacks.TaggedLambda) under the name the proxy
 * selector builds its failure-aggregation callback by: each call hands on to TaggedLambda.
 */
public final class SwitchLambda implements Function1 {
    public final TaggedLambda target;

    public SwitchLambda(Object captured, int tag) {
        this.target = new TaggedLambda(captured, tag);
    }

    @Override
    public Object invoke(Object argument) {
        return target.invoke(argument);
    }
}
