/*
 * Stand-in for the application catalogue server (the real one is not available): serves
 * catalog.xml and the files beside it over HTTP on 127.0.0.1, for AppCatDlg (system property appcatalog.url).
 * Run: java stubs/appcatalog/AppCatalogServer.java [folder, default stubs/appcatalog] [port, default 8090]
 * then start the client with -Dappcatalog.url=http://127.0.0.1:8090/catalog.xml
 */
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AppCatalogServer {

    public static void main(String[] args) throws Exception {
        Path dir = Paths.get(args.length > 0 ? args[0] : "stubs/appcatalog").toAbsolutePath().normalize();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8090;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            Path f = dir.resolve(ex.getRequestURI().getPath().substring(1)).normalize();
            boolean ok = f.startsWith(dir) && Files.isRegularFile(f);
            byte[] body = ok ? Files.readAllBytes(f) : "not found".getBytes();
            ex.getResponseHeaders().set("Content-Type", f.toString().endsWith(".xml") ? "application/xml" : "application/octet-stream");
            ex.sendResponseHeaders(ok ? 200 : 404, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Catalogue at http://127.0.0.1:" + server.getAddress().getPort() + "/catalog.xml (serving " + dir + ")");
    }
}
