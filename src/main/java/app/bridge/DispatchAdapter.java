/*
 * Implements seven callback interfaces in one class, with the int kind picking the behavior inside
 * each method, and also collects static helpers that build and throw exceptions. Callers construct
 * it with the kind that fits the interface they will use: 20 and 21 for accept, 1 for the
 * serializing apply, and 16 and 17 for create. Other values fall to each method's default branch.
 * The helpers throwTapsell, throwEof and throwIo go through sneakyThrow, so their checked
 * exceptions leave methods that do not declare them.
 */
package app.bridge;

import android.database.Cursor;

import billboard.x1_2;

import com.adivery.sdk.z3_2;
import com.google.firebase.datatransport.TransportRegistrar;

import d7.v2_2;

import ir.dorravo.notification.NotificationInitializer;
import ir.dorravo.notification.messages.downstream.NotificationMessage;
import ir.tapsell.mediation.core.internal.TapsellException;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ConcurrentModificationException;

public final class DispatchAdapter implements z3_2.b_2, y3.f, i4.d_2, w6.d_2, y8.b_2, y8.d_2, o1.g_2 {
    /**
     * Fixed at construction; test and a() ignore it, and the other methods switch on it.
     */
    public final int kind;

    public DispatchAdapter(int kind) {
        this.kind = kind;
    }

    
    public static void throwUnsupported() {
        throw new androidx.fragment.app.r_2(7);
    }

    
    public static void throwAppended(int value, StringBuilder builder) {
        // The number is appended to whatever the builder already holds, so a builder containing
        // "index " with 7 gives the message "index 7".
        builder.append(value);
        throw new IllegalArgumentException(builder.toString());
    }

    
    public static void throwIllegalArgument(Object value) {
        throw new IllegalArgumentException(value.toString());
    }

    
    public static void throwThreadAssertion(Object first, Object second, Object third) {
        // The values are joined with no separator after the word Thread, so any spacing must come
        // from the caller's values.
        throw new AssertionError("Thread " + first + second + third);
    }

    
    public static void throwIllegalStateWithCause(Object first, Object second, Object third, Throwable cause) {
        // The leading empty string makes + mean string concatenation, so three arbitrary objects
        // are joined as text.
        throw new IllegalStateException("" + first + second + third, cause);
    }

    
    public static void throwFileNotFound(Object value, String prefix) throws FileNotFoundException {
        throw new FileNotFoundException(prefix + value);
    }

    
    public static void throwIllegalStateConcat(Object first, String prefix, Object second, Object third) {
        throw new IllegalStateException(prefix + first + second + third);
    }

    /**
     * Starts block on scope in a new coroutine (billboard.DispatchLambda 4); block is called with
     * true, and a failure in it is logged rather than thrown into the scope.
     */
    public static kotlinx.coroutines.Job launchSafe(kotlinx.coroutines.CoroutineScope scope, kotlin.jvm.functions.Function1 block) {
        return kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (coroutineScope, continuation) -> {
                    // Only RuntimeException is caught; an Error thrown by block still propagates
                    // into the coroutine.
                    try {
                        block.invoke(Boolean.TRUE);
                    } catch (RuntimeException e) {
                        android.util.Log.e("Billboard", "Coroutine task failed", e);
                    }
                    return kotlin.Unit.INSTANCE;
                });
    }

    
    public static <T> T throwTapsell(String message) {
        // The generic return type lets callers use this as an expression, as in return
        // throwTapsell(msg), even though it never returns.
        throw sneakyThrow(new TapsellException(message));
    }

    
    public static void throwRuntime(Throwable cause) {
        throw new RuntimeException(cause);
    }

    
    public static void throwEof() {
        throw sneakyThrow(new EOFException());
    }

    
    public static void throwAssertion(Object detail) {
        throw new AssertionError(detail);
    }

    
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    
    public static void throwEmptyIllegalArgument() {
        throw new IllegalArgumentException();
    }

    
    public static void throwIllegalStateObject(Object value) {
        throw new IllegalStateException(value.toString());
    }

    
    public static void throwIllegalArgumentMessage(String message) {
        throw new IllegalArgumentException(message);
    }

    
    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    
    public static void throwIo(String message) {
        throw sneakyThrow(new IOException(message));
    }

    
    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /** The null-value failure of the JSON adapters, as throwNullPointer. */
    public static void failNull(String message) {
        throwNullPointer(message);
    }

    /** Reports an unexpected state to the log and goes on (the sentry poster's missing log id). */
    public static void fail(String message) {
        com.google.android.gms.internal.measurement.w9_2.o(message);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original checked exception is
        // thrown unchanged. The RuntimeException return type exists only so callers can write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }

    @Override
    public boolean a(int first, int second, int third, int fourth, int fifth) {
        return false;
    }

    @Override
    public Object a() { 
        // Calls the no-argument z3_2.d, unlike ValueSupplier, which passes its a4_2 source.
        return z3_2.d();
    }

    @Override
    public boolean test(Object value) {
        // Every kind, 23 included, unboxes the value; getClass throws NullPointerException on null
        // before the return.
        switch (this.kind) {
            case 23:
            default:
                Boolean bool_value = (Boolean) value;
                bool_value.getClass();
                return bool_value;
        }
    }

    @Override
    public void accept(Object value) {
        // Kind 20 sends the message to NotificationInitializer.h, 21 sends it to c, and any other
        // kind sends it to f.
        switch (this.kind) {
            case 20:
                NotificationInitializer.h((NotificationMessage) value);
                break;
            case 21:
                NotificationInitializer.c((NotificationMessage) value);
                break;
            default:
                NotificationInitializer.f((NotificationMessage) value);
                break;
        }
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 1:
                v2_2 model = (v2_2) value;
                // Touching h7.a_2.b throws NullPointerException if that static field is null,
                // before any serialization happens.
                h7.a_2.b.getClass();
                e7.c_2 serializer = e7.c_2.a;
                String serialized = serializer.p(model);
                // The serialized text is encoded as UTF-8, so a string of three ASCII characters
                // gives a three-byte array.
                return serialized.getBytes(Charset.forName("UTF-8"));
            default:
                // Any kind other than 1 treats the value as a Cursor: an empty result gives false,
                // and one or more rows give true.
                return Boolean.valueOf(((Cursor) value).getCount() > 0);
        }
    }

    @Override
    public Object create(w6.c_2 component_container) {
        // The cast happens before the switch, so every kind requires an x1_2 container.
        x1_2 container = (x1_2) component_container;
        // Kind 16 builds through TransportRegistrar.c, 17 through b, and all other kinds through
        // a.
        switch (this.kind) {
            case 16:
                return TransportRegistrar.c(container);
            case 17:
                return TransportRegistrar.b(container);
            default:
                return TransportRegistrar.a(container);
        }
    }
}
