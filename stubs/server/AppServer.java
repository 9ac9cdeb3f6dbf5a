package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's own server (https://server.example/app/), which can't be had: a small
 * working replacement on the JDK's HTTP server, keeping its state in memory. Every path the app
 * calls lives under /app/; replies use the app's envelope {code, msg, data}, code 1 meaning
 * success. Sign-in is a plain stand-in (see sendCode) and payment answers unpaid.
 * Run: java -cp <classes> server.AppServer [port]
 */
public class AppServer {

    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A request: its query and body fields, the signed-in user, the uploaded file. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public User user;
        public String path;
        public byte[] file;
        public String fileName;

        public String get(String key) {
            return params.get(key);
        }
    }

    /** A user: one per device, or per phone once signed in with it. */
    public static class User {
        public long id;
        public int status;
        public String vipTime = "";
        public String loginKey;
        public String invitationCode;
        public String paySucOrderIds = "";
        public String mobile;
        public final Map<String, String> password = new HashMap<>();
        /** The friends this user invited: {id, status}, 0 unclaimed and 1 claimed. */
        public final List<Map<String, Object>> invites = new CopyOnWriteArrayList<>();
        public User invitedBy;
        /** This user's review submissions: {status, reviewPicUrl, market}, 0 pending. */
        public final List<Map<String, Object>> reviews = new CopyOnWriteArrayList<>();

        public Map<String, Object> entity() {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("id", id);
            e.put("status", status);
            e.put("vipTime", vipTime);
            e.put("loginKey", loginKey);
            e.put("invitationCode", invitationCode);
            e.put("paySucOrderIds", paySucOrderIds);
            return e;
        }
    }

    /** An order; billing is a stand-in, so nothing here ever pays it (status stays 0). */
    public static class Order {
        public long id;
        public int status;
        public int payWay;
        public int orderType;
        public String money;
        public User user;
    }

    /** A reply that is a web page. */
    public static class Html {
        public final String text;

        public Html(String text) {
            this.text = text;
        }
    }

    /** The reply that fails with the given code and message. */
    public static class Failure extends Exception {
        public final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final Gson GSON = new Gson();

    public final HttpServer http;
    public final Map<String, Route> routes = new HashMap<>();
    public final Map<String, User> usersByKey = new ConcurrentHashMap<>();
    public final Map<String, User> usersByDevice = new ConcurrentHashMap<>();
    public final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    public final List<Map<String, String>> events = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> records = new CopyOnWriteArrayList<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    public final Map<Long, Order> orders = new ConcurrentHashMap<>();
    public final List<Map<String, String>> evaluates = new ArrayList<>();
    public JsonObject config = JsonParser.parseString(DEFAULT_CONFIG).getAsJsonObject();
    public long nextId = 1;

    public AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/app/", this::serve);
        routes.put("yquser/deviceLogin", this::deviceLogin);
        routes.put("yquser/sendCode", this::sendCode);
        routes.put("yquser/smsLogin", this::smsLogin);
        routes.put("yquser/info", r -> signedIn(r).entity());
        routes.put("yquser/logoff", this::logoff);
        routes.put("yqpricesetup/groupData", r -> config);
        routes.put("yqevaluate/list", r -> Map.of("list", page(evaluates, r)));
        routes.put("yqorderinfo", this::order);
        routes.put("yqinvite/list", r -> Map.of("list", page(signedIn(r).invites, r)));
        routes.put("yqinvite/bind", this::bindInvite);
        routes.put("yqinvite/claim", this::claimInvite);
        routes.put("yqreview/list", r -> Map.of("total", signedIn(r).reviews.size(), "list", page(signedIn(r).reviews, r)));
        routes.put("yqreview/submit", this::submitReview);
        routes.put("yqburiedpoint", r -> {
            events.add(r.params);
            return null;
        });
        routes.put("yqprotocolsetup/privacy.html", this::agreementPage);
        routes.put("yqupload", this::upload);
        routes.put("files", r -> files.get(r.path.substring("files/".length())));
        routes.put("yqlog", this::record);
        routes.put("yqfileinfo", this::record);
        routes.put("yqfeedback/submit", this::signedRecord);
        routes.put("yqcomplaint/submit", this::signedRecord);
        routes.put("yqpassword/set", this::password);
        routes.put("yqpassword/change", this::password);
        routes.put("yqpassword/reset", this::password);
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("serving " + server.baseUrl());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/app/";
    }

    public void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        String path = exchange.getRequestURI().getPath().substring("/app/".length());
        request.path = path;
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = request.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/json") && body.length > 0) {
            JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                    .forEach(e -> request.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        }
        String key = request.headers.getOrDefault("loginkey", "");
        request.user = key.isEmpty() ? usersByDevice.get(String.valueOf(request.get("originalDeviceId"))) : usersByKey.get(key);
        Route route = routes.get(path);
        for (int cut = path.lastIndexOf('/'); route == null && cut > 0; cut = path.lastIndexOf('/', cut - 1)) {
            route = routes.get(path.substring(0, cut));
        }
        Object reply;
        int status = 200;
        try {
            if (route == null) {
                status = 404;
                reply = envelope(0, "no such path", null);
            } else {
                reply = route.handle(request);
                if (!(reply instanceof Html || reply instanceof byte[])) {
                    reply = envelope(1, "", reply);
                }
            }
        } catch (Failure f) {
            reply = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            status = 500;
            reply = envelope(0, String.valueOf(e), null);
        }
        byte[] out = reply instanceof byte[] ? (byte[]) reply
                : (reply instanceof Html ? ((Html) reply).text : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply instanceof Html ? "text/html; charset=utf-8"
                : reply instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    public static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    public synchronized User newUser() {
        User user = new User();
        user.id = nextId++;
        user.loginKey = UUID.randomUUID().toString();
        user.invitationCode = Long.toString(100000 + user.id * 7919 % 900000);
        usersByKey.put(user.loginKey, user);
        return user;
    }

    /** The signed-in user; a call that needs one fails with the session-expired code without. */
    public static User signedIn(Request request) throws Failure {
        if (request.user == null) {
            throw new Failure(10010, "登录已失效");
        }
        return request.user;
    }

    public Object deviceLogin(Request request) {
        return deviceUser(request).entity();
    }

    public User deviceUser(Request request) {
        String device = request.get("originalDeviceId");
        return usersByDevice.computeIfAbsent(device == null ? "" : device, d -> newUser());
    }

    /**
     * The SMS sign-in is a plain stand-in: no message is sent; the code is kept for the phone and
     * printed on this server's output, where the tester reads it.
     */
    public Object sendCode(Request request) throws Failure {
        String mobile = String.valueOf(request.get("mobile"));
        if (!mobile.matches("1\\d{10}")) {
            throw new Failure(0, "手机号码格式错误");
        }
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return null;
    }

    /** Signs in with the hex-encoded phone and the code sent to it; one user per phone. */
    public Object smsLogin(Request request) throws Failure {
        String mobile = new String(java.util.HexFormat.of().parseHex(String.valueOf(request.get("mobile"))), StandardCharsets.UTF_8);
        String code = codes.get(mobile);
        if (code == null || !code.equals(request.get("code"))) {
            throw new Failure(0, "验证码错误");
        }
        codes.remove(mobile);
        User user = usersByPhone.computeIfAbsent(mobile, m -> newUser());
        user.mobile = mobile;
        return user.entity();
    }

    /** Cancels the account: its sign-in key and phone no longer lead to it. */
    public Object logoff(Request request) throws Failure {
        User user = signedIn(request);
        usersByKey.remove(user.loginKey);
        if (user.mobile != null) {
            usersByPhone.remove(user.mobile);
        }
        return null;
    }

    /**
     * POST creates an order and answers with what its way of paying needs; GET yqorderinfo/{id}
     * answers with its status.
     */
    public Object order(Request request) throws Failure {
        if (request.path.startsWith("yqorderinfo/")) {
            Order order = orders.get(Long.parseLong(request.path.substring("yqorderinfo/".length())));
            if (order == null) {
                throw new Failure(0, "no such order");
            }
            return Map.of("id", order.id, "status", order.status);
        }
        Order order = new Order();
        // A device may buy before it has signed in: the order is then its device's account's.
        order.user = request.user != null ? request.user : deviceUser(request);
        order.payWay = Integer.parseInt(request.get("payWay"));
        order.orderType = Integer.parseInt(request.get("orderType"));
        order.money = request.get("money");
        synchronized (this) {
            order.id = nextId++;
        }
        orders.put(order.id, order);
        String payUrl = baseUrl() + "pay/" + order.id;
        // WeChat Pay checks a signature made over these fields with the merchant's key; the sign
        // here is only the map's hash code, so the WeChat SDK cannot pay with it.
        Map<String, Object> wxSign = new LinkedHashMap<>();
        wxSign.put("appid", "wx" + String.format("%016d", 0));
        wxSign.put("partnerid", "1");
        wxSign.put("prepayid", String.valueOf(order.id));
        wxSign.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        wxSign.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wxSign.put("pack", "Sign=WXPay");
        wxSign.put("sign", Integer.toHexString(wxSign.hashCode()));
        wxSign.put("codeUrl", payUrl);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", order.id);
        data.put("payWay", order.payWay);
        // An Alipay app payment takes a signed order string that includes the app id; this one
        // holds only the order number and the amount.
        data.put("paySign", order.payWay == 1 ? "out_trade_no=" + order.id + "&total_amount=" + order.money : payUrl);
        data.put("wxSign", wxSign);
        return data;
    }

    /** Binds the signed-in user to the owner of the invitation code, once. */
    public Object bindInvite(Request request) throws Failure {
        User user = signedIn(request);
        User inviter = usersByKey.values().stream()
                .filter(u -> u.invitationCode.equals(request.get("invitationCode"))).findFirst().orElse(null);
        if (inviter == null || inviter == user) {
            throw new Failure(0, "邀请码无效");
        }
        if (user.invitedBy != null) {
            throw new Failure(0, "已绑定过邀请码");
        }
        user.invitedBy = inviter;
        Map<String, Object> invite = new ConcurrentHashMap<>();
        invite.put("id", user.id);
        invite.put("status", 0);
        inviter.invites.add(invite);
        return null;
    }

    /**
     * Records the reward claimed for an invited friend, named by id (the app sends it under a
     * blank key). The reward itself is granted elsewhere: no VIP is set here.
     */
    public Object claimInvite(Request request) throws Failure {
        String id = request.get("id") != null ? request.get("id") : request.get("");
        Map<String, Object> invite = signedIn(request).invites.stream()
                .filter(i -> String.valueOf(i.get("id")).equals(id)).findFirst().orElse(null);
        if (invite == null || !Integer.valueOf(0).equals(invite.get("status"))) {
            throw new Failure(0, "不可领取");
        }
        invite.put("status", 1);
        return record(request);
    }

    /** A review waits for its check (status 0); approving it is not this server's work. */
    public Object submitReview(Request request) throws Failure {
        Map<String, Object> review = new ConcurrentHashMap<>();
        review.put("status", 0);
        review.put("reviewPicUrl", String.valueOf(request.get("reviewPicUrl")));
        review.put("market", String.valueOf(request.get("market")));
        signedIn(request).reviews.add(0, review);
        return null;
    }

    /** The page of a list that the request's page (from 1) and limit name. */
    public static <T> List<T> page(List<T> all, Request request) {
        int limit = request.get("limit") == null ? all.size() : Integer.parseInt(request.get("limit"));
        int from = request.get("page") == null ? 0 : (Integer.parseInt(request.get("page")) - 1) * limit;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size())));
    }

    public Object agreementPage(Request request) {
        String type = String.valueOf(request.get("type"));
        String title = type.equals("private") ? "隐私政策" : type.equals("vip-agree") ? "会员服务协议" : "用户协议";
        return new Html("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>");
    }

    public Object upload(Request request) throws Failure {
        if (request.file == null) {
            throw new Failure(0, "no file");
        }
        String name = request.get("name") != null ? request.get("name") : request.fileName;
        files.put(name, request.file);
        return baseUrl() + "files/" + name;
    }

    /**
     * The account password and its security questions: set, change, or reset by answering the
     * question as it was set.
     */
    public Object password(Request request) throws Failure {
        User user = signedIn(request);
        if (request.path.endsWith("reset") && !(String.valueOf(request.get("question1")).equals(user.password.get("question1"))
                && String.valueOf(request.get("answer1")).equals(user.password.get("answer1")))) {
            throw new Failure(0, "密保答案不正确");
        }
        for (String key : new String[]{"password", "question1", "answer1", "question2", "answer2"}) {
            if (request.get(key) != null) {
                user.password.put(key, request.get(key));
            }
        }
        return user.password;
    }

    public Object record(Request request) {
        Map<String, String> entry = new HashMap<>(request.params);
        entry.put("path", request.path);
        records.add(entry);
        return null;
    }

    public Object signedRecord(Request request) throws Failure {
        signedIn(request);
        return record(request);
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Form fields become params; the part with a file name becomes the request's file. */
    public static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                request.fileName = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                request.file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                request.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The config the app fetches at start; the price list and switches the pages read. */
    public static final String DEFAULT_CONFIG = """
            {"code":1,"msg":"","data":{
             "adCsSwitch":0,"iconAppSwitch":1,"copywritingSwitch":1,"payPP":1,"payPF":1,"payStart":1,
             "loginEntrySwitch":1,"privateBrowsing":1,"disguiseIconHide":1,"marketReview":1,
             "payRetentionPopoverNum":1,"trialNumber":5,"hoursOfFreeUse":0,"onlineServiceStatus":"1",
             "complaintRefund":"","serviceTel":"4000000000","homeTitleDesc":"隐私保护","preselectApp":"",
             "freeUseOfEquipment":"","priceDisplayMethod":"","warmPrompt":"",
             "complaintAppName":["相册","视频","音频","文档"],"appMarketName":["华为","小米","OPPO","vivo"],
             "kfKey":{"qiyu":{"appKey":""},"meiqia":{"appKey":""}},
             "iconAppUrl":{},
             "versionUpdate":{"title":"","desc":"","url":""},
             "payWaySwitch":{"wxpayscan":"1","wxpayapp":"1","alipayscan":"1","alipayapp":"1"},
             "priceList":[
              {"id":1,"orderType":1,"price":18.0,"costPrice":30.0,"discount":6,"duration":30,"title":"月度会员","name":"月度会员"},
              {"id":2,"orderType":2,"price":45.0,"costPrice":90.0,"discount":5,"duration":90,"title":"季度会员","name":"季度会员"},
              {"id":3,"orderType":3,"price":128.0,"costPrice":360.0,"discount":3.5,"duration":365,"title":"年度会员","name":"年度会员"},
              {"id":4,"orderType":4,"price":9.9,"costPrice":18.0,"discount":0,"duration":30,"title":"限时优惠","name":"限时优惠"},
              {"id":5,"orderType":5,"price":198.0,"costPrice":999.0,"discount":2,"duration":0,"title":"永久会员","name":"永久会员"},
              {"id":6,"orderType":6,"price":168.0,"costPrice":720.0,"discount":0,"duration":1095,"title":"买一年送两年","name":"买一年送两年"}]}}
            """;
}
