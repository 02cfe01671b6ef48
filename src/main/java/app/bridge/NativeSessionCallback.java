/*
 * Stores three untyped values and a long, and serves three interfaces whose casts depend on how
 * the object was built. The first constructor sets kind to 0 and feeds a(Object), which passes the
 * p1_2, Long, f0_2, the long and the response to p1_2.a. The second constructor sets kind for
 * a(r4.i_2): 1 schedules a Runnable and any other value schedules a Callable on the executor held
 * in first. b(Provider) reads first and second as Strings and third as a q1_2.
 */
package app.bridge;

import com.adivery.sdk.e1_2;
import com.adivery.sdk.kc_2;
import com.adivery.sdk.p1_2;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.inject.Provider;

import d7.q1_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public final class NativeSessionCallback implements kc_2, x6.f, s7.a_2 {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Used as the schedule delay in a(r4.i_2), as the long argument to prepareNativeSession in b,
     * and as an argument to p1_2.a in a(Object).
     */
    public final long delay;

    public NativeSessionCallback(final p1_2 first, final Long second, final com.adivery.sdk.f0_2 third, final long delay) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.delay = delay;
    }

    /**
     * delay sits third in the parameter list, before the third value, so the argument order does
     * not follow the field order.
     */
    public NativeSessionCallback(final Object first, final Object second, final long delay, final Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.delay = delay;
        this.second = second;
        this.third = third;
    }

    @Override
    public ScheduledFuture a(r4.i_2 task_holder) {
        switch (this.kind) {
            case 1:
                x6.e_2 scheduled_executor_service = (x6.e_2) this.first;
                Runnable runnable = (Runnable) this.second;
                TimeUnit time_unit = (TimeUnit) this.third;
                // The delay is counted in the stored TimeUnit, so 500 with MILLISECONDS schedules
                // the task half a second ahead; task_holder travels inside the x6.d_2 wrapper with
                // the runnable.
                return scheduled_executor_service.b.schedule(new x6.d_2(scheduled_executor_service, runnable, task_holder, 1), this.delay, time_unit);
            default:
                x6.e_2 scheduled_executor_service_2 = (x6.e_2) this.first;
                Callable callable = (Callable) this.second;
                TimeUnit time_unit_2 = (TimeUnit) this.third;
                // Uses the same schedule call, but the wrapper is v2.d_2 carrying the callable,
                // and its arguments come in a different order.
                return scheduled_executor_service_2.b.schedule(new v2.d_2(scheduled_executor_service_2, 1, callable, task_holder), this.delay, time_unit_2);
        }
    }

    @Override
    public void b(Provider provider) {
        String string = (String) this.first;
        String string_2 = (String) this.second;
        q1_2 session_data = (q1_2) this.third;
        ((CrashlyticsNativeComponent) provider.get()).prepareNativeSession(string, string_2, this.delay, session_data);
    }

    @Override
    public Object a(final Object response) throws JSONException {
        return p1_2.a((p1_2) this.first, (Long) this.second, (com.adivery.sdk.f0_2) this.third, this.delay, (e1_2.b_2) response);
    }
}
