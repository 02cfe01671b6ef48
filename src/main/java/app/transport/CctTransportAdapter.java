/*
 * One adapter class serves several callback roles, and every method casts the single payload field
 * to the type its role expects. An instance therefore works only through the methods that match
 * the object it was built with; calling any other method fails with a ClassCastException.
 * ConfigStore builds one with kind 0 and itself as payload, so that instance's accept method
 * collects stream items into the store's pending list.
 */
package app.transport;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import androidx.datastore.preferences.protobuf.k_2;

import app.bridge.DispatchAdapter;
import app.json2.JsonValueWriter;
import app.json2.MapEntryEncoder;
import app.util.AppUtils;

import billboard.NotificationArgs;


import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.a0_2;

import components.ComponentContainer;
import components.ComponentFactory;


import crash.NativeComponentProxy;


import deferred.ProviderHandler;


import functions.Consumer;
import functions.Function;
import functions.Supplier;

import ir.tapsell.sdk.SdkDispatcher2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;


import messaging.RawDownstreamMessage;


import sqlite.OpenHelperFactory;


public final class CctTransportAdapter implements Consumer, Function, OpenHelperFactory, ComponentFactory, ProviderHandler, Supplier {
    // Selects the branch of apply(); the type of payload depends on the role this instance is used in.
    public final int kind;
    /**
     * Untyped object shared by all methods; its runtime type must suit the method in use, for
     * example a ConfigStore for accept or a Notification for apply.
     */
    public final Object payload;

    /**
     * Fixes kind at 6 and keeps the builder as the payload.
     */
    public CctTransportAdapter(Notification.Builder payload, NotificationArgs args) {
        this.kind = 6;
        this.payload = payload;
    }

    /**
     * General constructor: callers choose kind and supply a payload of whatever type the intended
     * method casts to.
     */
    public CctTransportAdapter(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void accept(Object obj) {
        ConfigStore configStore = (ConfigStore) this.payload;
        BackendResponse response = (BackendResponse) obj;
        ArrayList pending = configStore.pending;
        // The bare getClass() call throws NullPointerException for a null response, so null never
        // reaches pending.
        response.getClass();
        // Appends in arrival order, and duplicate responses are kept.
        pending.add(response);
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            default:
                Notification stored = (Notification) payload;
                Notification notification = (Notification) obj;
                // Both getClass() calls serve only as null checks; the result is always the stored
                // payload and never the argument.
                stored.getClass();
                notification.getClass();
                return stored;
        }
    }

    @Override
    public void handle(Provider provider)
    {
        NativeComponentProxy proxy = (NativeComponentProxy) payload;
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // provider.get() must return a CrashlyticsNativeComponent or the cast throws; the value is
        // then published through the proxy's holder.
        proxy.nativeComponent.set((CrashlyticsNativeComponent) provider.get());
    }

    @Override
    public Object create(ComponentContainer componentContainer)
    {
        // Ignores the container and returns the same payload instance on every call.
        return payload;
    }

    @Override
    public boolean test(Object obj) {
        k_2 k_2Value = (k_2) this.payload;
        RawDownstreamMessage rawDownstreamMessage = (RawDownstreamMessage) obj;
        // getClass() null-checks the message before its type is compared.
        rawDownstreamMessage.getClass();
        // True only when the two values are equal; for example, a message of type 2 matches only a
        // payload whose a field is 2.
        return rawDownstreamMessage.type == k_2Value.a;
    }

}
