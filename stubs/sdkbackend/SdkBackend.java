/*
 * Stand-in for the SDK's backend (its sign-in, billing and report service, which can't be had
 * here): a small HTTP server on a loopback port, at which api_router_def.json points the SDK.
 */
package sdkbackend;

import com.android.billingclient.api.BillingClient;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers the paths of api_router_def.json and Router in the shapes the SDK's entities read:
 * v2 answers {"code":0,"message":"","result":...} (CommonResCallbackV2, login), pay answers
 * {"code":0,"message":""} (CommonResCallbackV1), reports {"code":1} (BCCommonStrategy), images
 * {"code":200|0,"msg":"","result":...} (BcUploadSDK). Errors come as HTTP 200 with another code.
 * <p>
 * Requests are checked as the SDK signs them: v2 requests by HMAC-SHA256 (app key) over the
 * sorted, lowercased query parameters plus the JSON body (HttpParamsHelper), orders by
 * MD5(userid + app key), confirmations and points by their MD5 with the pay key (PayRequest),
 * images by SHA-256 with the upload sign key (UploadRequest), reports by their MD5 with the app key
 * (ReportSignUtils). A Google purchase is checked with the Play Billing stand-in as with the store:
 * its signature, its state, and for a confirmation its order (issued here to that user); an
 * accepted in-app purchase is consumed there.
 * <p>
 * State lives until {@link #stop()}: accounts and tokens, orders, confirmations, reports, images.
 */
public class SdkBackend {
    public static final int DEFAULT_PORT = 18080;

    /** Signature does not match, or the app id is unknown (LoginCode CODE_100101301). */
    public static final int CODE_SIGN = 100101301;
    /** A required parameter is empty (LoginCode CODE_100101305). */
    public static final int CODE_PARAMETER = 100101305;
    /** Refresh token unknown or already used (LoginCode CODE_100201302). */
    public static final int CODE_REFRESH_TOKEN = 100201302;
    /** Login token not issued here, expired, or of a deleted account (LoginCode CODE_100201303). */
    public static final int CODE_LOGIN_TOKEN = 100201303;
    /** The third-party account or its type is already bound (LoginCode CODE_100301403). */
    public static final int CODE_ALREADY_BOUND = 100301403;
    /** Unbinding a type that is not bound (LoginCode CODE_100301406). */
    public static final int CODE_NOT_BOUND = 100301406;
    /** Pay MD5 does not match or the app id is unknown (PayCode CODE_100501211, not retried). */
    public static final int CODE_PAY_SIGN = 100501211;
    /** Points asked for a purchase that was never confirmed (PayCode CODE_100501212). */
    public static final int CODE_PAY_UNKNOWN = 100501212;
    /** A Google purchase the store didn't sign, or one not purchased (pending, cancelled). */
    public static final int CODE_PURCHASE_INVALID = 100501213;
    /** A Google purchase whose order was not issued here to its user. */
    public static final int CODE_PURCHASE_ORDER = 100501210;
    /** A report's Sign does not match, or its APPID is unknown (a code the SDK doesn't retry). */
    public static final int CODE_REPORT_SIGN = -2;
    /** Image answers: sign mismatch, missing file, unknown image id. */
    public static final int CODE_IMAGE_SIGN = 401;
    public static final int CODE_IMAGE_NO_FILE = 400;
    public static final int CODE_IMAGE_UNKNOWN = 404;

    private static final Gson GSON = new Gson();

    private static HttpServer server;
    private static ExecutorService executor;
    private static int port;
    private static final Map<String, App> APPS = new LinkedHashMap<>();
    private static String uploadSignKey = "";
    private static Accounts accounts = new Accounts();
    private static final List<Received> REPORTS = new ArrayList<>();
    private static final List<Received> CONFIRMATIONS = new ArrayList<>();
    private static final List<Received> ORDERS = new ArrayList<>();
    private static final Map<String, Image> IMAGES = new LinkedHashMap<>();
    private static final Set<String> CONFIRMED_TOKENS = new HashSet<>();
    private static long nextOrder = 1;
    private static long nextImage = 1;

    /** What the server was sent on one request it keeps (a report, an order, a confirmation). */
    public static final class Received {
        public final String path;
        public final Map<String, String> params;

        Received(String path, Map<String, String> params) {
            this.path = path;
            this.params = Collections.unmodifiableMap(new LinkedHashMap<>(params));
        }

        @Override
        public String toString() {
            return path + " " + params;
        }
    }

    private static final class Image {
        final String id;
        byte[] bytes;
        int status;

        Image(String id) {
            this.id = id;
        }
    }

    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static synchronized void start() throws IOException {
        start(DEFAULT_PORT);
    }

    /** Starts on 127.0.0.1:port; a running server keeps running. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", SdkBackend::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        SdkBackend.port = server.getAddress().getPort();
    }

    /** Stops the server and forgets everything it was configured with and sent. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
        APPS.clear();
        uploadSignKey = "";
        accounts = new Accounts();
        REPORTS.clear();
        CONFIRMATIONS.clear();
        ORDERS.clear();
        IMAGES.clear();
        CONFIRMED_TOKENS.clear();
        nextOrder = 1;
        nextImage = 1;
    }

    public static synchronized int port() {
        return port;
    }

    /** Registers a game with its app key and pay key (the keys the SDK signs with). */
    public static synchronized App app(String appId, String appKey, String payKey) {
        App app = new App(appId, appKey, payKey);
        APPS.put(appId, app);
        return app;
    }

    /** Key of the image upload and review status signatures. */
    public static synchronized void setUploadSignKey(String key) {
        uploadSignKey = key;
    }

    public static synchronized List<Received> reports() {
        return new ArrayList<>(REPORTS);
    }

    public static synchronized List<Received> confirmations() {
        return new ArrayList<>(CONFIRMATIONS);
    }

    public static synchronized List<Received> orders() {
        return new ArrayList<>(ORDERS);
    }

    // ------------------------------------------------------------------ dispatch

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            contentType = contentType == null ? "" : contentType;
            if (path.startsWith("/image/")) {
                image(exchange, path, query, body, contentType);
            } else if (path.equals("/account/cancel")) {
                accountCancel(exchange, query, body);
            } else {
                JsonObject reply;
                try {
                    reply = api(path, query, new String(body, StandardCharsets.UTF_8), contentType);
                } catch (Failure f) {
                    reply = new JsonObject();
                    reply.addProperty("code", f.code);
                    reply.addProperty("message", f.getMessage());
                }
                if (reply == null) {
                    send(exchange, 404, "text/plain", "no such path: " + path);
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply));
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private static JsonObject api(String path, Map<String, String> query, String body, String contentType) {
        switch (path) {
            case "/accounts/date":
                checkSign(query, null);
                return ok(GSON.toJsonTree(System.currentTimeMillis()));
            case "/appsetting/configv2":
                return ok(settings(checkSign(query, null), query));
            case "/appsetting/developer":
                return ok(developer(checkSign(query, null)));
            case "/appsetting/language":
                return ok(texts(checkSign(query, null), query));
            case "/accounts/guestlogin": {
                App app = checkSign(query, body);
                return ok(accounts().guestLogin(app.id, query.get("uuid")));
            }
            case "/accounts/thirdlogin": {
                App app = checkSign(query, body);
                JsonObject b = json(body);
                return ok(accounts().thirdLogin(app.id, query.get("uuid"), intOf(b, "usertype"),
                        stringOf(b, "openid"), stringOf(b, "token")));
            }
            case "/refresh": {
                checkSign(query, body);
                return ok(accounts().refresh(stringOf(json(body), "refreshtoken")));
            }
            case "/accounts/userbind": {
                checkSign(query, body);
                JsonObject b = json(body);
                return ok(accounts().bind(stringOf(b, "logintoken"), intOf(b, "usertype"),
                        stringOf(b, "openid"), stringOf(b, "token")));
            }
            case "/accounts/userdelete": {
                checkSign(query, body);
                JsonObject b = json(body);
                JsonObject reply = ok(null);
                reply.addProperty("data", accounts().unbind(stringOf(b, "logintoken"), intOf(b, "usertype")));
                return reply;
            }
            case "/order/add":
                return order(query);
            case "/gpay/confirm/v2":
            case "/onestore/pay":
            case "/hw/pay":
            case "/aws/pay":
                return confirm(path, contentType.startsWith("application/x-www-form-urlencoded") ? parseForm(body) : query);
            case "/gpay/exchange":
                return pointsConfirm(path, flat(json(body)));
            case "/gpay/exchange/status":
                return pointsObtain(query);
            default:
                if (path.startsWith("/data/")) {
                    Map<String, String> report = parseForm(body);
                    checkReportSign(report);
                    synchronized (SdkBackend.class) {
                        REPORTS.add(new Received(path, report));
                    }
                    JsonObject reply = new JsonObject();
                    reply.addProperty("code", 1);
                    reply.addProperty("message", "ok");
                    return reply;
                }
                return null;
        }
    }

    // ------------------------------------------------------------------ settings and texts

    private static JsonElement settings(App app, Map<String, String> query) {
        JsonObject result;
        synchronized (SdkBackend.class) {
            result = GSON.toJsonTree(app.settings).getAsJsonObject();
            if (!app.extConfig.isEmpty()) {
                JsonObject extKeys = new JsonObject();
                extKeys.add("extConfig", keyValues(app.extConfig));
                result.addProperty("extKeys", GSON.toJson(extKeys));
            }
        }
        result.addProperty("id", app.id);
        result.addProperty("internalTest", "1".equals(query.get("isInternalTest")) ? 1 : 0);
        return result;
    }

    /** The developer config: none is set here beyond the app's id. */
    private static JsonElement developer(App app) {
        JsonObject result = new JsonObject();
        result.addProperty("id", app.id);
        return result;
    }

    private static com.google.gson.JsonArray keyValues(Map<String, String> map) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("Key", entry.getKey());
            item.addProperty("Value", entry.getValue());
            list.add(item);
        }
        return list;
    }

    /** The texts of the asked language, or only the version when the client already has it. */
    private static JsonElement texts(App app, Map<String, String> query) {
        JsonObject result = new JsonObject();
        result.addProperty("version", app.textVersion());
        if (String.valueOf(app.textVersion()).equals(query.get("version"))) {
            return result;
        }
        com.google.gson.JsonArray details = new com.google.gson.JsonArray();
        for (Map.Entry<String, String> entry : app.texts(query.get("languageenum")).entrySet()) {
            JsonObject text = new JsonObject();
            text.addProperty("code", entry.getKey());
            text.addProperty("message", entry.getValue());
            details.add(text);
        }
        result.add("multiLangConfigDetails", details);
        return result;
    }

    // ------------------------------------------------------------------ pay

    private static JsonObject order(Map<String, String> params) {
        App app = app(params.get("gameid"));
        if (app == null || !md5(params.get("userid") + app.appKey).equals(params.get("md5"))) {
            throw new Failure(CODE_PAY_SIGN, "md5 error");
        }
        JsonObject reply = ok(null);
        synchronized (SdkBackend.class) {
            String orderId = String.format(Locale.ENGLISH, "%s%d%06d", app.id, System.currentTimeMillis() / 1000, nextOrder++);
            Map<String, String> kept = new LinkedHashMap<>(params);
            kept.put("orderid", orderId);
            ORDERS.add(new Received("/order/add", kept));
            reply.addProperty("orderid", orderId);
        }
        return reply;
    }

    private static JsonObject confirm(String path, Map<String, String> p) {
        App app = app(p.get("gameid"));
        String signed = path.equals("/aws/pay")
                ? String.format("ext=%s&gameid=%s&packageName=%s&receiptid=%s&time=%s&userid=%s&",
                p.get("ext"), p.get("gameid"), p.get("packageName"), p.get("receiptId"), p.get("time"), p.get("amazonUserId"))
                : String.format("datasign=%s&ext=%s&gameid=%s&purchasedata=%s&time=%s&",
                p.get("datasign"), p.get("ext"), p.get("gameid"), p.get("purchasedata"), p.get("time"));
        if (app == null || !md5(signed + app.payKey).equals(p.get("md5"))) {
            throw new Failure(CODE_PAY_SIGN, "md5 error");
        }
        if (!path.equals("/gpay/confirm/v2")) {
            synchronized (SdkBackend.class) {
                CONFIRMATIONS.add(new Received(path, p));
            }
            return ok(null);
        }
        JsonObject purchase = checkGooglePurchase(p);
        // obfuscatedAccountId: Base64 of "sdk order id*user id*role id" (PayParamsHelper.wrapperOrderInfo)
        String[] account = new String(Base64.getMimeDecoder().decode(String.valueOf(stringOf(purchase, "obfuscatedAccountId"))),
                StandardCharsets.UTF_8).split("\\*", -1);
        boolean issued = false;
        synchronized (SdkBackend.class) {
            for (Received order : ORDERS) {
                issued |= account.length > 1 && account[0].equals(order.params.get("orderid")) && account[1].equals(order.params.get("userid"));
            }
        }
        if (!issued) {
            throw new Failure(CODE_PURCHASE_ORDER, "order not issued to this user");
        }
        return accept(path, p, purchase);
    }

    private static JsonObject pointsConfirm(String path, Map<String, String> p) {
        App app = app(p.get("gameid"));
        String signed = String.format("datasign=%s&ext=%s&gameid=%s&pid=%s&purchasedata=%s&time=%s&",
                p.get("datasign"), p.get("ext"), p.get("gameid"), p.get("PID"), p.get("purchasedata"), p.get("time"));
        if (app == null || !md5(signed + app.payKey).equals(p.get("md5"))) {
            throw new Failure(CODE_PAY_SIGN, "md5 error");
        }
        return accept(path, p, checkGooglePurchase(p));
    }

    /** As a backend asks the store: the purchase is the store's (its signature) and purchased. */
    private static JsonObject checkGooglePurchase(Map<String, String> p) {
        String purchaseData = String.valueOf(p.get("purchasedata"));
        JsonObject purchase = json(purchaseData);
        if (!BillingClient.signatureOf(purchaseData).equals(p.get("datasign"))) {
            throw new Failure(CODE_PURCHASE_INVALID, "purchase not signed by the store");
        }
        if (!"0".equals(stringOf(purchase, "purchaseState"))) {
            throw new Failure(CODE_PURCHASE_INVALID, "purchase not purchased");
        }
        return purchase;
    }

    /** Keeps a purchase once (a token confirmed before is answered as done) and consumes an in-app one. */
    private static JsonObject accept(String path, Map<String, String> p, JsonObject purchase) {
        String token = stringOf(purchase, "purchaseToken");
        synchronized (SdkBackend.class) {
            if (CONFIRMED_TOKENS.add(token)) {
                CONFIRMATIONS.add(new Received(path, p));
            }
        }
        if (BillingClient.ProductType.INAPP.equals(stringOf(purchase, "productType"))) {
            BillingClient.consume(token);
        }
        return ok(null);
    }

    /** Answers for a Google purchase (orderId, purchaseToken) whose points were confirmed here. */
    private static JsonObject pointsObtain(Map<String, String> p) {
        Received confirmed = null;
        synchronized (SdkBackend.class) {
            for (Received r : CONFIRMATIONS) {
                JsonObject purchase = r.path.equals("/gpay/exchange") ? json(r.params.get("purchasedata")) : null;
                if (purchase != null && String.valueOf(p.get("orderId")).equals(stringOf(purchase, "orderId"))
                        && String.valueOf(p.get("purchaseToken")).equals(stringOf(purchase, "purchaseToken"))) {
                    confirmed = r;
                }
            }
        }
        if (confirmed == null) {
            throw new Failure(CODE_PAY_UNKNOWN, "purchase not confirmed");
        }
        App app = app(confirmed.params.get("gameid"));
        String signed = String.format("orderid=%s&purchasetoken=%s&", p.get("orderId"), p.get("purchaseToken"));
        if (app == null || !md5(signed + app.payKey).equals(p.get("md5"))) {
            throw new Failure(CODE_PAY_SIGN, "md5 error");
        }
        return ok(null);
    }

    // ------------------------------------------------------------------ images

    private static void image(HttpExchange exchange, String path, Map<String, String> query, byte[] body,
                              String contentType) throws IOException {
        JsonObject reply = new JsonObject();
        String sign = exchange.getRequestHeaders().getFirst("sign");
        if (path.startsWith("/image/file/")) {
            Image image;
            synchronized (SdkBackend.class) {
                image = IMAGES.get(path.substring("/image/file/".length()));
            }
            if (image == null) {
                send(exchange, 404, "text/plain", "no such image");
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, image.bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(image.bytes);
                }
            }
            return;
        } else if (path.equals("/image/reviewstatus")) {
            Image image;
            synchronized (SdkBackend.class) {
                image = IMAGES.get(query.get("imageId"));
            }
            if (!sha256(query.get("time") + uploadSignKey).equals(sign)) {
                reply.addProperty("code", CODE_IMAGE_SIGN);
                reply.addProperty("msg", "sign error");
            } else if (image == null) {
                reply.addProperty("code", CODE_IMAGE_UNKNOWN);
                reply.addProperty("msg", "no image " + query.get("imageId"));
            } else {
                reply.addProperty("code", 0);
                reply.addProperty("msg", "");
                JsonObject result = new JsonObject();
                result.addProperty("status", image.status);
                result.addProperty("url", imageUrl(exchange, image));
                result.addProperty("imageId", image.id);
                reply.add("result", result);
            }
        } else if (path.equals("/image/upload") || path.equals("/image/uploadbyid")) {
            Map<String, String> fields = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseMultipart(contentType, body, fields, files);
            String signed = fields.get("gameId") + fields.get("worldId") + fields.get("actorId")
                    + decode(String.valueOf(fields.get("actorName"))) + fields.get("channelId") + uploadSignKey;
            String fileName = files.isEmpty() ? null : files.keySet().iterator().next();
            synchronized (SdkBackend.class) {
                Image image = path.equals("/image/upload") ? new Image(String.valueOf(nextImage)) : IMAGES.get(fields.get("imageId"));
                if (!sha256(signed).equals(sign)) {
                    reply.addProperty("code", CODE_IMAGE_SIGN);
                    reply.addProperty("msg", "sign error");
                } else if (fileName == null) {
                    reply.addProperty("code", CODE_IMAGE_NO_FILE);
                    reply.addProperty("msg", "no file");
                } else if (image == null) {
                    reply.addProperty("code", CODE_IMAGE_UNKNOWN);
                    reply.addProperty("msg", "no image " + fields.get("imageId"));
                } else {
                    if (path.equals("/image/upload")) {
                        nextImage++;
                        IMAGES.put(image.id, image);
                    }
                    image.bytes = files.get(fileName);
                    image.status = 0;
                    reply.addProperty("code", 200);
                    reply.addProperty("msg", "");
                    JsonObject result = new JsonObject();
                    result.addProperty("id", image.id);
                    result.addProperty("url", imageUrl(exchange, image));
                    reply.add("result", result);
                }
            }
        } else {
            send(exchange, 404, "text/plain", "no such path: " + path);
            return;
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply));
    }

    private static String imageUrl(HttpExchange exchange, Image image) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/image/file/" + image.id;
    }

    // ------------------------------------------------------------------ account deletion page

    /**
     * The account deletion page the SDK opens with the session appended (GET ?token=), and its
     * form, which deletes the account (POST token=).
     */
    private static void accountCancel(HttpExchange exchange, Map<String, String> query, byte[] body) throws IOException {
        boolean confirm = "POST".equals(exchange.getRequestMethod());
        String token = confirm ? parseForm(body).get("token") : query.get("token");
        try {
            String html;
            if (confirm) {
                html = "<p>Account " + accounts().delete(token) + " deleted.</p>";
            } else {
                html = "<p>Delete account " + accounts().userId(token) + "?</p>"
                        + "<form method=\"post\"><input type=\"hidden\" name=\"token\" value=\"" + token + "\">"
                        + "<button type=\"submit\">Delete</button></form>";
            }
            send(exchange, 200, "text/html; charset=utf-8", "<html><body>" + html + "</body></html>");
        } catch (Failure f) {
            send(exchange, 403, "text/html; charset=utf-8", "<html><body><p>" + f.getMessage() + "</p></body></html>");
        }
    }

    // ------------------------------------------------------------------ signatures

    /**
     * The check of HttpParamsHelper.putSignParams: HMAC-SHA256 with the app key over
     * "k=v&..." of the lowercased, sorted query parameters (sign left out) plus body=JSON body.
     */
    private static App checkSign(Map<String, String> query, String body) {
        App app = app(query.get("gameid"));
        TreeMap<String, String> signed = new TreeMap<>();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (!entry.getKey().equals("sign")) {
                signed.put(entry.getKey().toLowerCase(Locale.ENGLISH), entry.getValue());
            }
        }
        if (body != null && !body.isEmpty()) {
            signed.put("body", body);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        if (app == null || !hex(hmacSha256(sb.toString(), app.appKey)).equals(query.get("sign"))) {
            throw new Failure(CODE_SIGN, "sign error");
        }
        return app;
    }

    /**
     * The check of ReportSignUtils: MD5 of "k=v&" over the sorted parameters, then the app key; a
     * start report signs all of them but Sign and ExtInfo, a user report only its role keys.
     */
    private static void checkReportSign(Map<String, String> report) {
        App app = app(report.get("APPID"));
        TreeMap<String, String> all = new TreeMap<>(report);
        all.remove("Sign");
        all.remove("ExtInfo");
        TreeMap<String, String> role = new TreeMap<>();
        for (String key : new String[]{"action", "User", "ActorID", "ServerID", "LoginTime"}) {
            if (report.containsKey(key)) {
                role.put(key, report.get(key));
            }
        }
        if (app == null || !(reportSign(all, app).equals(report.get("Sign")) || reportSign(role, app).equals(report.get("Sign")))) {
            throw new Failure(CODE_REPORT_SIGN, "sign error");
        }
    }

    private static String reportSign(TreeMap<String, String> signed, App app) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        return md5(sb.append(app.appKey).toString());
    }

    private static byte[] hmacSha256(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String data) {
        return digest("MD5", data);
    }

    private static String sha256(String data) {
        return digest("SHA-256", data);
    }

    private static String digest(String algorithm, String data) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ helpers

    private static synchronized App app(String appId) {
        return appId == null ? null : APPS.get(appId);
    }

    private static synchronized Accounts accounts() {
        return accounts;
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("message", "");
        if (result != null) {
            reply.add("result", result);
        }
        return reply;
    }

    private static JsonObject json(String text) {
        try {
            JsonElement element = JsonParser.parseString(text == null ? "" : text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> flat(JsonObject object) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            map.put(entry.getKey(), entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : entry.getValue().toString());
        }
        return map;
    }

    private static String stringOf(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static int intOf(JsonObject object, String key) {
        try {
            return Integer.parseInt(String.valueOf(stringOf(object, key)));
        } catch (NumberFormatException e) {
            throw new Failure(CODE_PARAMETER, key + " is not a number");
        }
    }

    private static Map<String, String> parseForm(byte[] body) {
        return parseForm(new String(body, StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                map.put(decode(pair), "");
            } else {
                map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** multipart/form-data: text fields into fields, file parts (by file name) into files. */
    private static void parseMultipart(String contentType, byte[] body, Map<String, String> fields, Map<String, byte[]> files) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + contentType.substring(at + "boundary=".length()).replace("\"", "").trim();
        // ISO-8859-1 maps each byte to one char, so the parts can be cut as text and turned back into bytes.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (fileName != null) {
                files.put(fileName, content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name != null) {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerParam(String headers, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
