/*
 * Static helpers that send Function0 work to the computation or UI executor in ThreadPools, build
 * the network interceptor list, and decide whether a throwable came from this SDK. Several
 * differently named entry points all route to executeComputation. The origin check scans stack
 * frames for a mediation package prefix. It then scans for the first three package levels of
 * SdkAnchor. If neither matches, it recurses down the cause chain.
 */
package app.mediation;

import app.profile.MultiRoleCallback;
import app.support.SdkHelpers;
import app.task.FunctionRunnable;

import callbacks.IndexedCallback;

import collections.ListUtils;

import app.device.Duration;

import kotlin.jvm.functions.Function0;

import maps.ListBuilder;

import text.StringUtils;

import java.util.List;

import ir.tapsell.mediation.core.network.HeaderInterceptor;

public abstract class ExecutorHelpers {
    public static final IndexedCallback serialExecutor = new IndexedCallback(27);
    public static final MultiRoleCallback defaultExecutor = new MultiRoleCallback(26);

    public static final void executeComputation(Function0 function0) {
        ThreadPools.computationPool.execute(new FunctionRunnable(function0, 1));
    }

    public static final void executeComputationFor(Duration duration, Function0 function0) {
        ThreadPools.computationPool.schedule(duration, function0);
    }

    /**
     * Adds gzip, header and user-agent interceptors in that order, then passes the list to
     * SdkHelpers.notNullInterceptors for the returned result.
     */
    public static ListBuilder getNotNullInterceptors(IdHolder actionBuilder) {
        ListBuilder listBuilder = new ListBuilder(10);
        listBuilder.add(new GzipInterceptor());
        listBuilder.add(new HeaderInterceptor(actionBuilder));
        listBuilder.add(new UserAgentInterceptor(0));
        return SdkHelpers.notNullInterceptors(listBuilder);
    }

    public static boolean isCausedByTapsell(Throwable th2) {
        StackTraceElement[] stackTrace = th2.getStackTrace();
        int length = stackTrace.length;
        int i = 0;
        while (true) {
            // First pass returns true as soon as any frame's class name starts with the mediation
            // package prefix.
            if (i >= length) {
                break;
            }
            StackTraceElement stackTraceElement = stackTrace[i];
            String className = stackTraceElement.getClassName();
            if (StringUtils.startsWith(className, "ir.tapsell.mediation")) {
                return true;
            }
            i++;
        }
        // Fall back to the package prefix of this SDK's own classes.
        String canonicalName = SdkAnchor.class.getCanonicalName();
        // Keeps the first three dot-separated parts of SdkAnchor's canonical name. For
        // a.b.c.d.SdkAnchor the prefix is a.b.c, so any class under that package matches.
        String join = ListUtils.joinToString(ListUtils.take(3, (List) StringUtils.split(canonicalName, new String[]{"."})), ".", null, null, null, 62);
        StackTraceElement[] stackTrace2 = th2.getStackTrace();
        StackTraceElement matchingElement = null;
        for (StackTraceElement stackTraceElement2 : stackTrace2) {
            String className2 = stackTraceElement2.getClassName();
            if (StringUtils.startsWith(className2, join)) {
                matchingElement = stackTraceElement2;
                break;
            }
        }
        if (matchingElement != null) {
            return true;
        }
        // Neither prefix matched this throwable's frames, so the cause is checked the same way.
        // The result is false once the chain ends with null.
        Throwable cause = th2.getCause();
        return cause != null && isCausedByTapsell(cause);
    }

    public static final void uiHandler(Function0 function0) {
        // Unlike executeComputation, this goes to the UI executor.
        ThreadPools.uiPool.execute(new FunctionRunnable(function0, 2));
    }

    /**
     * Runs the function on the UI pool, like uiHandler.
     */
    public static final void executeUi(Function0 function0) {
        uiHandler(function0);
    }

    // The names callers use for running a function on the computation pool.

    public static final void dispatch(Function0 function0) {
        executeComputation(function0);
    }

    public static final void enqueue(Function0 function0) {
        executeComputation(function0);
    }

    public static final void launch(Function0 function0) {
        executeComputation(function0);
    }

    /**
     * Shares its name with the defaultExecutor field. Java keeps fields and methods in separate
     * namespaces, so both can exist.
     */
    public static final void defaultExecutor(Function0 function0) {
        executeComputation(function0);
    }

    /**
     * Whether this SDK's code is in the throwable's stack or its causes'.
     */
    public static boolean isCausedBySdk(Throwable th) {
        return isCausedByTapsell(th);
    }
}
