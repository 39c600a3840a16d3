// Stands in for the app's backend servers: answers each request path with the JSON file of that path under a data folder.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Started as {@code java stubs/server/ApiServer.java PORT [DATA_DIR]}, or in-process by tests with {@link #start}.
 * A request to path P is answered with the file DATA_DIR/P.json (leading slash dropped, query ignored).
 */
public class ApiServer {

    public static final String DEFAULT_DATA_DIR = "stubs/server/data";

    /** One request as the app sent it. {@code path} is the URL path as sent, e.g. "/guider/login". */
    public static final class Request {
        public final String method;
        public final String path;
        public final String body;
        public final Map<String, String> headers;

        Request(String method, String path, String body, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.headers = headers;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + body;
        }
    }

    private final HttpServer server;
    private final Path dataDir;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final Map<String, String> replies = new ConcurrentHashMap<>();

    private ApiServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    /** Starts on the port (0 picks a free one) with the default data folder. */
    public static ApiServer start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_DATA_DIR));
    }

    public static ApiServer start(int port, Path dataDir) throws IOException {
        return new ApiServer(port, dataDir);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        replies.clear();
    }

    /** The requests kept so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void clearRequests() {
        requests.clear();
    }

    /** Answers {@code path} (with or without the leading slash) with {@code json} until stop() or resetReplies(). */
    public void reply(String path, String json) {
        replies.put(key(path), json);
    }

    public void resetReplies() {
        replies.clear();
    }

    private static String key(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            headers.put(header.getKey(), String.join(", ", header.getValue()));
        }
        requests.add(new Request(method, path, body, Collections.unmodifiableMap(headers)));
        System.out.println(method + " " + path + " " + body.replace('\r', ' ').replace('\n', ' '));

        String key = key(path);
        String json = replies.get(key);
        if (json == null) {
            Path file = dataDir.resolve(key + ".json");
            if (!key.isEmpty() && Files.isRegularFile(file)) {
                json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            } else {
                json = "{\"code\":\"404\",\"msg\":\"no reply for " + escape(path) + "\",\"result\":null}";
            }
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path dataDir = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA_DIR);
        ApiServer apiServer = start(port, dataDir);
        System.out.println("ApiServer on http://127.0.0.1:" + apiServer.port() + " answering from " + dataDir.toAbsolutePath());
    }
}
