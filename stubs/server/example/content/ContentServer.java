// Stand-in for the app's content server at http://content.example/: serves a folder of files.
// A path naming a file under the root serves that file. A path ending in ".php" answers from the
// folder of the same name without ".php": with sub-folders, a JSON object of one URL array per
// sub-folder; without, a JSON array of {"thumbnail","original"} per .mp4 file. Anything else: 404.
package example.content;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ContentServer {

    private static final String BASE = "http://content.example";
    private static final String[] IMAGE_EXTS = {".png", ".jpg", ".jpeg", ".gif"};

    private final Path root;
    private final HttpServer server;
    private final ExecutorService executor;

    private ContentServer(Path root, HttpServer server, ExecutorService executor) {
        this.root = root;
        this.server = server;
        this.executor = executor;
    }

    public static ContentServer start(File root) {
        try {
            Path realRoot = root.toPath().toRealPath();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            ExecutorService executor = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "content-server");
                t.setDaemon(true);
                return t;
            });
            ContentServer cs = new ContentServer(realRoot, server, executor);
            server.createContext("/", cs::handle);
            server.setExecutor(executor);
            server.start();
            return cs;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start content server on " + root, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    // content.example is not in the default http.nonProxyHosts (localhost|127.*|[::1]),
    // so setting the proxy host and port is enough.
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(port()));
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // Works for both "GET /a/b" and proxy form "GET http://content.example/a/b".
            String path = ex.getRequestURI().getPath();
            Path target = resolve(path);
            if (target != null && Files.isRegularFile(target)) {
                send(ex, 200, contentType(target.getFileName().toString()), Files.readAllBytes(target));
                return;
            }
            if (path != null && path.endsWith(".php")) {
                Path dir = resolve(path.substring(0, path.length() - ".php".length()));
                if (dir != null && Files.isDirectory(dir)) {
                    byte[] json = listing(dir).getBytes(StandardCharsets.UTF_8);
                    send(ex, 200, "application/json; charset=utf-8", json);
                    return;
                }
            }
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path + "\n").getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // The file or folder a request path names, or null if it would leave the root.
    private Path resolve(String path) {
        if (path == null) {
            return null;
        }
        String rel = path.replaceFirst("^/+", "");
        Path p = root.resolve(rel).normalize();
        return p.startsWith(root) ? p : null;
    }

    private String listing(Path dir) throws IOException {
        List<Path> subDirs = new ArrayList<>();
        for (Path p : children(dir)) {
            if (Files.isDirectory(p)) {
                subDirs.add(p);
            }
        }
        StringBuilder sb = new StringBuilder();
        if (!subDirs.isEmpty()) {
            sb.append('{');
            for (int i = 0; i < subDirs.size(); i++) {
                Path sub = subDirs.get(i);
                if (i > 0) {
                    sb.append(',');
                }
                quote(sb, sub.getFileName().toString()).append(":[");
                boolean first = true;
                for (Path f : children(sub)) {
                    if (Files.isRegularFile(f)) {
                        if (!first) {
                            sb.append(',');
                        }
                        quote(sb, url(f));
                        first = false;
                    }
                }
                sb.append(']');
            }
            return sb.append('}').toString();
        }
        sb.append('[');
        boolean first = true;
        for (Path f : children(dir)) {
            String name = f.getFileName().toString();
            if (!Files.isRegularFile(f) || !name.toLowerCase().endsWith(".mp4")) {
                continue;
            }
            String base = name.substring(0, name.length() - ".mp4".length());
            String thumbnail = "";
            for (String ext : IMAGE_EXTS) {
                Path img = dir.resolve(base + ext);
                if (Files.isRegularFile(img)) {
                    thumbnail = url(img);
                    break;
                }
            }
            if (!first) {
                sb.append(',');
            }
            sb.append("{\"thumbnail\":");
            quote(sb, thumbnail).append(",\"original\":");
            quote(sb, url(f)).append('}');
            first = false;
        }
        return sb.append(']').toString();
    }

    // Entries of a folder sorted by name, hidden ones (".gitkeep" and the like) left out.
    private static List<Path> children(Path dir) throws IOException {
        List<Path> out = new ArrayList<>();
        try (var stream = Files.list(dir)) {
            stream.filter(p -> !p.getFileName().toString().startsWith("."))
                    .sorted((a, b) -> a.getFileName().toString().compareTo(b.getFileName().toString()))
                    .forEach(out::add);
        }
        return out;
    }

    private String url(Path file) {
        String rel = root.relativize(file).toString().replace(File.separatorChar, '/');
        try {
            return new URI("http", "content.example", "/" + rel, null).toASCIIString();
        } catch (URISyntaxException e) {
            return BASE + "/" + rel;
        }
    }

    private static StringBuilder quote(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.append('"');
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            // The JDK server sends no Content-Length for HEAD by itself, and wants -1 here.
            ex.getResponseHeaders().set("Content-Length", Integer.toString(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        // Length -1 means "no body" (and Content-Length: 0); 0 would mean chunked.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
