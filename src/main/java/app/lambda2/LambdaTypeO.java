/*
 * Function type whose single invoke takes three untyped arguments and returns an Object.
 */
package app.lambda2;

import kotlin.Function;

public interface LambdaTypeO extends Function {
    public Object invoke(Object obj, Object obj2, Object obj3);

}
