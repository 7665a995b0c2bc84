/*
 * Stand-in for the app maker's backend (the "/app/..." API of network/BApi + BManager and the older
 * "/standard/..." API of network/L_PostRequest_Interface) and for the Baidu translation API
 * ("/api/trans/vip/translate", "/api/trans/vip/doccount", "/api/trans/vip/doctrans"), served in
 * process on 127.0.0.1 with the JDK's HTTP server. State lives in memory: accounts by mobile with
 * the verify codes issued, sessions (accountId + token), profiles, orders, feedback, cancellation
 * requests, uploaded files, documents and card consumption. Products, pay channels and the version
 * answer come from backend-data.json beside this file. The translation is a plain stand-in: each
 * line of the source text marked with the target language ("[en] 你好"); asked for read-aloud clips
 * (tts=1) it serves a WAV tone per line, and asked for the dictionary (dict=1) a single English word
 * gets an entry whose meaning is that marked translation. No order is ever paid
 * here on its own; only a test's call to markPaid() pays one.
 * It also serves the app's privacy-policy page (AppUtils.privacyUrl) in place of the maker's page host.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.CharacterCodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the app's backend and for the translation service, answering both from this
 * process's memory instead of the real servers. GET requests under /files/ return bytes that were
 * uploaded or generated here. Paths under /api/trans/vip/ get Baidu-shaped error_code answers.
 * Every other path goes through route, and its result or ApiError is wrapped in the
 * returnCode/success envelope. All shared state is held under the class lock.
 */
public final class BackendServer {

    public static final long DAY = 24L * 60 * 60 * 1000;
    /** Days between a cancellation request and the account's removal. */
    public static final int CANCEL_DAYS = 15;

    public static final class Account {
        public String mobile, nickname = "", headImg = "", autograph = "", birthday = "", sexual = "", email = "";
        public long registerTime, vipExpireAt;
        public boolean foreverVip;
        public int times;
        /** INIT, APPLY (pending), CANCEL_APPLY (withdrawn). */
        public String cancelStatus = "INIT";
        public long cancelApplyTime;
    }

    public static final class Session {
        public String mobile, accountId, token;
    }

    public static final class Order {
        public String orderId, mobile, productId, payChannel;
        /** NOTPAY until markPaid(), then SUCCESS. */
        public String state = "NOTPAY";
        public long createTime;
        /** How many times queryPayOrder asked for this order. */
        public int queries;
    }

    public static final class FeedbackEntry {
        public String mobile, type, content;
        public long time;
    }

    public static final class Consume {
        public String consumeId, mobile, consumeType, groupType, method, requestId;
        public int times;
        public long time;
    }

    public static final class Doc {
        public String fileId, name, from, to, requestId, translatedUrl;
        public byte[] bytes;
        public int wordCount, pageCount;
    }

    public static final class Translation {
        public String q, from, to;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Random RANDOM = new Random();
    private static HttpServer server;
    private static ExecutorService executor;
    private static String baseUrl;
    private static JsonObject data;

    private static final Map<String, Account> accounts = new LinkedHashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, String> issuedCodes = new HashMap<>();
    private static final Map<String, Session> sessionsById = new HashMap<>();
    private static final Map<String, Session> sessionsByToken = new HashMap<>();
    private static final Map<String, Order> orders = new LinkedHashMap<>();
    private static final List<FeedbackEntry> feedback = new ArrayList<>();
    private static final Map<String, Consume> consumes = new LinkedHashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final Map<String, Doc> docs = new HashMap<>();
    private static final List<Translation> translations = new ArrayList<>();
    private static long seq;
    private static boolean refuseNextCode;

    private BackendServer() {
    }

    /** Starts the server on a free port of 127.0.0.1 (once) and returns http://127.0.0.1:PORT. */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            data = JsonParser.parseString(readData()).getAsJsonObject();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", BackendServer::handle);
        server.createContext("/html/privacy/privacy_app.html", BackendServer::privacyPage);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        System.out.println("[backend] stand-in server on " + baseUrl);
        return baseUrl;
    }

    /** Stops the server and forgets all state. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
        baseUrl = null;
        accounts.clear();
        codes.clear();
        issuedCodes.clear();
        sessionsById.clear();
        sessionsByToken.clear();
        orders.clear();
        feedback.clear();
        consumes.clear();
        files.clear();
        docs.clear();
        translations.clear();
        refuseNextCode = false;
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    // ---- accessors for tests ----

    /** The last verify code issued for this mobile (used or not), or null. */
    public static synchronized String lastCode(String mobile) {
        return issuedCodes.get(mobile);
    }

