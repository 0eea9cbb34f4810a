// Stands in for the coin and withdrawal backend, which can't be had: a small HTTP server on
// loopback that keeps users, balances, withdraw items and orders in memory.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.util.UID;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.Constants;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import device.identity.CipherUtil;
import device.identity.DeviceIdentity;

/**
 * The backend the SDK talks to, in the SDK's protocol: POST /api/<path>?<common params encrypted
 * with the public key>&<plain params>, body framed and encrypted with the private key (see
 * ApiParams); the answer {code, message, data} is URL-encoded, encrypted and framed the same way.
 * Requests whose "vc" checksum does not match are refused. Users are keyed by the device
 * fingerprint "tk" of the common params. GET /icon/<code>.png and /page/<name> serve the channel
 * icons and the help pages the config links to.
 */
public class BackendServer {
    static final int OK = 200, BAD_REQUEST = 400, UNKNOWN_USER = 401, NOT_FOUND = 404, PV_LIMIT = 1001,
            NO_BALANCE = 2001, USED_UP = 2002, BAD_ACCOUNT = 2003, NO_COMMODITY = 2004, NO_REGION = 2005;
    /** Rewarded ads per user and day. */
    static final int DAILY_AWARDS = 50;

    /** A withdraw region. rate = coins per unit of money; usd = coins per US dollar. */
    static final class Region {
        final String code, name, country, area, unit;
        final int digits, rate, usd;
        final double[] amounts;
        /** name, code, colour, "1" for a gift card. */
        final String[][] channels;

        Region(String code, String name, String country, String area, String unit, int digits, int rate, int usd,
               double[] amounts, String[][] channels) {
            this.code = code;
            this.name = name;
            this.country = country;
            this.area = area;
            this.unit = unit;
            this.digits = digits;
            this.rate = rate;
            this.usd = usd;
            this.amounts = amounts;
            this.channels = channels;
        }
    }

    static final Map<String, Region> REGIONS = new LinkedHashMap<>();

    static {
        for (Region r : new Region[]{
                new Region("310", "United States", "US", "", "$", 2, 1000, 1000, new double[]{0.1, 1, 5},
                        new String[][]{{"PayPal", "paypal", "FF1565C0", "0"}, {"Amazon", "amazon", "FFFF9900", "1"}}),
                new Region("424", "United Arab Emirates", "AE", "ar", "AED", 2, 250, 920, new double[]{0.5, 5, 20},
                        new String[][]{{"PayPal", "paypal", "FF1565C0", "0"}, {"Visa", "visa", "FF1A1F71", "1"}}),
                new Region("510", "Indonesia", "ID", "id", "Rp", 0, 1, 16000, new double[]{1000, 10000, 50000},
                        new String[][]{{"DANA", "dana", "FF118EEA", "0"}, {"GoPay", "gopay", "FF00AED6", "0"}}),
                new Region("404", "India", "IN", "in", "₹", 2, 10, 850, new double[]{10, 100, 500},
                        new String[][]{{"Paytm", "paytm", "FF00BAF2", "0"}, {"Amazon", "amazon", "FFFF9900", "1"}})}) {
            REGIONS.put(r.code, r);
        }
    }

    static final class User {
        String uid;
        Region region;
        double diamonds;
        LocalDate awardDay = LocalDate.now();
        int awardsToday;
        /** Withdrawals per commodity code. */
        final Map<String, Integer> used = new HashMap<>();
    }

    static final class Order {
        String orderId, tk, commodityCode, channel, unit, failCode = "", pendingStatus = "", cardLink = "", cardCode = "";
        int status, coin, cardType;
        double amount;
        long createTime, updateTime, cardExpire;
    }

    private final Gson gson = new Gson();
    private HttpServer server;
    private int port;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    /**
     * All state lives in these fields only, so users, balances and orders are lost when the
     * process ends, unlike a real backend that keeps them.
     */
    private final Map<String, User> users = new HashMap<>();
    /** Newest last. */
    private final List<Order> orders = new ArrayList<>();
    private int nextUid = 100001;

    private BackendServer(int port) throws IOException {
        listen(port);
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
    }

    /** Starts on loopback; port 0 takes any free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start", e);
        }
    }

    public String url() {
        return "http://localhost:" + port + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Listens again after stop(), on the same port, with the same users and orders. */
    public void restart() throws IOException {
        listen(port);
    }

    /** One line per API request: path, decrypted common params and body. */
    public List<String> log() {
        return new ArrayList<>(log);
    }

    /** The ids of all orders, oldest first, as the back office lists them. */
    public synchronized List<String> orderIds() {
        List<String> ids = new ArrayList<>();
        for (Order o : orders) {
            ids.add(o.orderId);
        }
        return ids;
    }

