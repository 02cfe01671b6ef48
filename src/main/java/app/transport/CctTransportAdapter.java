package app.transport;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import androidx.datastore.preferences.protobuf.k_2;

import app.bridge.DispatchAdapter;
import app.json2.JsonEncoderConfig;
import app.json2.JsonValueWriter;
import app.json2.MapEntryEncoder;
import app.util.AppUtils;

import billboard.NotificationArgs;

import closures.DatabaseOpenHelper;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.a0_2;

import components.ComponentContainer;
import components.ComponentFactory;

import core.DatabaseConfig;

import crash.NativeComponentProxy;

import datatransport.CctBackend;
import datatransport.SendResponse;

import deferred.ProviderHandler;

import encoding.EncodingException;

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

import logs.LogBatch;
import logs.LogResponse;

import messaging.RawDownstreamMessage;

import scheduling.StepOutcome;

import sqlite.OpenHelper;
import sqlite.OpenHelperFactory;

import storage.IntPreference;

/**
 * One class covers several callback roles. The type of payload is fixed by the constructor and by
 * which interface method the caller invokes.
 */
public final class CctTransportAdapter implements Consumer, Function, OpenHelperFactory, ComponentFactory, ProviderHandler, Supplier {
    // Selects the branch of apply(); the type of payload depends on the role this instance is used in.
    public final int kind;
    public final Object payload;

    /**
     * Kind 6 makes apply() treat payload as a Notification.Builder.
     */
    public CctTransportAdapter(Notification.Builder payload, NotificationArgs args) {
        this.kind = 6;
        this.payload = payload;
    }

    public CctTransportAdapter(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * POSTs the LogBatch as gzip-compressed JSON. Failures while connecting or writing the body
     * become status codes instead of exceptions: 500 for connect or host-lookup errors, 400 for
     * everything else.
     */
    public SendResponse send(a0_2 request) throws IOException {
        CctBackend backend = (CctBackend) payload;

        URL url = (URL) request.c;
        String logTag = "TRuntime." + "CctTransportBackend";
        if (Log.isLoggable(logTag, 4))
            Log.i(logTag, String.format("Making request to: %s", new Object[]{url}));

        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Connect timeout is fixed at 30 s; the read timeout comes from the backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed, so the 301/302/307 branch below can hand back the Location.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", new Object[]{"5.0.0"}));
        // Must match the GZIPOutputStream wrapping the body below.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");

        String cookie = (String) request.b;
        // The stored value is sent as a cookie named NID, e.g. "abc" becomes "NID=abc".
        if (cookie != null)
            httpURLConnection.setRequestProperty("Cookie", "NID=".concat(cookie));

        String apiKey = (String) request.e;
        if (apiKey != null)
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);

        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            SdkDispatcher2 dataEncoder = backend.dataEncoder;
            LogBatch logBatch = (LogBatch) request.d;
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(gZIPOutputStream);
            BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
            JsonEncoderConfig encoderConfig = (JsonEncoderConfig) dataEncoder.b;

            HashMap encoders = encoderConfig.objectEncoders;
            HashMap valueEncoders = encoderConfig.valueEncoders;
            MapEntryEncoder fallbackEncoder = encoderConfig.fallbackEncoder;
            boolean ignoreNullValues = encoderConfig.ignoreNullValues;

            JsonValueWriter jsonValueWriter = new JsonValueWriter(bufferedWriter, encoders, valueEncoders, fallbackEncoder, ignoreNullValues);
            jsonValueWriter.encodeValue(logBatch);
            jsonValueWriter.ensureActive();
            // The buffered writer is not a managed resource. Without this flush its pending
            // characters would never reach the gzip stream before that stream closes.
            jsonValueWriter.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            AppUtils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new SendResponse(500, null, 0L, null);
        } catch (EncodingException | IOException e) {
            AppUtils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new SendResponse(400, null, 0L, null);
        }

        // Errors from here on are not caught and propagate as IOException.
        int responseCode = httpURLConnection.getResponseCode();
        Integer statusCode = responseCode;