    /** Marks an order paid (the billing stand-ins never do) and gives its product to the buyer. */
    public static synchronized void markPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        if ("SUCCESS".equals(order.state)) {
            return;
        }
        order.state = "SUCCESS";
        JsonObject product = product(order.productId);
        Account account = accounts.get(order.mobile);
        String type = product.get("type").getAsString();
        if ("FOREVER".equals(type)) {
            account.foreverVip = true;
        } else if ("TIMES".equals(type)) {
            account.times += product.get("times").getAsInt();
        } else {
            long from = Math.max(System.currentTimeMillis(), account.vipExpireAt);
            account.vipExpireAt = from + product.get("days").getAsInt() * DAY;
        }
    }

    /** Replaces the product list productList answers (JSON, e.g. "[]"); returns the one it held. */
    public static synchronized String setProducts(String products) {
        JsonElement held = data.get("products");
        data.add("products", JsonParser.parseString(products));
        return held.toString();
    }

    /** Replaces the pay channels payChannel answers (JSON, e.g. "[]"); returns the ones it held. */
    public static synchronized String setPayChannels(String payChannels) {
        JsonElement held = data.get("payChannels");
        data.add("payChannels", JsonParser.parseString(payChannels));
        return held.toString();
    }

    /** Signs a mobile in as login does (account made if new) and returns its session. */
    public static synchronized Session signIn(String mobile) {
        return newSession(account(mobile, true));
    }

    /** The next send-code request is answered false and issues no code, as an SMS not sent is. */
    public static synchronized void refuseNextCode() {
        refuseNextCode = true;
    }

    /** Drops a session's accountId, so the next call with it gets errorCode 9990. */
    public static synchronized void expireAccountId(String accountId) {
        sessionsById.remove(accountId);
    }

    /** Moves the apply time of a mobile's pending cancellation (e.g. back by more than 24 h). */
    public static synchronized void setCancelApplyTime(String mobile, long millis) {
        accounts.get(mobile).cancelApplyTime = millis;
    }

    public static synchronized Account account(String mobile) {
        return accounts.get(mobile);
    }

    public static synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    public static synchronized List<FeedbackEntry> feedback() {
        return new ArrayList<>(feedback);
    }

    public static synchronized List<Consume> consumes() {
        return new ArrayList<>(consumes.values());
    }

    public static synchronized List<Translation> translations() {
        return new ArrayList<>(translations);
    }

    // ---- HTTP ----

    private static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Request {
        String method, path, contentType;
        byte[] body;
        Map<String, String> params = new HashMap<>();
        JsonObject json = new JsonObject();
        Map<String, byte[]> fileParts = new LinkedHashMap<>();
        Map<String, String> fileNames = new HashMap<>();

        String str(String key) {
            String value = params.get(key);
            if (value == null && json.has(key) && !json.get(key).isJsonNull()) {
                value = json.get(key).getAsString();
            }
            return value;
        }

        String need(String key) {
            String value = str(key);
            if (value == null || value.trim().isEmpty()) {
                throw new ApiError("1001", "缺少参数: " + key);
            }
            return value;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json;charset=UTF-8";
        try {
            Request req = parse(exchange);
            if (req.path.startsWith("/files/") && "GET".equals(req.method)) {
                byte[] file;
                synchronized (BackendServer.class) {
                    file = files.get(req.path);
                }
                if (file == null) {
                    status = 404;
                    out = envelopeError("404", "404", "文件不存在").toString().getBytes(StandardCharsets.UTF_8);
                } else {
                    out = file;
                    String guessed = URLConnection.guessContentTypeFromName(req.path);
                    type = guessed != null ? guessed : "application/octet-stream";
                }
            } else if (req.path.startsWith("/api/trans/vip/")) {
                out = GSON.toJson(translationApi(req)).getBytes(StandardCharsets.UTF_8);
            } else {
                JsonObject answer;
                try {
                    Object result;
                    synchronized (BackendServer.class) {
                        result = route(req);
                    }
                    answer = new JsonObject();
                    answer.addProperty("returnCode", "200");
                    answer.addProperty("success", true);
                    answer.addProperty("timeOut", false);
                    answer.add("result", GSON.toJsonTree(result));
                } catch (ApiError e) {
                    if ("404".equals(e.code)) {
                        status = 404;
                        answer = envelopeError("404", e.code, e.getMessage());
                    } else {
                        answer = envelopeError("200", e.code, e.getMessage());
                    }
                }
                out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            out = envelopeError("500", "500", "服务器错误: " + e).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The privacy policy in the manner of assets/network.html, naming the app its appName query gives. */
    private static void privacyPage(HttpExchange exchange) throws IOException {
        byte[] out = """
                <!DOCTYPE html>
                <html>
                <head>
                <meta charset="utf-8">
                <meta name="viewport" content="width=device-width, initial-scale=1">
                <title>隐私政策</title>
                <script>
                function setAppName(name) {
                    var spans = document.getElementsByClassName("app-name");
                    for (var i = 0; i < spans.length; i++) {
                        spans[i].textContent = name;
                    }
                }
                </script>
                </head>
                <body>
                <h3>《<span class="app-name">{name}</span>》隐私政策</h3>
                <p><span class="app-name">{name}</span>重视您的个人信息保护。本政策说明您使用拍照、文本、语音和文档翻译服务时，我们如何收集、使用和保护您的信息。</p>
                <p>一、收集的信息：您登录时提供的手机号；您提交翻译的文字、图片、语音和文档；您提交的意见反馈。</p>
                <p>二、使用方式：上述信息仅用于提供翻译、账号和会员服务。</p>
                <p>三、权限：相机、麦克风和存储权限仅在您使用相应功能时申请，您可以在系统设置中关闭。</p>
                <p>四、共享：除法律法规要求外，我们不会向第三方提供您的个人信息。</p>
                <p>五、您的权利：您可以查看和修改您的资料，也可以申请注销账号。</p>
                <p>六、政策变更：我们可能适时修改本政策，修改后的政策将在本应用内公布。</p>
                </body>
                </html>
                """.replace("{name}", parse(exchange).params.get("appName")).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject envelopeError(String returnCode, String errorCode, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("returnCode", returnCode);
        answer.addProperty("success", false);
        answer.addProperty("timeOut", false);
        answer.addProperty("errorCode", errorCode);
        answer.addProperty("errorMsg", message);
        return answer;
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request req = new Request();
        req.method = exchange.getRequestMethod();
        // TokenInterceptor joins a base URL ending in "/" with "/standard/...": fold repeated slashes.
        req.path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        req.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        try (InputStream in = exchange.getRequestBody()) {
            req.body = readAll(in);
        }
        parseForm(exchange.getRequestURI().getRawQuery(), req.params);
        String ct = req.contentType == null ? "" : req.contentType.toLowerCase();
        if (ct.startsWith("multipart/")) {
            parseMultipart(req);
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(req.body, StandardCharsets.UTF_8), req.params);
        } else if (req.body.length > 0) {
            JsonElement element = JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8));
            if (element.isJsonObject()) {
                req.json = element.getAsJsonObject();
            }
        }
        return req;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(Request req) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(req.contentType);
        if (!m.find()) {
            throw new ApiError("1001", "缺少参数: boundary");
        }
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(m.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName.find()) {
                req.fileParts.put(name.group(1), bytes);
                req.fileNames.put(name.group(1), fileName.group(1));
            } else {
                String value = new String(bytes, StandardCharsets.UTF_8);
                // Retrofit's Gson converter sends a String @Part as a JSON string, quotes included.
                if (head.toLowerCase().contains("application/json") && value.startsWith("\"")) {
                    value = JsonParser.parseString(value).getAsString();
                }
                req.params.put(name.group(1), value);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    private static String readData() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("backend-data.json");
        if (in != null) {
            try (InputStream stream = in) {
                return new String(readAll(stream), StandardCharsets.UTF_8);
            }
        }
        List<File> candidates = new ArrayList<>();
        candidates.add(new File(System.getProperty("user.dir"), "stubs/backend/backend-data.json"));
        try {
            File classes = Paths.get(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toFile();
            candidates.add(new File(classes, "../../stubs/backend/backend-data.json"));
        } catch (Exception ignored) {
            // no code source: only the working directory is searched
        }
        for (File file : candidates) {
            if (file.isFile()) {
                return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
        }
        throw new IOException("backend-data.json not found in " + candidates);
    }

    // ---- the backend (/app and /standard) ----

    private static Object route(Request req) {
        switch (req.path) {
            case "/app/common/base":
            case "/standard/common/base":
                return data.get("base");
            case "/app/account/sendVerifyCode":
            case "/standard/account/sendVerifyCode":
                return sendVerifyCode(req);
            case "/app/account/login":
            case "/standard/account/login":
                return login(req);
            case "/app/account/quickLogin":
                req.need("token");
                // No carrier answers here, so no one-key token can be turned into a mobile.
                throw new ApiError("1005", "一键登录失败，请使用验证码登录");
            case "/app/account/getNewAccountId":
            case "/standard/account/getNewAccountId":
                return getNewAccountId(req);
            case "/app/account/logout":
            case "/standard/account/logout": {
                Session session = session(req);
                sessionsById.remove(session.accountId);
                sessionsByToken.remove(session.token);
                return true;
            }
            case "/app/account/getAccountInfo":
            case "/standard/account/getAccountInfo":
                return profile(accounts.get(session(req).mobile));
            case "/app/account/editAccountInfo":
            case "/standard/account/editAccountInfo":
                return editAccountInfo(req);
            case "/app/account/applyAccountCancel":
            case "/standard/account/cancelAccount": {
                Account account = accounts.get(session(req).mobile);
                if (!"APPLY".equals(account.cancelStatus)) {
                    account.cancelStatus = "APPLY";
                    account.cancelApplyTime = System.currentTimeMillis();
                }
                return cancelInfo(account);
            }
            case "/app/account/getCancelApplyInfo":
                return cancelInfo(accounts.get(session(req).mobile));
            case "/app/account/cancelAccountCancel": {
                Account account = accounts.get(session(req).mobile);
                if (!"APPLY".equals(account.cancelStatus)) {
                    throw new ApiError("1006", "没有待处理的注销申请");
                }
                account.cancelStatus = "CANCEL_APPLY";
                return true;
            }
            case "/app/common/addFeedback":
            case "/standard/common/addFeedback": {
                FeedbackEntry entry = new FeedbackEntry();
                entry.mobile = session(req).mobile;
                entry.type = req.need("type");
                entry.content = req.need("content");
                entry.time = System.currentTimeMillis();
                feedback.add(entry);
                return true;
            }
            case "/app/common/uploadFile":
            case "/standard/common/uploadFile":
                return uploadFile(req);
            case "/app/product/productList":
            case "/standard/product/productList":
                return data.get("products");
            case "/app/pay/payChannel":
            case "/standard/product/payChannel":
                return data.get("payChannels");
            case "/app/pay/create":
            case "/standard/order/create":
                return createOrder(req);
            case "/app/pay/submitOrder":
            case "/standard/order/submitOrder":
                return submitOrder(req);
            case "/app/pay/queryPayOrder":
            case "/standard/order/queryPayOrder": {
                Order order = order(req);
                order.queries++;
                JsonObject payInfo = new JsonObject();
                payInfo.addProperty("resultCode", order.state);
                payInfo.addProperty("resultMsg", "SUCCESS".equals(order.state) ? "支付成功" : "未支付");
                return payInfo;
            }
            case "/app/consume/getBaiduTranslateConfig": {
                JsonObject config = new JsonObject();
                // The app id and key are secrets: they stay blank, as the app's code has them.
                config.addProperty("baiduAppId", "");
                config.addProperty("baiduAppKey", "");
                return config;
            }
            case "/app/consume/init":
                return consumeInit(req);
            case "/app/consume/reportBaiduRequestId": {
                Consume consume = consume(req);
                consume.requestId = req.need("requestId");
                return consume.consumeId;
            }
            case "/app/consume/queryTranslateRecord":
                return queryTranslateRecord(req);
            default:
                throw new ApiError("404", "接口不存在: " + req.path);
        }
    }

    private static Object sendVerifyCode(Request req) {
        String mobile = req.need("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError("1003", "手机号格式不正确");
        }
        if (refuseNextCode) {
            refuseNextCode = false;
            return false;
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(mobile, code);
        issuedCodes.put(mobile, code);
        System.out.println("[backend] verify code for " + mobile + ": " + code);
        return true;
    }

    private static Object login(Request req) {
        String mobile = req.need("mobile");
        String code = req.need("verifyCode");
        if (!code.equals(codes.get(mobile))) {
            throw new ApiError("1002", "验证码错误");
        }
        codes.remove(mobile);
        boolean isNew = !accounts.containsKey(mobile);
        Session session = newSession(account(mobile, true));
        JsonObject user = new JsonObject();
        user.addProperty("token", session.token);
        user.addProperty("accountId", session.accountId);
        user.addProperty("isNew", String.valueOf(isNew));
        user.addProperty("syncStatus", "0");
        return user;
    }

    private static Object getNewAccountId(Request req) {
        String token = req.need("token");
        Session session = sessionsByToken.get(token);
        String mobile = req.str("mobile");
        if (session == null || (mobile != null && !mobile.isEmpty() && !mobile.equals(session.mobile))) {
            throw new ApiError("9991", "登录已失效，请重新登录");
        }
        sessionsById.remove(session.accountId);
        session.accountId = newId();
        sessionsById.put(session.accountId, session);
        return session.accountId;
    }

    private static Object editAccountInfo(Request req) {
        Account account = accounts.get(session(req).mobile);
        if (req.str("nickname") != null) account.nickname = req.str("nickname");
        if (req.str("headImg") != null) account.headImg = req.str("headImg");
        if (req.str("autograph") != null) account.autograph = req.str("autograph");
        if (req.str("birthday") != null) account.birthday = req.str("birthday");
        if (req.str("sexual") != null) account.sexual = req.str("sexual");
        return true;
    }

    private static Object uploadFile(Request req) {
        if (req.fileParts.isEmpty()) {
            throw new ApiError("1001", "缺少参数: multipartFile");
        }
        String part = req.fileParts.containsKey("multipartFile") ? "multipartFile" : req.fileParts.keySet().iterator().next();
        String folder = req.str("folderType");
        return store(folder == null || folder.isEmpty() ? "file" : folder, req.fileNames.get(part), req.fileParts.get(part));
    }

    private static Object createOrder(Request req) {
        Account account = accounts.get(session(req).mobile);
        String productId = req.need("productId");
        if (product(productId) == null) {
            throw new ApiError("2001", "商品不存在");
        }
        Order order = new Order();
        order.orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++seq);
        order.mobile = account.mobile;
        order.productId = productId;
        order.createTime = System.currentTimeMillis();
        orders.put(order.orderId, order);
        return order.orderId;
    }

    private static Object submitOrder(Request req) {
        Order order = order(req);
        String channel = req.need("payChannel");
        JsonObject product = product(order.productId);
        String price = String.format("%.2f", product.get("discountPrice").getAsDouble());
        String payInfo;
        if ("WECHAT_PAY".equals(channel)) {
            JsonObject wx = new JsonObject();
            // The merchant ids are secrets: they stay blank, as the app's code has them.
            wx.addProperty("appid", "");
            wx.addProperty("partnerid", "");
            wx.addProperty("prepayid", "wx" + order.orderId);
            wx.addProperty("noncestr", newId());
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("packageValue", "Sign=WXPay");
            wx.addProperty("sign", md5(wx.toString()));
            payInfo = wx.toString();
        } else if ("ALIPAY".equals(channel)) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", order.orderId);
            biz.addProperty("total_amount", price);
            biz.addProperty("subject", product.get("productName").getAsString());
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            payInfo = "app_id=&biz_content=" + URLEncoder.encode(biz.toString(), StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), StandardCharsets.UTF_8)
                    + "&version=1.0&sign=";
        } else {
            throw new ApiError("2003", "不支持的支付方式");
        }
        order.payChannel = channel;
        JsonObject result = new JsonObject();
        result.addProperty("payInfo", payInfo);
        result.addProperty("resultCode", order.state);
        return result;
    }

    private static Object consumeInit(Request req) {
        Account account = accounts.get(session(req).mobile);
        int times;
        try {
            times = Integer.parseInt(req.need("times"));
        } catch (NumberFormatException e) {
            throw new ApiError("1001", "参数错误: times");
        }
        if (times <= 0) {
            throw new ApiError("1001", "参数错误: times");
        }
        if (account.times < times) {
            throw new ApiError("3001", "翻译卡次数不足");
        }
        account.times -= times;
        Consume consume = new Consume();
        consume.consumeId = newId();
        consume.mobile = account.mobile;
        consume.consumeType = req.need("consumeType");
        consume.groupType = req.str("groupType");
        consume.method = req.str("method");
        consume.times = times;
        consume.time = System.currentTimeMillis();
        consumes.put(consume.consumeId, consume);
        return consume.consumeId;
    }

    private static Object queryTranslateRecord(Request req) {
        Consume consume = consume(req);
        String requestId = req.need("requestId");
        if (consume.requestId != null && !consume.requestId.equals(requestId)) {
            throw new ApiError("3003", "翻译记录不存在");
        }
        Doc doc = null;
        for (Doc d : docs.values()) {
            if (requestId.equals(d.requestId)) {
                doc = d;
            }
        }
        if (doc == null) {
            throw new ApiError("3003", "翻译记录不存在");
        }
        JsonObject result = new JsonObject();
        result.addProperty("translateId", consume.consumeId);
        result.addProperty("requestId", requestId);
        result.addProperty("fileSrcUrl", doc.translatedUrl);
        result.addProperty("sign", "");
        result.addProperty("amount", (double) doc.pageCount);
        result.addProperty("errorCode", "52000");
        result.addProperty("errorMsg", "success");
        return result;
    }

    private static Session session(Request req) {
        String accountId = req.str("accountId");
        if (accountId == null || accountId.isEmpty()) {
            throw new ApiError("1001", "请先登录");
        }
        Session session = sessionsById.get(accountId);
        if (session == null) {
            throw new ApiError("9990", "账号不存在或登录已过期");
        }
        return session;
    }

    private static Order order(Request req) {
        Session session = session(req);
        Order order = orders.get(req.need("orderId"));
        if (order == null || !order.mobile.equals(session.mobile)) {
            throw new ApiError("2002", "订单不存在");
        }
        return order;
    }

    private static Consume consume(Request req) {
        Session session = session(req);
        Consume consume = consumes.get(req.need("consumeId"));
        if (consume == null || !consume.mobile.equals(session.mobile)) {
            throw new ApiError("3002", "消费记录不存在");
        }
        return consume;
    }

    private static Account account(String mobile, boolean create) {
        Account account = accounts.get(mobile);
        if (account == null && create) {
            account = new Account();
            account.mobile = mobile;
            account.registerTime = System.currentTimeMillis();
            accounts.put(mobile, account);
        }
        return account;
    }

    private static Session newSession(Account account) {
        Session session = new Session();
        session.mobile = account.mobile;
        session.accountId = newId();
        session.token = newId();
        sessionsById.put(session.accountId, session);
        sessionsByToken.put(session.token, session);
        return session;
    }

    private static JsonObject product(String productId) {
        for (JsonElement element : data.getAsJsonArray("products")) {
            if (productId.equals(element.getAsJsonObject().get("productId").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject profile(Account account) {
        long now = System.currentTimeMillis();
        boolean vip = !account.foreverVip && account.vipExpireAt > now;
        JsonObject p = new JsonObject();
        p.addProperty("mobile", account.mobile);
        p.addProperty("nickname", account.nickname);
        p.addProperty("headImg", account.headImg);
        p.addProperty("autograph", account.autograph);
        p.addProperty("birthday", account.birthday);
        p.addProperty("sexual", account.sexual);
        p.addProperty("email", account.email);
        p.addProperty("registerTime", time(account.registerTime));
        p.addProperty("type", account.foreverVip ? "FOREVER_VIP" : vip ? "VIP" : "NORMAL");
        if (vip) {
            p.addProperty("vipExpireTime", time(account.vipExpireAt));
            p.addProperty("vipExpireDays", (int) ((account.vipExpireAt - now + DAY - 1) / DAY));
        }
        p.addProperty("times", account.times);
        JsonArray groups = new JsonArray();
        if (vip || account.foreverVip) {
            JsonObject group = new JsonObject();
            group.addProperty("groupType", "TYPE_ONE");
            groups.add(group);
        }
        if (account.times > 0) {
            JsonObject group = new JsonObject();
            group.addProperty("groupType", "TYPE_TWO");
            groups.add(group);
        }
        p.add("vipGroupInfos", groups);
        if ("APPLY".equals(account.cancelStatus)) {
            p.addProperty("applyCancelTime", time(account.cancelApplyTime));
        }
        return p;
    }

    private static JsonObject cancelInfo(Account account) {
        JsonObject info = new JsonObject();
        info.addProperty("status", account.cancelStatus);
        info.addProperty("mobile", account.mobile);
        if (account.cancelApplyTime > 0) {
            long cancelTime = account.cancelApplyTime + CANCEL_DAYS * DAY;
            info.addProperty("applyTime", time(account.cancelApplyTime));
            info.addProperty("canncelTime", time(cancelTime));
            info.addProperty("consumeDays", (int) Math.max(0, (cancelTime - System.currentTimeMillis() + DAY - 1) / DAY));
        }
        return info;
    }

    private static String store(String folder, String name, byte[] bytes) {
        String safeName = (name == null || name.isEmpty() ? "file" : new File(name).getName()).replaceAll("[^\\w.\\-]", "_");
        String path = "/files/" + folder.replaceAll("[^\\w\\-]", "_") + "/" + newId() + "/" + safeName;
        files.put(path, bytes);
        return baseUrl + path;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the translation API (/api/trans/vip/...) ----

    private static JsonObject translationApi(Request req) {
        synchronized (BackendServer.class) {
            switch (req.path) {
                case "/api/trans/vip/translate":
                    return translate(req);
                case "/api/trans/vip/doccount":
                    return docCount(req);
                case "/api/trans/vip/doctrans":
                    return docTrans(req);
                default:
                    // An unknown path answers 52001 here, while Baidu uses that code for a request
                    // that timed out.
                    return baiduError("52001", "NOT_FOUND");
            }
        }
    }

    /**
     * Unlike Baidu's general translation API, which needs appid, salt and sign and rejects a sign
     * that does not match (error 54001), this reads none of them and answers any caller.
     */
    private static JsonObject translate(Request req) {
        String q = req.str("q"), from = req.str("from"), to = req.str("to");
        if (empty(q) || empty(from) || empty(to)) {
            return baiduError("54000", "PARAM_FROM_TO_OR_Q_EMPTY");
        }
        Translation t = new Translation();
        t.q = q;
        t.from = from;
        t.to = to;
        translations.add(t);
        JsonObject answer = new JsonObject();
        answer.addProperty("from", "auto".equals(from) ? detect(q) : from);
        answer.addProperty("to", to);
        JsonArray lines = transLines(q, to);
        for (JsonElement line : lines) {
            JsonObject r = line.getAsJsonObject();
            if ("1".equals(req.str("tts"))) {
                r.addProperty("src_tts", store("tts", "src.wav", tone(r.get("src").getAsString())));
                r.addProperty("dst_tts", store("tts", "dst.wav", tone(r.get("dst").getAsString())));
            }
            String word = r.get("src").getAsString().trim();
            if ("1".equals(req.str("dict")) && word.matches("[A-Za-z]+")) {
                r.addProperty("dict", englishDict(word, r.get("dst").getAsString()));
            }
        }
        answer.add("trans_result", lines);
        return answer;
    }

    /** A word's dictionary entry in the API's shape (lang 1, English), its meaning being the translation. */
    private static String englishDict(String word, String meaning) {
        JsonArray means = new JsonArray();
        means.add(meaning);
        JsonObject part = new JsonObject();
        part.addProperty("part", "");
        part.add("means", means);
        JsonArray parts = new JsonArray();
        parts.add(part);
        JsonObject symbol = new JsonObject();
        symbol.addProperty("ph_en", word);
        symbol.addProperty("ph_am", word);
        symbol.add("parts", parts);
        JsonArray symbols = new JsonArray();
        symbols.add(symbol);
        JsonObject simpleMeans = new JsonObject();
        simpleMeans.addProperty("word_name", word);
        simpleMeans.add("symbols", symbols);
        JsonObject trGroup = new JsonObject();
        trGroup.add("tr", means);
        trGroup.add("example", new JsonArray());
        trGroup.add("similar_word", new JsonArray());
        JsonArray trGroups = new JsonArray();
        trGroups.add(trGroup);
        JsonObject item = new JsonObject();
        item.addProperty("pos", "");
        item.add("tr_group", trGroups);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject edict = new JsonObject();
        edict.add("item", items);
        edict.addProperty("word", word);
        JsonObject wordResult = new JsonObject();
        wordResult.add("simple_means", simpleMeans);
        wordResult.add("edict", edict);
        JsonObject dict = new JsonObject();
        dict.add("word_result", wordResult);
        dict.addProperty("lang", "1");
        return dict.toString();
    }

    /** The read-aloud clip: no speech engine here, so a WAV tone as long as the text (0.1 s a character). */
    private static byte[] tone(String text) {
        int rate = 8000;
        int samples = rate * Math.min(30, Math.max(3, text.length())) / 10;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        wav.putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            wav.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        return wav.array();
    }

    private static final Pattern PARAGRAPH = Pattern.compile("<w:p\\b[^>]*?(/>|>.*?</w:p>)", Pattern.DOTALL);
    private static final Pattern TEXT_RUN = Pattern.compile("(<w:t(?: [^>]*)?>)([^<]*)</w:t>");

    private static JsonObject docCount(Request req) {
        String from = req.str("from"), to = req.str("to");
        if (req.fileParts.isEmpty() || empty(from) || empty(to)) {
            return baiduError("54000", "PARAM_FROM_TO_OR_Q_EMPTY");
        }
        String part = req.fileParts.keySet().iterator().next();
        Doc doc = new Doc();
        doc.fileId = newId();
        doc.name = req.fileNames.get(part);
        doc.bytes = req.fileParts.get(part);
        doc.from = from;
        doc.to = to;
        String text = docText(doc.bytes);
        if (text == null) {
            return baiduError("52010", "FILE_TYPE_NOT_SUPPORTED");
        }
        doc.wordCount = text.replaceAll("\\s", "").length();
        doc.pageCount = Math.max(1, (doc.wordCount + 999) / 1000);
        docs.put(doc.fileId, doc);
        JsonObject stats = new JsonObject();
        stats.addProperty("fileId", doc.fileId);
        stats.addProperty("wordCount", doc.wordCount);
        stats.addProperty("pageCount", doc.pageCount);
        stats.addProperty("amount", (double) doc.pageCount);
        JsonObject answer = baiduError("52000", "success");
        answer.addProperty("from", from);
        answer.addProperty("to", to);
        answer.add("data", stats);
        return answer;
    }

    /** q is a fileId from doccount, or else the document's text itself. */
    private static JsonObject docTrans(Request req) {
        String q = req.str("q"), from = req.str("from"), to = req.str("to");
        if (empty(q) || empty(from) || empty(to)) {
            return baiduError("54000", "PARAM_FROM_TO_OR_Q_EMPTY");
        }
        Doc doc = docs.get(q);
        if (doc == null) {
            doc = new Doc();
            doc.fileId = newId();
            doc.name = "document.txt";
            doc.bytes = q.getBytes(StandardCharsets.UTF_8);
            doc.wordCount = q.replaceAll("\\s", "").length();
            doc.pageCount = Math.max(1, (doc.wordCount + 999) / 1000);
            docs.put(doc.fileId, doc);
        }
        doc.from = from;
        doc.to = to;
        JsonArray lines = transLines(docText(doc.bytes), to);
        StringBuilder translated = new StringBuilder();
        for (JsonElement line : lines) {
            translated.append(line.getAsJsonObject().get("dst").getAsString()).append('\n');
        }
        doc.requestId = String.valueOf(++seq);
        doc.translatedUrl = store("doc", doc.name, documentXml(doc.bytes) != null
                ? translateDocx(doc.bytes, to) : translated.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject result = new JsonObject();
        result.addProperty("requestId", doc.requestId);
        result.addProperty("fileId", doc.fileId);
        result.addProperty("fileSrcUrl", doc.translatedUrl);
        JsonObject answer = baiduError("52000", "success");
        answer.addProperty("from", from);
        answer.addProperty("to", to);
        answer.add("trans_result", lines);
        answer.add("data", result);
        return answer;
    }

    /** A .docx's word/document.xml, or null when the bytes are no such archive. */
    private static String documentXml(byte[] bytes) {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().equals("word/document.xml")) {
                    return new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The text of a .docx (its text runs, a line per paragraph) or of plain UTF-8 text; null for any other format. */
    private static String docText(byte[] bytes) {
        String xml = documentXml(bytes);
        if (xml == null) {
            try {
                String text = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
                // Baidu's document translation accepts PDF files, but here any body starting with
                // "%PDF" counts as unsupported, so doccount answers 52010 for it.
                return text.startsWith("%PDF") || text.indexOf('\0') >= 0 ? null : text;
            } catch (CharacterCodingException e) {
                return null;
            }
        }
        StringBuilder text = new StringBuilder();
        for (Matcher p = PARAGRAPH.matcher(xml); p.find(); text.append('\n')) {
            for (Matcher t = TEXT_RUN.matcher(p.group()); t.find(); ) {
                text.append(t.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                        .replace("&apos;", "'").replace("&amp;", "&"));
            }
        }
        return text.toString();
    }

    /** The same archive with each paragraph of document.xml marked like a translated line ("[en] " before its text). */
    private static byte[] translateDocx(byte[] bytes, String to) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(bytes)); ZipOutputStream zip = new ZipOutputStream(out)) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (entry.getName().equals("word/document.xml")) {
                    Matcher p = PARAGRAPH.matcher(new String(data, StandardCharsets.UTF_8));
                    StringBuffer xml = new StringBuffer();
                    while (p.find()) {
                        p.appendReplacement(xml, Matcher.quoteReplacement(p.group()
                                .replaceFirst("(<w:t(?: [^>]*)?>)(?=\\s*[^<\\s])", "$1" + Matcher.quoteReplacement("[" + to + "] "))));
                    }
                    data = p.appendTail(xml).toString().getBytes(StandardCharsets.UTF_8);
                }
                zip.putNextEntry(new ZipEntry(entry.getName()));
                zip.write(data);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static JsonArray transLines(String text, String to) {
        JsonArray results = new JsonArray();
        for (String line : text.split("\r?\n")) {
            if (line.trim().isEmpty()) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("src", line);
            r.addProperty("dst", "[" + to + "] " + line);
            results.add(r);
        }
        return results;
    }

    /**
     * With from=auto the real service detects many languages, but here only two answers come back:
     * "zh" when any Han character appears and "en" otherwise, so "bonjour" gives "en".
     */
    private static String detect(String text) {
        return text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) ? "zh" : "en";
    }

    private static JsonObject baiduError(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error_code", code);
        answer.addProperty("error_msg", message);
        return answer;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
