/*
 * Marker interface extending kotlin.Function, declaring no invoke method of its own.
 */
package app.lambda2;

import kotlin.Function;

public interface LambdaTypeH extends Function {

}
