// Stand-in: Moshi's Types under the name the JSON adapters import (also TypeFactory), handed on to it.
package app.reflect;

import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Type building for JSON adapters, handed on to moshi's Types. Also imported as TypeFactory.
 */
public final class TypeUtils {
    private TypeUtils() {
    }

    public static ParameterizedType parameterizedType(Type rawType, Type... typeArguments) {
        return Types.newParameterizedType(rawType, typeArguments);
    }

    public static ParameterizedType parameterized(Type rawType, Type... typeArguments) {
        return Types.newParameterizedType(rawType, typeArguments);
    }

    public static ParameterizedType newParameterizedType(Type rawType, Type... typeArguments) {
        return Types.newParameterizedType(rawType, typeArguments);
    }

    public static ParameterizedType createParameterizedTypeToken(Type rawType, Type... typeArguments) {
        return Types.newParameterizedType(rawType, typeArguments);
    }

    public static Class<?> rawType(Type type) {
        return Types.getRawType(type);
    }
}
