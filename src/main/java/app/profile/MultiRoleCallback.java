/*
 * Bundles many unrelated callback roles into one class, and the int type chooses the behaviour
 * where a method has more than one. It logs profile-installer results, rejects null arguments for
 * the Kotlin deserialization ErrorReporter and sends a request over a Binder to the App Set
 * service. It also compares two version lookups and creates empty collections. Most other
 * interface methods do nothing or return null. Instances hold no state besides type, so a shared
 * instance such as DEQUE_FACTORY can be reused.
 */
package app.profile;

import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import androidx.fragment.app.o0_2;
import androidx.lifecycle.n0;
import androidx.lifecycle.p0_2;

import app.support.SdkHelpers;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.measurement.zi;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.internal.o_2;
import com.google.gson.m_2;

import h.z_2;

import ir.tapsell.sdk.q0_2;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class MultiRoleCallback implements y8.b_2, p0_2, c7.d_2, ErrorReporter, SuccessContinuation, o_2, m_2, com.google.gson.f,
        d5.b_2, d5.c_2, t4.g_2, ReceiverValue, SourceFile, rd.b_2, z_2, i2.c_2 {
    /**
     * Type 11 falls into the ArrayDeque branch of o(), so this shared instance makes a new
     * ArrayDeque on each call.
     */
    public static final MultiRoleCallback DEQUE_FACTORY = new MultiRoleCallback(11);
    public final int type;
    public static MultiRoleCallback instance;

    public MultiRoleCallback(int type) {
        this.type = type;
    }

    public MultiRoleCallback(Object owner, int type) {
        this.type = type;
    }

    private final void discard(Object obj) {
    }

    /**
     * Maps the argument index to the parameter name and the failing method, then always throws
     * IllegalArgumentException, so it never returns. Index 0 names descriptor of
     * reportIncompleteHierarchy, 1 names unresolvedSuperClasses of the same method, and 2 names
     * descriptor of reportCannotInferVisibility.
     */
    public static void reportNullArgument(int argumentIndex) {
        String str;

        switch (argumentIndex) {
            case 1:
                str = "unresolvedSuperClasses";
                break;
            case 2:
                str = "descriptor";
                break;
            default:
                str = "descriptor";
                break;
        }
        Object[] objArr = new Object[3];

        objArr[0] = str;
        objArr[1] = "kotlin/reflect/jvm/internal/impl/serialization/deserialization/ErrorReporter$1";
        switch (argumentIndex) {
            case 2:
                objArr[2] = "reportCannotInferVisibility";
                break;
            default:
                objArr[2] = "reportIncompleteHierarchy";
                break;
        }
        String format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objArr);
        switch (argumentIndex) {
            default:
                throw new IllegalArgumentException(format);
        }
    }

    @Override
    public n0 a(Class cls) {
        return new o0_2(true);
    }

    @Override
    public void accept(Object obj) {
        // Type 1, which toString calls EmptyConsumer, drops its input. Every other type casts the
        // input to Throwable, wraps it in x8.c_2 and passes it to SdkHelpers.reportUndeliverable.
        // An input that is not a Throwable fails the cast with ClassCastException.
        switch (this.type) {
            case 1:
                return;
            default:
                Throwable error = (Throwable) obj;
                SdkHelpers.reportUndeliverable(new x8.c_2(error));
                return;
        }
    }

    @Override
    public void accept(Object obj, Object obj2) {
        try {
            f5.b_2 client = (f5.b_2) obj;
            // The task source from obj2 is wrapped in f5.f and later written into the request as a
            // strong binder.
            f5.f callback = new f5.f((TaskCompletionSource) obj2);
            f5.c_2 service = (f5.c_2) client.l();
            Parcel data = Parcel.obtain();
            // The interface token goes first so the receiving stub can check that the request is
            // meant for IAppSetService. The int 1, the q0_2 block and then the callback binder
            // follow it.
            data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            int unused = f5.a_2.a;
            data.writeInt(1);
            q0_2.T(data, q0_2.S(data, 20293));
            data.writeStrongBinder(callback);
            Parcel reply = Parcel.obtain();
            try {
                // Transaction code 1 with flags 0 is a blocking call. readException rethrows any
                // exception that the remote side wrote into reply.
                service.a.transact(1, data, reply, 0);
                reply.readException();
            } finally {
                // Both parcels are recycled in finally, even when transact or readException
                // throws.
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable th) {
            // Any failure, including the checked RemoteException from transact, escapes unchanged
            // even though accept declares no checked exceptions.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void b() {
    }

    @Override
    public void c(h.o_2 source, boolean flag) {
    }

    @Override
    public int d(Context context, String name, boolean flag) {
        return d5.d_2.d(context, name, flag);
    }

    @Override
    public int e(Context context, String name) {
        return d5.d_2.a(context, name);
    }

    @Override
    public String f() {
        return null;
    }

    @Override
    public byte[] g() {
        return null;
    }

    @Override
    public Object get() {
        return new ir.tapsell.mediation.core.moshi.MoshiHolder();
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public KotlinType getType() {
        // A receiver of this class has no type, so any call fails.
        throw new IllegalStateException("This method should not be called");
    }

    @Override
    public void j() {
    }

    @Override
    public zi k(Context context, String name, d5.b_2 versions) {
        int versionWithFlag;
        int selection;
        // Stores versions.e in a and versions.d with flag true in b, then sets c. c is 0 when both
        // are 0, -1 when a is at least b, and 1 otherwise. For a=3 and b=5, c is 1. For a=5 and
        // b=5, c is -1. For a=0 and b=0, c is 0.
        zi result = new zi();
        selection = 1;
        result.a = versions.e(context, name);
        versionWithFlag = versions.d(context, name, true);
        result.b = versionWithFlag;
        int version = result.a;
        if (version == 0 && versionWithFlag == 0) {
            selection = 0;
        } else if (version >= versionWithFlag) {
            selection = -1;
        }
        result.c = selection;
        return result;
    }

    @Override
    public boolean l(h.o_2 source) {
        return false;
    }

    @Override
    public void m(long value, String text) {
    }

    @Override
    public Object o() {
        // Types 10, 11 and 12, and any unlisted type, give an ArrayDeque; 13 gives a
        // ConcurrentHashMap, 14 a LinkedHashMap and 15 a TreeSet. Each call returns a new empty
        // collection.
        switch (this.type) {
            case 10:
                return new ArrayDeque();
            case 11:
            default:
                return new ArrayDeque();
            case 12:
                return new ArrayDeque();
            case 13:
                return new ConcurrentHashMap();
            case 14:
                return new LinkedHashMap();
            case 15:
                return new TreeSet();
        }
    }

    @Override
    public void h() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void i(int code, Object data) {
        String str = "";
        // Codes 1 to 8, 10 and 11 map to result names. Code 9 and any other code keep the initial
        // value of str.
        switch (code) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Only codes 6, 7 and 8 are logged as errors. For those, data is cast to Throwable so its
        // stack trace is attached, and data of any other type fails with ClassCastException.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", str, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", str);
        }
    }

    @Override
    public void reportCannotInferVisibility(CallableMemberDescriptor callableMemberDescriptor) {
        // reportNullArgument always throws, so control never reaches throw null. A non-null
        // argument does nothing.
        if (callableMemberDescriptor == null) {
            reportNullArgument(2);
            throw null;
        }
    }

    @Override
    public void reportIncompleteHierarchy(ClassDescriptor classDescriptor, List list) {
        // The checks run in order, so when both arguments are null the message names descriptor.
        // When both are present, the method does nothing.
        if (classDescriptor == null) {
            reportNullArgument(0);
            throw null;
        } else if (list == null) {
            reportNullArgument(1);
            throw null;
        }
    }

    @Override
    public Task then(Object obj) {
        // The task returned is t5.c_2.e(null) whatever the map holds, but the cast still fails if
        // obj is not a Map.
        Map map = (Map) obj;
        int versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        return t5.c_2.e(null);
    }

    public final String toString() {
        // Only type 1 has a name of its own; all others use Object's default string.
        switch (this.type) {
            case 1:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
