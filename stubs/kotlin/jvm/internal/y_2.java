// Stand-in: the standard library's ReflectionFactory under its obfuscated name.
package kotlin.jvm.internal;

import kotlin.reflect.KClass;

/** The standard library's ReflectionFactory under its obfuscated name. */
public class y_2 extends ReflectionFactory {
    public KClass b(Class javaClass) {
        return getOrCreateKotlinClass(javaClass);
    }

    public String i(FunctionBase lambda) {
        return renderLambdaToString(lambda);
    }
}
