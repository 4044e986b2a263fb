/*
 * Stand-in for the app's site (https://app-site.example/), which can't be had here.
 * An HTTP server on 127.0.0.1, on a free port, serving from its own state the two requests
 * that MainActivity makes:
 *   /android/electric.php?page_calc=version&u=SERIAL  -> the current version name, plain text;
 *   /login.php?page=one&login=L&pass=P                 -> [{"Build":"yes"}] for a paid account,
 *                                                         [{"Build":"no"}] for an unpaid one,
 *                                                         no for an unknown login or a wrong password.
 * It starts with no accounts, so it answers unpaid; only a test's own call adds an account.
 * The app's URLs stay as they are: the JVM's https://app-site.example/ requests are sent here.
 */
package appsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppSite {

    static final String HOST = "app-site.example";

    /** The current version name that the site gives; setting: -Dappsite.version=... */
    public static volatile String version;

    private static final Map<String, String[]> accounts = new ConcurrentHashMap<>();
    private static HttpServer server;

    private AppSite() {
    }

    /** Starts the site once per JVM, with no accounts, giving the app's own version unless the setting names another. */
    public static synchronized void start(String appVersion) throws IOException {
        version = System.getProperty("appsite.version", appVersion);
        accounts.clear();
        if (server != null) {
            return;
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/android/electric.php", ex ->
                answer(ex, "version".equals(query(ex).get("page_calc")) ? version : ""));
        server.createContext("/login.php", ex -> answer(ex, login(query(ex))));
        server.start();
        String local = loopback.getHostAddress();
        int port = server.getAddress().getPort();
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                // no other site can be reached from here
                if (!HOST.equals(u.getHost())) {
                    throw new UnknownHostException(u.getHost());
                }
                return new URL("http", local, port, u.getFile()).openConnection();
            }
        });
    }

    /** An account on the site; paid ones get the full build. */
    public static void addAccount(String login, String password, boolean paid) {
        accounts.put(login, new String[]{password, paid ? "yes" : "no"});
    }

    private static String login(Map<String, String> q) {
        String[] account = accounts.get(q.getOrDefault("login", ""));
        if (!"one".equals(q.get("page")) || account == null || !account[0].equals(q.get("pass"))) {
            return "no";
        }
        return "[{\"Build\":\"" + account[1] + "\"}]";
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static void answer(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
