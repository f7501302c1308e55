package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shop's HTTP API, which cannot be had here: a small working server on the JDK's
 * com.sun.net.httpserver, with its state in memory, seeded from stubs/server/seed.json. It routes
 * on fenlicore_c and fenlicore_a (case-insensitive), takes the params from the query and a form
 * body, and replies {code, msg, result} with a non-empty result, errors too. A request that
 * carries a token the server does not know gets 272001, as does a route that needs a login and
 * has no token.
 *
 * Run alone: java -cp ... shopserver.ShopServer [port] (18080 by default, the app's online
 * environment in res/values/settings.xml).
 */
public class ShopServer {

    public static final int TOKEN_OVERDUE = 272001;

    /**
     * One route: the request's params (and the logged-in phone, or null) to a reply.
     */
    public interface Route {
        JSONObject handle(Request request);
    }

    public static class Request {
        public final Map<String, String> params;
        public final String phone;

        Request(Map<String, String> params, String phone) {
            this.params = params;
            this.phone = phone;
        }

        public String get(String key) {
            return params.get(key);
        }

        /**
         * A positive int param, or the fallback when absent; a malformed one throws BadParam.
         */
        public int intParam(String key, int fallback) {
            String value = params.get(key);
            if (value == null || value.isEmpty()) {
                return fallback;
            }
            try {
                int n = Integer.parseInt(value);
                if (n < 0) {
                    throw new BadParam(key);
                }
                return n;
            } catch (NumberFormatException e) {
                throw new BadParam(key);
            }
        }
    }

    /**
     * Thrown by a route for a malformed param: the reply is code 400.
     */
    public static class BadParam extends RuntimeException {
        public BadParam(String key) {
            super("参数错误: " + key);
        }
    }

    private static ShopServer shared;

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> needsLogin = new HashMap<>();
    /** token to phone */
    final Map<String, String> tokens = new HashMap<>();
    /** The params of every request, oldest first. */
    private final List<Map<String, String>> seen = new ArrayList<>();
    /** The seed data, changed as requests come in. */
    public final JSONObject data = new JSONObject(true);
    private final String seedPath;
    final String address;
    final UserRoutes users;
    final CategoryRoutes categories;
    final SearchRoutes searches;
    final GoodsRoutes goods;
    final CartRoutes carts;
    final OrderRoutes orders;
    final AddressRoutes addresses;

    public ShopServer(int port, String seedPath) throws IOException {
        this.seedPath = seedPath;
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.createContext("/img/", this::image);
        address = "http://127.0.0.1:" + port;
        new HomeRoutes(this).register();
        users = new UserRoutes(this);
        users.register();
        categories = new CategoryRoutes(this);
        categories.register();
        searches = new SearchRoutes(this);
        searches.register();
        goods = new GoodsRoutes(this);
        goods.register();
        carts = new CartRoutes(this);
        carts.register();
        orders = new OrderRoutes(this);
        orders.register();
        addresses = new AddressRoutes(this);
        addresses.register();
        new MyInfoRoutes(this).register();
    }

    /**
     * The server the tests and the start share, started once on the port.
     */
    public static synchronized ShopServer shared(int port) throws IOException {
        if (shared == null) {
            shared = new ShopServer(port, "stubs/server/seed.json");
            shared.http.start();
        }
        return shared;
    }

    /**
     * Back to the seed data, with no one logged in.
     */
    public synchronized void reset() throws IOException {
        data.clear();
        data.putAll(JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)));
        tokens.clear();
        seen.clear();
        if (users != null) {
            users.codes.clear();
            searches.searches.clear();
            goods.reset();
            orders.reset();
        }
    }

    /**
     * The seller ships the paid order of this sn; false when there is none waiting to ship.
     */
    public synchronized boolean ship(String orderSn, String shippingName, String invoiceNo) {
        return orders.ship(orderSn, shippingName, invoiceNo);
    }

    /**
     * The params of the requests seen for a route, oldest first.
     */
    public synchronized List<Map<String, String>> seen(String controller, String action) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> params : seen) {
            if (controller.equalsIgnoreCase(params.get("fenlicore_c")) && action.equalsIgnoreCase(params.get("fenlicore_a"))) {
                found.add(params);
            }
        }
        return found;
    }

    /**
     * The SMS code last sent to a phone for a purpose (type), as the SMS gateway would deliver it.
     */
    public synchronized String smsCode(String phone, String type) {
        return users.codes.get(phone + "/" + type);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        ShopServer server = new ShopServer(port, args.length > 1 ? args[1] : "stubs/server/seed.json");
        server.http.start();
        System.out.println("shop server on " + server.address);
    }

    public void route(String controller, String action, boolean login, Route route) {
        String key = (controller + "/" + action).toLowerCase();
        routes.put(key, route);
        needsLogin.put(key, login);
    }

    /**
     * An image path of the seed data as a url on this server.
     */
    String url(String path) {
        return path == null || path.isEmpty() ? "" : address + path;
    }

    public static JSONObject ok(Object result) {
        return reply(200, "", result);
    }

    public static JSONObject error(int code, String msg) {
        return reply(code, msg, new JSONObject());
    }

    static JSONObject reply(int code, String msg, Object result) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("result", result);
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        JSONObject reply;
        synchronized (this) {
            seen.add(params);
            reply = handle(params);
        }
        byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * Every image url of the seed data shows the same plain placeholder picture.
     */
    private void image(HttpExchange exchange) throws IOException {
        byte[] body = Files.readAllBytes(Paths.get(seedPath).resolveSibling("img/placeholder.png"));
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    JSONObject handle(Map<String, String> params) {
        String key = (params.get("fenlicore_c") + "/" + params.get("fenlicore_a")).toLowerCase();
        Route route = routes.get(key);
        if (route == null) {
            return error(404, "未知接口: " + key);
        }
        String token = params.get("token");
        String phone = token == null ? null : tokens.get(token);
        if ((token != null && phone == null) || (needsLogin.get(key) && phone == null)) {
            return error(TOKEN_OVERDUE, "登录已过期，请重新登录");
        }
        try {
            return route.handle(new Request(params, phone));
        } catch (BadParam e) {
            return error(400, e.getMessage());
        } catch (RuntimeException e) {
            return error(500, "请求处理失败: " + e);
        }
    }

    private static void parse(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
