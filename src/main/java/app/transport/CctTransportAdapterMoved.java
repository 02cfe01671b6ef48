package app.transport;

import app.json2.JsonEncoderConfig;
import closures.DatabaseOpenHelper;
import core.DatabaseConfig;
import datatransport.CctBackend;
import datatransport.SendResponse;
import encoding.EncodingException;
import logs.LogBatch;
import logs.LogResponse;
import scheduling.StepOutcome;
import sqlite.OpenHelper;
import storage.IntPreference;

// Moved from app/transport/CctTransportAdapter.java: cannot compile as written (the data
// transport backend's private send path, Room's open-helper factory and the notification
// builder step, whose types are library internals); nothing in the tree calls send or
// create(DatabaseConfig) or builds the adapter with kind 6. Stays in excluded-sources.txt.

final class CctTransportAdapterMoved {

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


            case 6:
                Notification.Builder builder1 = (Notification.Builder) payload;
                List list1 = (List) obj;
                builder1.getClass();
                list1.getClass();
                return list1.isEmpty() ? StepOutcome.just(builder1) : StepOutcome.from(NotificationArgs.of(list1));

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


}
