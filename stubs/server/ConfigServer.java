// Stand-in for the app's configuration server (not reachable from here): GET
// /api/get_application.php?...&id=N answers the stored JSON record of app N, the file N.json in
// the folder it is given, and 404 when there is no record for N. It listens on 127.0.0.1; the
// JVM's http.proxyHost / http.proxyPort point SplashActivity's url at it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ConfigServer {

    /** Starts the server on a free port of 127.0.0.1, answering from the records in folder. */
    public static HttpServer start(final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/get_application.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File record = null;
                String query = exchange.getRequestURI().getQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    if (pair.startsWith("id=")) {
                        record = new File(folder, pair.substring(3) + ".json");
                    }
                }
                boolean found = record != null && record.isFile();
                System.out.println("config server: " + exchange.getRequestURI() + (found ? " -> " + record : " -> 404"));
                if (!found) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    byte[] body = Files.readAllBytes(record.toPath());
                    exchange.getResponseHeaders().set("Content-Type", "application/json");
                    exchange.sendResponseHeaders(200, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }
}
