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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ContentServer {

    private static final String BASE = "http://content.example/";
    private static final String[] IMAGE_EXTS = {".png", ".jpg", ".jpeg", ".gif"};

    private final File root;
    private final HttpServer server;
    private final ExecutorService executor;

    private ContentServer(File root, HttpServer server, ExecutorService executor) {
        this.root = root;
        this.server = server;
        this.executor = executor;
    }

    public static ContentServer start(File root) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            ExecutorService executor = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "content-server");
                t.setDaemon(true);
                return t;
            });
            ContentServer cs = new ContentServer(root.getAbsoluteFile(), server, executor);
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

    // content.example is not in the default http.nonProxyHosts, so host and port are enough.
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
            // The path of both "GET /a/b" and the proxy form "GET http://content.example/a/b".
            String path = ex.getRequestURI().getPath();
            File target = new File(root, path);
            if (target.isFile()) {
                send(ex, 200, contentType(target.getName()), Files.readAllBytes(target.toPath()));
                return;
            }
            File dir = new File(root, path.replaceFirst("\\.php$", ""));
            if (path.endsWith(".php") && dir.isDirectory()) {
                send(ex, 200, "application/json; charset=utf-8", listing(dir).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path + "\n").getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private String listing(File dir) {
        List<File> subDirs = new ArrayList<>();
        for (File f : children(dir)) {
            if (f.isDirectory()) {
                subDirs.add(f);
            }
        }
        List<String> entries = new ArrayList<>();
        if (!subDirs.isEmpty()) {
            for (File sub : subDirs) {
                List<String> urls = new ArrayList<>();
                for (File f : children(sub)) {
                    if (f.isFile()) {
                        urls.add(quote(url(f)));
                    }
                }
                entries.add(quote(sub.getName()) + ":[" + String.join(",", urls) + "]");
            }
            return "{" + String.join(",", entries) + "}";
        }
        for (File f : children(dir)) {
            String name = f.getName();
            if (!f.isFile() || !name.toLowerCase().endsWith(".mp4")) {
                continue;
            }
            String thumbnail = "";
            for (String ext : IMAGE_EXTS) {
                File image = new File(dir, name.substring(0, name.length() - ".mp4".length()) + ext);
                if (image.isFile()) {
                    thumbnail = url(image);
                    break;
                }
            }
            entries.add("{\"thumbnail\":" + quote(thumbnail) + ",\"original\":" + quote(url(f)) + "}");
        }
        return "[" + String.join(",", entries) + "]";
    }

    // Entries of a folder sorted by name, hidden ones (".gitkeep" and the like) left out.
    private static List<File> children(File dir) {
        File[] files = dir.listFiles(f -> !f.getName().startsWith("."));
        Arrays.sort(files);
        return Arrays.asList(files);
    }

    private String url(File file) {
        return BASE + root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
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
        // Length -1 means "no body"; 0 would mean chunked.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
