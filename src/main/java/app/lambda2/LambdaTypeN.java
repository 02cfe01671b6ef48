/*
 * Function type whose single invoke takes two untyped arguments and returns an Object.
 */
package app.lambda2;

import kotlin.Function;

public interface LambdaTypeN extends Function<Object> {
    public Object invoke(Object obj, Object obj2);

}