    /**
     * The back office's decision on an order. States: 0 in review, 1 sent (errCode "UNCLAIMED" =
     * not claimed yet), 2/4 failed (coins and the withdraw chance are returned), 3 success (a gift
     * card gets its code), 5/10 refused (coins stay deducted). Other errCodes are failure reasons.
     */
    public synchronized void setOrderState(String orderId, int state, String errCode) {
        // Orders change state only when this is called; nothing here pays out or moves an order on
        // by itself.
        for (Order o : orders) {
            if (o.orderId.equals(orderId)) {
                boolean returned = o.status == 2 || o.status == 4;
                if ((state == 2 || state == 4) && !returned) {
                    User u = users.get(o.tk);
                    u.diamonds += o.coin;
                    u.used.merge(o.commodityCode, -1, Integer::sum);
                }
                boolean unclaimed = "UNCLAIMED".equals(errCode);
                o.status = state;
                o.pendingStatus = unclaimed ? "UNCLAIMED" : "";
                o.failCode = errCode == null || unclaimed ? "" : errCode;
                if (state == 3 && o.cardType == 1 && o.cardCode.isEmpty()) {
                    // The gift card code is random text, and its link leads to a page on this
                    // server that shows only its name, not a card that can be redeemed.
                    o.cardCode = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
                    o.cardLink = url() + "page/redeem-" + o.cardCode;
                    o.cardExpire = System.currentTimeMillis() + 90L * 24 * 3600 * 1000;
                }
                o.updateTime = System.currentTimeMillis();
                return;
            }
        }
        throw new IllegalArgumentException("no order " + orderId);
    }

