/* Stand-in for the app's content servers (content-server.example, catalog.example, media-host.example), not reachable here. */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Answers the proxied requests the app sends when the JVM's http.proxyHost/http.proxyPort point
 * at it, from the files in stubs/server/data:
 * <pre>
 * GET http://content-server.example/Get_Main_Category  -> languages.json
 * GET http://content-server.example/Get_More_Apps      -> more_apps.json
 * GET http://catalog.example/Get_Category/&lt;language&gt; -> categories/&lt;language&gt;.json,
 *                                                        else categories/no_language.json
 * GET http://media-host.example/&lt;name&gt;               -> icons/&lt;name&gt;
 * </pre>
 * Anything else is 404. Start it from a test or launcher with {@code start(0)} (a free port) and
 * {@code useAsHttpProxy()}.
 */
public class ContentServer {

    private static final Path DEFAULT_DATA = Paths.get("stubs", "server", "data");

    private final Path data;
    private HttpServer server;

    public ContentServer() {
        this(DEFAULT_DATA);
    }

    public ContentServer(Path data) {
        this.data = data.toAbsolutePath().normalize();
    }

    /** Listens on 127.0.0.1 at the given port (0 picks a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Sends this JVM's plain-http requests through this server, as the app's host would. */
    public void useAsHttpProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            // A proxied request carries the absolute URI; a direct one names its host in Host.
            String host = uri.getHost() != null ? uri.getHost()
                    : String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            Path file = "GET".equals(exchange.getRequestMethod()) ? route(host, uri.getPath()) : null;
            if (file == null || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", file.toString().endsWith(".png")
                    ? "image/png" : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    /** The data file that answers a path on a host, or null where the host has no such path. */
    private Path route(String host, String path) {
        switch (host) {
            case "content-server.example":
                if (path.equals("/Get_Main_Category")) return data.resolve("languages.json");
                if (path.equals("/Get_More_Apps")) return data.resolve("more_apps.json");
                return null;
            case "catalog.example":
                if (!path.startsWith("/Get_Category/") || path.indexOf('/', 14) >= 0) return null;
                Path categories = data.resolve("categories");
                Path file = categories.resolve(path.substring(14) + ".json").normalize();
                // A language the server holds no categories for gets its "nothing found" reply.
                return file.startsWith(categories) && Files.isRegularFile(file)
                        ? file : categories.resolve("no_language.json");
            case "media-host.example":
                Path icons = data.resolve("icons");
                Path icon = icons.resolve(path.substring(1)).normalize();
                return icon.startsWith(icons) ? icon : null;
            default:
                return null;
        }
    }
}
