/*
 * Stand-in for the Neeo Wallet backend. The app's real server can't be had, so this small HTTP
 * server answers every endpoint the app calls (see README.md) and does the work itself, in
 * memory: users and access tokens, wallets and their currencies, a ledger per address and currency,
 * transactions built from that ledger and checked when the app sends them back signed (bitcoinj /
 * web3j decode the hex), history, message queues, tokens, exchange requests, pairs and rate charts.
 * The currencies, opening credits and app versions come from src/main/resources/currencies.json
 * (or the file named by -Dstubserver.data).
 *
 * Start:      java -cp <classpath> io.fenlenix.neeowallet.stubserver.StubServer <port> [bind address]
 * In-process: StubServer server = StubServer.start(0);  ... server.port() ...  server.stop();
 * The app reaches it through its custom-URL setting ("127.0.0.1:<port>").
 */
package io.fenlenix.neeowallet.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.fenlenix.neeowallet.stubserver.Catalog.Currency;
import io.fenlenix.neeowallet.stubserver.Chains.ApiError;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    static {
        System.setProperty("java.awt.headless", "true"); // icons are drawn without a display
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Backend backend = new Backend(Catalog.load());
    private final List<Route> routes = new ArrayList<>();
    private final boolean verbose;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String host = args.length > 1 ? args[1] : "127.0.0.1";
        StubServer server = new StubServer(host, port, true);
        System.out.println("Neeo Wallet stub server on http://" + host + ":" + server.port() + "/api/v1/core/");
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port); call stop() when done. */
    public static StubServer start(int port) throws IOException {
        return new StubServer("127.0.0.1", port, false);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The push token the user last sent to account/token, or null. */
    public String pushToken(String username) {
        synchronized (backend) {
            return backend.pushToken(username);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private StubServer(String host, int port, boolean verbose) throws IOException {
        this.verbose = verbose;
        routes();
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    // ================================================================================= routes

    private record Request(Backend.User user, List<Integer> ids, Map<String, String> query, JsonObject body) {
        int id(int i) {
            return ids.get(i);
        }

        String q(String key) {
            return query.get(key);
        }
    }

    private record Route(String method, int version, Pattern path, boolean auth, Function<Request, JsonElement> handler) {
    }

    private void route(String method, int version, String path, Function<Request, JsonElement> handler) {
        routes.add(new Route(method, version, Pattern.compile(path.replace("{id}", "(\\d+)")), !path.startsWith("account/register")
                && !path.startsWith("account/login"), handler));
    }

    private void routes() {
        Backend b = backend;
        route("POST", 1, "account/register", r -> b.register(r.body()));
        route("POST", 1, "account/login", r -> b.login(r.body()));
        route("GET", 1, "account/login", r -> b.login(r.body()));
        route("GET", 1, "account/main", r -> b.wallets(r.user(), r.q("account_type")));
        route("POST", 1, "account/add", r -> b.addWallet(r.user(), r.body()));
        route("POST", 1, "account/{id}/rename", r -> b.rename(r.user(), r.id(0), r.body()));
        route("GET", 1, "account/{id}/balance", r -> b.balance(r.user(), r.id(0)));
        route("GET", 1, "account/history", r -> b.history(r.user(), r.query()));
        route("POST", 1, "account/token", r -> b.setPushToken(r.user(), r.body()));

        route("GET", 1, "currency/token/main", r -> b.currenciesMain());
        route("GET", 1, "ethereum/token/light/search", r -> b.lightSearch(r.query()));
        route("GET", 1, "ethereum/token/search", r -> b.searchTokens(r.query()));
        route("GET", 1, "ethereum/token/{id}/trusted", r -> b.trusted(r.user(), r.id(0), r.query()));
        route("POST", 1, "ethereum/token/{id}/{id}/bind", r -> b.bind(r.user(), r.id(0), r.id(1)));
        route("POST", 1, "ethereum/token/{id}/visibility", r -> b.visibility(r.user(), r.id(0), r.body()));

        route("POST", 1, "currency/transaction/{id}/{id}/build", r -> b.build(r.user(), r.id(0), r.id(1), r.body()));
        route("POST", 1, "currency/transaction/{id}/{id}/send", r -> b.send(r.user(), r.id(0), r.id(1), r.body()));

        route("GET", 1, "utils/update", r -> b.update(r.query()));
        route("GET", 1, "utils/gas_fee/{id}", r -> b.gasFee(r.id(0)));
        route("GET", 1, "message", r -> b.messages(r.user()));

        route("GET", 1, "exchange_pairs/all", r -> b.pairs(r.user(), r.query()));
        route("POST", 1, "exchange_pairs/set_favorite", r -> b.setFavourite(r.user(), r.body()));
        route("DELETE", 1, "exchange_pairs/{id}/unset_favorite", r -> b.unsetFavourite(r.user(), r.id(0)));
        route("POST", 1, "exchange", r -> b.createExchange(r.user(), r.body()));
        route("GET", 1, "exchange", r -> b.myExchanges(r.user(), r.query()));
        route("GET", 1, "exchange/all", r -> b.marketExchanges(r.user(), r.query()));
        route("POST", 1, "exchange/pair", r -> b.accept(r.user(), r.body()));
        route("POST", 1, "exchange/sign", r -> b.sign(r.user(), r.body()));
        route("DELETE", 1, "exchange/{id}", r -> b.deleteExchange(r.user(), r.id(0)));
        route("GET", 1, "exchange/{id}/range", r -> b.fastRange(r.user(), r.id(0), r.query()));
        route("GET", 1, "exchange/{id}/search", r -> b.fastExchanges(r.user(), r.id(0), r.query()));
        route("GET", 1, "exchange_rates/graphic", r -> b.graphic(r.query()));

        route("GET", 2, "exchange", r -> b.myExchanges(r.user(), r.query()));
        route("GET", 2, "exchange/{id}/all", r -> b.pairExchanges(r.user(), r.id(0), r.query()));
        route("GET", 2, "exchange/{id}/range", r -> b.pairRange(r.user(), r.id(0), r.query()));
    }

    // ================================================================================ handling

    private static final Pattern API = Pattern.compile("/api/v([12])/core(?:/(.*))?");

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        try {
            if (path.startsWith("/icons/") && ex.getRequestMethod().equals("GET")) {
                status = icon(ex, path.substring("/icons/".length()).replace(".png", ""));
                return;
            }
            JsonElement result = dispatch(ex, path);
            send(ex, 200, GSON.toJson(result));
        } catch (ApiError e) {
            status = e.status;
            send(ex, e.status, GSON.toJson(Backend.obj("error", e.error, "error_description", e.getMessage())));
        } catch (RuntimeException e) {
            status = 500;
            e.printStackTrace();
            send(ex, 500, GSON.toJson(Backend.obj("error", "server_error", "error_description", String.valueOf(e))));
        } finally {
            if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
            ex.close();
        }
    }

    private JsonElement dispatch(HttpExchange ex, String path) throws IOException {
        Matcher api = API.matcher(path);
        if (!api.matches()) throw new ApiError(404, "not_found", "No such endpoint: " + path);
        int version = Integer.parseInt(api.group(1));
        String rest = api.group(2) == null ? "" : api.group(2).replaceAll("^/|/$", "");
        String method = ex.getRequestMethod();
        for (Route route : routes) {
            Matcher m = route.path().matcher(rest);
            if (route.version() != version || !route.method().equals(method) || !m.matches()) continue;
            List<Integer> ids = new ArrayList<>();
            for (int i = 1; i <= m.groupCount(); i++) {
                try {
                    ids.add(Integer.parseInt(m.group(i)));
                } catch (NumberFormatException e) {
                    throw new ApiError(404, "not_found", "No such id: " + m.group(i));
                }
            }
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            JsonObject body = body(ex);
            String host = ex.getRequestHeaders().getFirst("Host");
            synchronized (backend) {
                backend.base = "http://" + (host != null ? host : "127.0.0.1:" + port());
                Backend.User user = route.auth() ? backend.userFor(ex.getRequestHeaders().getFirst("Authorization")) : null;
                return route.handler().apply(new Request(user, ids, query, body));
            }
        }
        throw new ApiError(404, "not_found", "No such endpoint: " + method + " " + path);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq), v = eq < 0 ? "" : part.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // falls through to the error below
        }
        throw Chains.bad("The body is not a JSON object");
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A currency's icon: a disc in its two colours. */
    private int icon(HttpExchange ex, String shortName) throws IOException {
        Currency c;
        synchronized (backend) {
            c = backend.currencyByShortName(shortName);
        }
        if (c == null) {
            send(ex, 404, GSON.toJson(Backend.obj("error", "not_found", "error_description", "No icon " + shortName)));
            return 404;
        }
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setPaint(new GradientPaint(0, 0, Color.decode(c.startColor()), 96, 96, Color.decode(c.endColor())));
        g.fillOval(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
        return 200;
    }
}
