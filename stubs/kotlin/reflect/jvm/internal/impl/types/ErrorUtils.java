// Stand-in: the older kotlin-reflect ErrorUtils entry points the app calls, handing on to the
// current kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils.
package kotlin.reflect.jvm.internal.impl.types;

import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

public final class ErrorUtils {
    public static final KotlinType ERROR_TYPE_FOR_LOOP_IN_SUPERTYPES =
            kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils.createErrorType(ErrorTypeKind.CYCLIC_SUPERTYPES);

    private ErrorUtils() {
    }

    public static SimpleType createErrorType(String debugMessage) {
        return kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils.createErrorType(ErrorTypeKind.UNRESOLVED_TYPE, debugMessage);
    }
}
