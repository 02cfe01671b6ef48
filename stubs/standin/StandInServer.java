// Stand-in for the app's servers (the ad and config server, the push gateway and analytics, the
// crash-report store): these are not rebuilt. One small HTTP server on a loopback port answers
// each endpoint the code calls from the data files in stubs/server/, as the tables
// stubs/server/routes*.txt map them, and records every request it receives so a run or a test can show it.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class StandInServer {

    /** One request as the server received it; the body is unzipped when it came gzipped. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final String body;
        public final int status;

        Request(String method, String path, Map<String, String> headers, String body, int status) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
            this.status = status;
        }

        @Override
        public String toString() {
            return method + " " + path + " -> " + status + (body.isEmpty() ? "" : " " + body);
        }
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final List<String> names;
        final int status;
        final String file;
        final String needsHeader;

        Route(String method, String pattern, int status, String file, String needsHeader) {
            this.method = method;
            this.names = new ArrayList<>();
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}|\\*|[^{*]+").matcher(pattern);
            while (m.find()) {
                if (m.group(1) != null) {
                    names.add(m.group(1));
                    regex.append("([^/]+)");
                } else if (m.group().equals("*")) {
                    regex.append("[^/]*");
                } else {
                    regex.append(Pattern.quote(m.group()));
                }
            }
            this.path = Pattern.compile("/?" + regex + "/?");
            this.status = status;
            this.file = file;
            this.needsHeader = needsHeader;
        }
    }

    private static StandInServer running;

    private final HttpServer server;
    private final Path dataDir;
    private final List<Route> routes = new ArrayList<>();
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    /** Prints each request as it comes when set. */
    public volatile boolean echo = true;

    private StandInServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        List<Path> tables = new ArrayList<>();
        try (DirectoryStream<Path> found = Files.newDirectoryStream(dataDir, "routes*.txt")) {
            found.forEach(tables::add);
        }
        Collections.sort(tables);
        for (Path table : tables) {
            for (String line : Files.readAllLines(table)) {
                String[] w = line.trim().split("\\s+");
                if (w.length < 4 || w[0].startsWith("#")) continue;
                String needsHeader = w.length > 4 && w[4].startsWith("header:") ? w[4].substring(7).toLowerCase() : null;
                routes.add(new Route(w[0], w[1], Integer.parseInt(w[2]), w[3], needsHeader));
            }
        }
        // Unlike the remote servers it stands in for, this one listens only on the loopback
        // address, over plain HTTP, on a port the system picks anew at each start; baseUrl reads
        // that port back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once (on a free loopback port) and returns it. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) running = new StandInServer(Paths.get(System.getProperty("standin.data", "stubs/server")));
        return running;
    }

    public static synchronized StandInServer current() {
        return running;
    }

    /** The base URL, ending in a slash: http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The requests received so far whose path contains this text. */
    public List<Request> received(String pathPart) {
        List<Request> found = new ArrayList<>();
        synchronized (requests) {
            for (Request r : requests) if (r.path.contains(pathPart)) found.add(r);
        }
        return found;
    }

    public void stop() {
        server.stop(0);
        synchronized (StandInServer.class) {
            if (running == this) running = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] raw = readAll(exchange.getRequestBody());
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
        String body = new String(unzip(raw), StandardCharsets.UTF_8);

        int status = 404;
        byte[] answer = new byte[0];
        for (Route route : routes) {
            if (!route.method.equals(method)) continue;
            if (route.needsHeader != null && headers.getOrDefault(route.needsHeader, "").isEmpty()) continue;
            Matcher m = route.path.matcher(path);
            if (!m.matches()) continue;
            String file = route.file;
            for (int i = 0; i < route.names.size(); i++) file = file.replace("{" + route.names.get(i) + "}", m.group(i + 1));
            if (file.equals("-")) {
                status = route.status;
            } else {
                Path data = dataDir.resolve(file);
                if (Files.isRegularFile(data)) {
                    status = route.status;
                    answer = Files.readAllBytes(data);
                    // Billboard ad files name media on this server: {base} is its base URL.
                    if (file.endsWith(".json") || file.endsWith(".html")) {
                        answer = new String(answer, StandardCharsets.UTF_8).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
                    }
                }
            }
            break;
        }
        Request request = new Request(method, path, headers, body, status);
        requests.add(request);
        if (echo) System.out.println("server <- " + request);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static byte[] unzip(byte[] raw) throws IOException {
        if (raw.length < 2 || (raw[0] & 0xff) != 0x1f || (raw[1] & 0xff) != 0x8b) return raw;
        return readAll(new GZIPInputStream(new ByteArrayInputStream(raw)));
    }
}