    private synchronized void handle(HttpExchange e) throws IOException {
        try {
            String path = e.getRequestURI().getPath();
            if (path.startsWith("/icon/")) {
                send(e, 200, "image/png", icon(path.substring(6).replace(".png", "")));
            } else if (path.startsWith("/page/")) {
                // Each page is just its own name as a heading, with none of the content the linked
                // help pages would have.
                send(e, 200, "text/html", ("<html><body><h1>" + path.substring(6) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                send(e, 200, "text/plain", encode(api(path.substring(5), e)).getBytes(StandardCharsets.UTF_8));
            } else {
                send(e, 404, "text/plain", new byte[0]);
            }
        } finally {
            e.close();
        }
    }

    private static void send(HttpExchange e, int status, String type, byte[] bytes) throws IOException {
        e.getResponseHeaders().set("Content-Type", type);
        e.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = e.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Decrypts and checks the request, then answers it from the state. */
    private Map<String, Object> api(String path, HttpExchange e) throws IOException {
        String query = e.getRequestURI().getRawQuery();
        String sealed = query == null ? "" : query.split("&", 2)[0];
        String paramsText = CipherUtil.decrypt(Constants.PUBLIC_KEY, URLDecoder.decode(sealed, StandardCharsets.UTF_8));
        String bodyText = new String(e.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String payload = CipherUtil.extractPayload(bodyText);
        String json = payload == null ? "" : CipherUtil.decrypt(Constants.PRIVATE_KEY,
                new String(Base64.getDecoder().decode(payload), StandardCharsets.UTF_8));
        log.add(path + " " + paramsText + " " + json);
        if (paramsText.isEmpty() || json.isEmpty()) {
            return answer(BAD_REQUEST, "Unreadable request", null);
        }
        JsonObject params = JsonParser.parseString(paramsText).getAsJsonObject();
        String tk = str(params, "tk");
        String vc = DeviceIdentity.md5Hex(tk + str(params, "pkg") + str(params, "vn") + str(params, "lang")
                + str(params, "ts") + Constants.PUBLIC_SPLICING);
        if (tk.isEmpty() || !vc.equals(str(params, "vc"))) {
            return answer(BAD_REQUEST, "Bad signature", null);
        }
        JsonObject body = JsonParser.parseString(json).getAsJsonObject();
        if (path.equals("user/login")) {
            User u = users.computeIfAbsent(tk, k -> newUser(regionOf(str(body, "country"))));
            return answer(OK, "", userJson(tk, u));
        }
        if (path.equals("user/loginMove")) {
            Region region = REGIONS.getOrDefault(str(body, "ibuCode"), regionOf(str(body, "cc")));
            if (str(body, "uid").isEmpty()) {
                return answer(UNKNOWN_USER, "No old account", null);
            }
            User u = users.computeIfAbsent(tk, k -> newUser(region));
            u.region = region;
            return answer(OK, "", userJson(tk, u));
        }
        if (path.equals("country/list")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Region r : REGIONS.values()) {
                list.add(map("channelCode", r.code, "name", r.name, "moneyUnit", r.unit));
            }
            return answer(OK, "", list);
        }
        if (path.equals("config/remote")) {
            return answer(OK, "", map("arFaq", url() + "page/faq-ar?from=123abc456", "idFaq", url() + "page/faq-id?from=123abc456",
                    "arGuide", url() + "page/guide-ar", "arGroupLink", url() + "page/group-ar",
                    "idGroupLink", url() + "page/group-id", "indGroupLink", url() + "page/group-in"));
        }
        if (path.equals("config/app")) {
            return answer(OK, "", map("adSetting", map("dialogShowNum", 3)));
        }
        User u = users.get(tk);
        if (u == null) {
            return answer(UNKNOWN_USER, "Not logged in", null);
        }
        switch (path) {
            case "user/info":
                return answer(OK, "", userJson(tk, u));
            case "user/close":
                return answer(OK, "", null);
            case "user/changeChannel":
                Region region = REGIONS.get(str(body, "channelCode"));
                if (region == null) {
                    return answer(NO_REGION, "Unknown channel", null);
                }
                u.region = region;
                return answer(OK, "", userJson(tk, u));
            case "user/award":
                return award(tk, u, body);
            case "withdraw/items":
                return answer(OK, "", items(u));
            case "withdraw/apply":
                return withdraw(tk, u, body);
            case "withdraw/record":
                List<Map<String, Object>> records = new ArrayList<>();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    if (orders.get(i).tk.equals(tk)) {
                        records.add(record(orders.get(i)));
                    }
                }
                return answer(OK, "", map("records", records));
            default:
                return answer(NOT_FOUND, "Unknown path " + path, null);
        }
    }

    private User newUser(Region region) {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.region = region;
        return u;
    }

    private static Region regionOf(String country) {
        for (Region r : REGIONS.values()) {
            if (r.country.equalsIgnoreCase(country)) {
                return r;
            }
        }
        return "SA,EG,KW,QA,BH,OM,JO,IQ".contains(country.toUpperCase()) && !country.isEmpty()
                ? REGIONS.get("424") : REGIONS.get("310");
    }

    /** Reward of one ad from its eCPM (a per-impression revenue below 1 is scaled to per mille). */
    private Map<String, Object> award(String tk, User u, JsonObject body) {
        if (!u.awardDay.equals(LocalDate.now())) {
            u.awardDay = LocalDate.now();
            u.awardsToday = 0;
        }
        if (u.awardsToday >= DAILY_AWARDS) {
            return answer(PV_LIMIT, "No more rewards today", null);
        }
        double ecpm;
        try {
            ecpm = Double.parseDouble(str(body, "ecpm"));
        } catch (NumberFormatException nfe) {
            ecpm = 0;
        }
        if (ecpm < 1) {
            ecpm *= 1000;
        }
        // One cent per eCPM dollar, between 1 and 50 eCPM; interstitials give half.
        double usd = Math.max(1, Math.min(50, ecpm)) / 100;
        if ("INSERT".equals(str(body, "adType"))) {
            usd /= 2;
        }
        double diamonds = Math.max(1, Math.round(usd * u.region.usd));
        u.diamonds += diamonds;
        u.awardsToday++;
        return answer(OK, "", map("diamondReward", diamonds, "currencyReward", cash(u.region, diamonds),
                "totalDiamond", u.diamonds, "totalCash", cash(u.region, u.diamonds),
                "isPvLimit", u.awardsToday >= DAILY_AWARDS));
    }

    /** Newbie amount once, the second 3 times, the third unlimited (-2). */
    private static int times(User u, int index, String code) {
        int base = index == 0 ? 1 : index == 1 ? 3 : -2;
        return base < 0 ? base : Math.max(0, base - u.used.getOrDefault(code, 0));
    }

    private static String code(Region r, String channel, int index) {
        return r.code + "-" + channel + "-" + index;
    }

    private List<Map<String, Object>> items(User u) {
        Region r = u.region;
        List<Map<String, Object>> channels = new ArrayList<>();
        for (String[] c : r.channels) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (int i = 0; i < r.amounts.length; i++) {
                String code = code(r, c[1], i);
                items.add(map("commoditys", map("code", code, "channelName", c[0], "diamonds", (int) (r.amounts[i] * r.rate),
                        "cash", r.amounts[i], "currencyCode", r.unit, "isNewbie", i == 0, "times", times(u, i, code),
                        "cardType", Integer.parseInt(c[3]))));
            }
            channels.add(map("channel", c[0], "channelCode", c[1], "icon", url() + "icon/" + c[1] + ".png",
                    "color", c[2], "commoditys", items));
        }
        return channels;
    }

    private Map<String, Object> withdraw(String tk, User u, JsonObject body) {
        Region r = u.region;
        String code = str(body, "commodityCode");
        String account = str(body, "account").trim();
        for (String[] c : r.channels) {
            for (int i = 0; i < r.amounts.length; i++) {
                if (!code(r, c[1], i).equals(code)) {
                    continue;
                }
                int price = (int) (r.amounts[i] * r.rate);
                if (times(u, i, code) == 0) {
                    return answer(USED_UP, "This amount can't be withdrawn again", null);
                }
                if (account.length() < 4 || c[1].equals("paypal") && !account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return answer(BAD_ACCOUNT, "Invalid account", null);
                }
                if (u.diamonds < price) {
                    return answer(NO_BALANCE, "Not enough coins", null);
                }
                u.diamonds -= price;
                u.used.merge(code, 1, Integer::sum);
                Order o = new Order();
                o.orderId = "W" + System.currentTimeMillis() + (orders.size() + 1);
                o.tk = tk;
                o.commodityCode = code;
                o.channel = c[0];
                o.unit = r.unit;
                o.amount = r.amounts[i];
                o.coin = price;
                o.cardType = Integer.parseInt(c[3]);
                o.createTime = o.updateTime = System.currentTimeMillis();
                orders.add(o);
                return answer(OK, "", userJson(tk, u));
            }
        }
        return answer(NO_COMMODITY, "Unknown commodity", null);
    }

    private static Map<String, Object> record(Order o) {
        return map("orderId", o.orderId, "status", o.status, "failCode", o.failCode, "pendingStatus", o.pendingStatus,
                "payChannel", o.channel, "unit", o.unit, "amount", o.amount, "coin", o.coin, "feeCoin", 0,
                "feeAmount", 0, "feeSwitch", 0, "createTime", o.createTime, "updateTime", o.updateTime,
                "cardType", o.cardType, "cardLink", o.cardLink, "cardCode", o.cardCode, "cardExpire", o.cardExpire);
    }

    /** The user as UserDetailBean reads it; frozen = cash of the orders still in review or sent. */
    private Map<String, Object> userJson(String tk, User u) {
        Region r = u.region;
        double frozen = 0;
        int pending = 0;
        for (Order o : orders) {
            if (o.tk.equals(tk) && (o.status == 0 || o.status == 1)) {
                frozen += o.amount;
                pending++;
            }
        }
        double cash = cash(r, u.diamonds);
        return map("uid", u.uid, "countryCode", r.country, "area", r.area,
                "isRtl", r.area.equals("ar"), "moneyUnit", r.unit, "digits", r.digits,
                "rate", r.rate, "isPvLimit", u.awardsToday >= DAILY_AWARDS && u.awardDay.equals(LocalDate.now()),
                "totalDiamond", u.diamonds, "totalCash", cash, "availableDiamond", u.diamonds, "availableCash", cash,
                "frozenCash", frozen, "pendingOrderAmount", pending);
    }

    private static double cash(Region r, double diamonds) {
        return BigDecimal.valueOf(diamonds / r.rate).setScale(r.digits, RoundingMode.DOWN).doubleValue();
    }

    private static Map<String, Object> answer(int code, String message, Object data) {
        return map("code", code, "message", message, "data", data);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** URL-encodes, encrypts and frames the answer as ApiParams.decryptParams reads it. */
    private String encode(Map<String, Object> answer) {
        String text = URLEncoder.encode(gson.toJson(answer), StandardCharsets.UTF_8).replace("+", "%20");
        String sealed = Base64.getEncoder().encodeToString(
                CipherUtil.encrypt(Constants.PRIVATE_KEY, text).getBytes(StandardCharsets.UTF_8));
        String separator = "::" + UUID.randomUUID() + "::";
        return UID.getRandomString(8) + separator + sealed + CipherUtil.encodeMarker(separator) + UID.getRandomString(8);
    }

    /** A 24x24 PNG in the channel's colour. */
    private static byte[] icon(String channel) throws IOException {
        int argb = 0xFF888888;
        for (Region r : REGIONS.values()) {
            for (String[] c : r.channels) {
                if (c[1].equals(channel)) {
                    argb = (int) Long.parseLong(c[2], 16);
                }
            }
        }
        // Icons are plain squares of the channel colour, grey for an unknown channel, not channel
        // logos.
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 24; x++) {
            for (int y = 0; y < 24; y++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
