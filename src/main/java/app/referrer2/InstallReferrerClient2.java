/*
 * Asks the app store app, by broadcast, for this package's install referrer, and reports
 * consumption back the same way. The constructor sends the request and schedules a delayed
 * follow-up task on the computation pool. addObserver sends the consume broadcast with an install
 * time, and getSavedState exposes whatever referrer bundle is held.
 */
package app.referrer2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.task.ThreadPools;

import app.device.Duration;

import app.lambdas.MultiTaskLambda;

import app.referrer.ReferrerListener;

import app.state.StateProvider;

import app.util.AppUtils;

public final class InstallReferrerClient2 implements StateProvider {
    public final Context context;
    public final ReferrerListener listener;
    public Bundle referrerBundle;

    public InstallReferrerClient2(Context context, ReferrerListener listener) {
        // A null context fails here, before any broadcast is sent.
        context.getClass();
        this.context = context;
        this.listener = listener;
        Intent baseIntent = createBaseIntent();
        baseIntent.setAction("com.farsitel.bazaar.referrer.get");
        context.sendBroadcast(baseIntent);
        // The follow-up runs 5 seconds after the request broadcast, on the shared computation
        // pool, with this client handed to the lambda.
        ThreadPools.computation.schedule(AppUtils.fromSeconds(5L), new MultiTaskLambda(this, 15));
    }

    /**
     * Every broadcast is pinned to the store's package and carries this app's package name as the
     * packageName extra, so only that package receives it and can tell which app is asking.
     */
    public final Intent createBaseIntent() {
        Bundle bundle = new Bundle();
        bundle.putString("packageName", context.getPackageName());
        Intent intent = new Intent();
        intent.setPackage("com.farsitel.bazaar");
        intent.putExtras(bundle);
        return intent;
    }

    @Override // app.state.StateProvider
    public void addObserver(Duration duration) {
        Intent createBaseIntent = createBaseIntent();
        createBaseIntent.setAction("com.farsitel.bazaar.referrer.consume");
        // The install time is sent as epoch-independent milliseconds taken from the Duration.
        createBaseIntent.putExtra("installTime", duration.toMillis());
        context.sendBroadcast(createBaseIntent);
    }

    @Override // app.state.StateProvider
    public Bundle getSavedState() {
        // Returns the referrerBundle field; the constructor never sets it, so it is null until
        // assigned.
        return referrerBundle;
    }
}
