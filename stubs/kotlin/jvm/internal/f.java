/* Stand-in: the kotlin standard library's FunctionBase (a function with an arity) under its obfuscated name. */
package kotlin.jvm.internal;

public interface f<R> extends FunctionBase<R> {
}