        String statusLogTag = "TRuntime." + "CctTransportBackend";
        if (Log.isLoggable(statusLogTag, 4))
            Log.i(statusLogTag, String.format("Status Code: %d", new Object[]{statusCode}));
        AppUtils.logDebug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        AppUtils.logDebug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));

        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String headerField = httpURLConnection.getHeaderField("Location");
            // A redirect carries the Location header and a next-request time of 0.
            return new SendResponse(responseCode, new URL(headerField), 0L, null);
        }

        // Any other non-200 status returns without reading the body.
        if (responseCode != 200) {
            return new SendResponse(responseCode, null, 0L, null);
        }

        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream gZIPInputStream =
                     "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream)
                     : inputStream) {
            InputStreamReader inputStreamReader = new InputStreamReader(gZIPInputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            LogResponse logResponse = LogResponse.parse(bufferedReader);
            long time = logResponse.nextRequestMillis;
            String headerField = httpURLConnection.getHeaderField("Set-Cookie");

            // the first NID cookie of the response is kept
            String nid = null;
            if (headerField != null) {
                // Attribute parts such as "Path=/" are scanned too, and parts without '=' are
                // skipped. Splitting at the first '=' keeps later ones in the value: "NID=a=b"
                // gives "a=b".
                for (String part : headerField.split(";")) {
                    if (nid == null) {
                        String[] pair = part.trim().split("=", 2);
                        if (pair.length == 2) {
                            String key = pair[0];
                            String value = pair[1];
                            if (key.equals("NID"))
                                nid = value;
                        }
                    }
                }
            }

            // nid stays null when there is no Set-Cookie header or no NID part.
            return new SendResponse(responseCode, null, time, nid);
        }
    }

    /**
     * Used with kind 0 by ConfigStore to collect every response into its pending list. getClass()
     * throws NullPointerException on a null response.
     */
    @Override
    public void accept(Object obj) {
        ConfigStore configStore = (ConfigStore) this.payload;
        BackendResponse response = (BackendResponse) obj;
        ArrayList pending = configStore.pending;
        response.getClass();
        pending.add(response);
    }

    /**
     * Kind 6: an empty list yields the builder unchanged; otherwise the list is turned into
     * arguments. Any other kind returns the stored notification after null-checking both values.
     */
    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 6:
                Notification.Builder builder1 = (Notification.Builder) payload;
                List list1 = (List) obj;
                builder1.getClass();
                list1.getClass();
                return list1.isEmpty() ? StepOutcome.just(builder1) : StepOutcome.from(NotificationArgs.of(list1));
            default:
                Notification stored = (Notification) payload;
                Notification notification = (Notification) obj;
                stored.getClass();
                notification.getClass();
                return stored;
        }
    }

    /**
     * Stores the native component into the proxy once the provider delivers it.
     */
    @Override
    public void handle(Provider provider)
    {
        NativeComponentProxy proxy = (NativeComponentProxy) payload;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        proxy.nativeComponent.set((CrashlyticsNativeComponent) provider.get());
    }

    /**
     * Returns the same payload instance on every call.
     */
    @Override
    public Object create(ComponentContainer componentContainer)
    {
        return payload;
    }

    /**
     * The callback is null-checked first. A null or empty name goes to
     * throwIllegalArgumentMessage, and the null return is reached only if that call returns.
     */
    public OpenHelper create(DatabaseConfig config) {
        Context context = (Context) payload;

        String str = (String) config.name;
        IntPreference intPreference = (IntPreference) config.callback;
        intPreference.getClass();
        if (str != null && str.length() != 0) {
            return new DatabaseOpenHelper(context, str, intPreference, true, true);
        }
        DispatchAdapter.throwIllegalArgumentMessage("Must set a non-null database name to a configuration that uses the no backup directory.");
        return null;
    }

    /**
     * A null message throws NullPointerException. Otherwise it matches when its type equals field
     * a of the payload by ==.
     */
    @Override
    public boolean test(Object obj) {
        k_2 k_2Value = (k_2) this.payload;
        RawDownstreamMessage rawDownstreamMessage = (RawDownstreamMessage) obj;
        rawDownstreamMessage.getClass();
        return rawDownstreamMessage.type == k_2Value.a;
    }

}
