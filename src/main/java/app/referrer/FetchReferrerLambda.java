package app.referrer;

import android.os.Bundle;

import app.device.Duration;

import ir.dorravo.ReferrerSource;
import ir.dorravo.referrer.ReferrerData;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

/**
 * Kind 1: reads the Cafe Bazaar referrer from the bundle that the connector's client holds, under
 * the names the referrer is stamped with ("referrer", and "ibt" and "referralTime" in
 * milliseconds). No bundle gives null: no referrer.
 */
public final class FetchReferrerLambda implements Function0<Object> {
    public final ReferrerConnector connector;
    public final int kind;

    public FetchReferrerLambda(ReferrerConnector connector, int kind) {
        this.connector = connector;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 1) {
            throw new IllegalArgumentException("No fetch of kind " + kind);
        }
        Bundle bundle = connector.serviceListener.getSavedState();
        if (bundle == null) {
            return null;
        }
        return new ReferrerData(true, ReferrerSource.CAFE_BAZAAR.name(), time(bundle, "ibt"),
                time(bundle, "referralTime"), bundle.getString("referrer"));
    }

    private static Duration time(Bundle bundle, String key) {
        long millis = bundle.getLong(key, 0L);
        return millis > 0L ? new Duration(millis, TimeUnit.MILLISECONDS) : null;
    }
}
