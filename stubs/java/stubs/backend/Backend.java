/*
 * Stand-in for the app's backend server (BaseUrls.BASE_URL + "ysrspBackend/api/..."), which cannot
 * be had: a small com.sun.net.httpserver server on loopback serving the 20 ApiCall methods (19 paths)
 * from in-memory state loaded from stubs/data/backend-seed.json at each start. Sign-in: GetCaptcha
 * (Base64 PNG, one-use cipher), sendOtp (prints the OTP, standing in for the SMS gateway), verifyOtp
 * (login result and access token). Every other path needs "Authorization: Bearer <token>" (else 401).
 * Refusals are success:false with a message; HTTP errors carry {"error":{"message":...}}.
 * Start alone (port 0 = any free port, default 8080), from the project root:
 *   java -cp stubs/data:$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar stubs/java/stubs/backend/Backend.java 8080
 * Tests: Backend.start(port), Backend.stop(), Backend.lastOtp(mobile), Backend.captchaText(cipher).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Each request goes through handle, which strips the API prefix and insists on GET for the three
 * paths in GETS and on any other method for the rest, whose body is read as JSON (a body that is
 * not an object counts as empty). route then runs while the instance lock is held, so stock,
 * orders, OTPs and tokens change one request at a time. Stock is kept twice: as Batch lines, which
 * receipts add packets to and damage or distribution take them from, and as a Move ledger keyed by
 * month index, which dashboard replays to get opening, received, distributed and closing packets.
 * Distribution also totals litres per beneficiary and month in given, and refuses any hand-out
 * that would go past the QTY_LTRS due. The static test helpers read the instance made by the
 * latest start.
 */
public final class Backend {

    private static final String PREFIX = "/ysrspBackend/api/";
    private static final Set<String> GETS = Set.of("login/GetCaptcha", "common/getTimeStamp", "login/awcVersionCheck");
    private static Backend running;

    /** A refusal answered as {"success":false,"message":...} with status 200. */
    private static final class Refuse extends RuntimeException {
        Refuse(String m) { super(m); }
    }

    /** An answer with a non-2xx status and {"error":{"message":...}}. */
    private static final class Http extends RuntimeException {
        final int code;
        Http(int code, String m) { super(m); this.code = code; }
    }

    /** A batch held by an AWC. id is UNIQUE_ID, union the order (or "OB") it came from. */
    private static final class Batch {
        String id, union, awc, batchNo, type;
        int ml, packs;
    }

    /** A stock movement of an AWC in a month (ym = year * 12 + month - 1): OB, RCV, DIS or DMG. */
    private record Move(String awc, int ym, String kind, String type, int ml, int packs, int damaged) { }

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final SecureRandom rnd = new SecureRandom();
    private final JsonObject seed;
    private final List<JsonObject> users, awcs, sectors, projects, officers, orders, bens;
    private final List<Batch> stock = new ArrayList<>();
    private final List<Move> moves = new ArrayList<>();
    private final Map<String, String> captchas = new HashMap<>(), otps = new HashMap<>(), tokens = new HashMap<>();
    private final Map<String, Double> given = new HashMap<>();
    private int seq;

    // ---- API for runs and tests ----

    /** Starts a fresh backend on 127.0.0.1 (port 0 = any free port) and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        running = new Backend(port);
        return running.server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    /** The last OTP issued for a mobile number and not yet used, or null. */
    public static synchronized String lastOtp(String mobile) {
        synchronized (running) {
            return running.otps.get(mobile);
        }
    }

    /** The text of the captcha behind a cipher not yet used, or null. */
    public static synchronized String captchaText(String cipher) {
        synchronized (running) {
            return running.captchas.get(cipher);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening on http://127.0.0.1:" + port + "/ (run the app with -Danganwadi.base.url=http://127.0.0.1:" + port + "/)");
    }

    private Backend(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        try (Reader r = new InputStreamReader(Backend.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        users = rows("users"); awcs = rows("awcs"); sectors = rows("sectors"); projects = rows("projects");
        officers = rows("officers"); orders = rows("orders"); bens = rows("beneficiaries");
        LocalDate today = LocalDate.now();
        int now = ym("", "");
        for (JsonObject o : orders) {
            if (!o.has("MONTH")) { o.addProperty("MONTH", mm(now)); o.addProperty("YEAR", yy(now)); }
            if (!o.has("DISPATCHED_DATE")) o.addProperty("DISPATCHED_DATE", String.format("%02d-%02d-%d", today.getDayOfMonth(), today.getMonthValue(), today.getYear()));
            o.addProperty("STATUS", "PENDING");
        }
        for (JsonObject s : rows("stock")) {
            Batch b = addStock(s(s, "AWC_CODE"), s(s, "BATCH_NO"), s(s, "PACK_TYPE"), num(s(s, "PACK_QTY_ML")), "OB", num(s(s, "PACKS")));
            moves.add(new Move(b.awc, now, "OB", b.type, b.ml, num(s(s, "PACKS")), 0));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    private List<JsonObject> rows(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonObject out;
        try {
            String path = ex.getRequestURI().getPath();
            String p = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path;
            if (GETS.contains(p) != "GET".equals(ex.getRequestMethod())) throw new Http(405, "Method not allowed");
            JsonObject body = new JsonObject();
            if (!GETS.contains(p)) {
                try (Reader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
                    JsonElement e = new JsonParser().parse(r);
                    if (e.isJsonObject()) body = e.getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Http(400, "Malformed request body");
                }
            }
            synchronized (this) {
                try {
                    out = route(p, ex, body);
                } catch (Refuse r) {
                    out = answer(false, r.getMessage());
                }
            }
        } catch (Http h) {
            code = h.code;
            out = error(h.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            out = error("Server error: " + e);
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private JsonObject route(String p, HttpExchange ex, JsonObject b) {
        switch (p) {
            case "login/GetCaptcha": return captcha();
            case "login/sendOtp": return sendOtp(b);
            case "login/verifyOtp": return verifyOtp(b);
            default: break;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String mobile = auth == null ? null : tokens.get(auth.replaceFirst("^Bearer ", ""));
        if (mobile == null) throw new Http(401, "Unauthorized: login again");
        JsonObject u = byMobile(mobile);
        String awc = first(s(b, "awcId"), s(b, "awcCode"), s(u, "AWC_CODE"));
        switch (p) {
            case "login/awcVersionCheck": return version(ex.getRequestURI().getRawQuery());
            case "common/getTimeStamp": {
                int now = ym("", "");
                JsonObject r = answer(true, "Current month");
                r.addProperty("month", mm(now));
                r.addProperty("year", yy(now));
                return r;
            }
            case "common/projectListByStockPointId": return list("Projects", where(projects, "STOCK_POINT_CODE", first(s(b, "uniqueId"), s(u, "STOCK_POINT_CODE"))));
            case "common/sectorListByProjectId": return list("Sectors", where(sectors, "PROJECT_CODE", first(s(b, "projectId"), s(u, "PROJECT_CODE"))));
            case "common/awcListBySectorId": return list("AWCs", where(awcs, "SECTOR_CODE", first(s(b, "sectorId"), s(u, "SECTOR_CODE"))));
            case "awc/awcOrderListById": return pendingOrders(awc, s(b, "month"), s(b, "year"));
            case "awc/awcOrderDetailsById": return orderDetails(awc, s(b, "txnId"));
            case "awc/stockRecievedSub": return receive(awc, b);
            case "awc/beneficiaryListByAwcId": return beneficiaries(awc, ym(s(b, "month"), s(b, "year")));
            case "awc/milkToBeneficiarySub": return distribute(awc, b);
            case "awc/stockDamangedUpdate": return damaged(awc, b);
            case "awc/awcOpeningBalanceSub": return openingBalance(u, awc, b);
            case "awc/awcCurrentStock": return currentStock(awc);
            case "awc/awcCurrentStockBalance": {
                JsonObject row = new JsonObject();
                row.addProperty("AWC_BALANCE", fmt(stock.stream().filter(x -> x.awc.equals(awc)).mapToDouble(x -> litres(x.packs, x.ml)).sum()));
                return list("AWC stock balance", List.of(row));
            }
            case "awc/stockReceivedByAwcId": return dashboard(awc, ym(s(b, "month"), s(b, "year")));
            case "awc/authenticationList": return officers(awc);
            default: throw new Http(404, "No such path: " + p);
        }
    }

    // ---- sign-in ----

    private JsonObject captcha() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) text.append(chars.charAt(rnd.nextInt(chars.length())));
        String cipher = token();
        captchas.put(cipher, text.toString());
        BufferedImage im = new BufferedImage(130, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(236, 240, 248));
        g.fillRect(0, 0, 130, 44);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(rnd.nextInt(180), rnd.nextInt(180), rnd.nextInt(180)));
            g.drawLine(rnd.nextInt(130), rnd.nextInt(44), rnd.nextInt(130), rnd.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < 4; i++) {
            AffineTransform t = g.getTransform();
            g.translate(12 + i * 29, 33);
            g.rotate((rnd.nextDouble() - 0.5) * 0.5);
            g.setColor(new Color(rnd.nextInt(90), rnd.nextInt(90), 60 + rnd.nextInt(120)));
            g.drawString(String.valueOf(text.charAt(i)), 0, 0);
            g.setTransform(t);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject r = answer(true, "Captcha");
        r.addProperty("captchaEncoded", Base64.getEncoder().encodeToString(png.toByteArray()));
        r.addProperty("captchaChiper", cipher);
        return r;
    }

    /** Checks the captcha answer; the cipher is used up either way. Then the user and role. */
    private JsonObject signInUser(JsonObject b) {
        String text = captchas.remove(s(b, "captchaChiper"));
        if (text == null || !text.equalsIgnoreCase(s(b, "captchaData"))) throw new Refuse("Invalid captcha, please try again");
        JsonObject u = byMobile(s(b, "userName"));
        if (u == null) throw new Refuse("Mobile number " + s(b, "userName") + " is not registered");
        if (!s(u, "ROLE").equals(s(b, "role"))) throw new Refuse("This mobile number is not registered for this role");
        return u;
    }

    private JsonObject sendOtp(JsonObject b) {
        JsonObject u = signInUser(b);
        String otp = String.format("%06d", rnd.nextInt(1_000_000));
        otps.put(s(u, "MOBILE_NUMBER"), otp);
        System.out.println("[backend] OTP for " + s(u, "MOBILE_NUMBER") + ": " + otp);
        return answer(true, "OTP sent to your registered mobile number");
    }

    private JsonObject verifyOtp(JsonObject b) {
        JsonObject u = signInUser(b);
        String mobile = s(u, "MOBILE_NUMBER");
        if (!otps.containsKey(mobile) || !otps.get(mobile).equals(s(b, "password"))) throw new Refuse("Invalid OTP");
        otps.remove(mobile);
        String token = token();
        tokens.put(token, mobile);
        JsonObject r = list("Login successful", List.of(u.deepCopy()));
        r.addProperty("accessToken", token);
        return r;
    }

    private JsonObject version(String query) {
        String v = "";
        for (String kv : query == null ? new String[0] : query.split("&")) {
            if (kv.startsWith("version=")) v = URLDecoder.decode(kv.substring(8), StandardCharsets.UTF_8);
        }
        String current = s(seed, "appVersion");
        if (current.equals(v)) return answer(true, "App version " + v + " is up to date");
        JsonObject r = answer(false, "App version " + (v.isEmpty() ? "(none)" : v) + " is no longer supported. Please update to version " + current + ".");
        r.addProperty("downloadUrl", s(seed, "downloadUrl"));
        return r;
    }

    // ---- orders and receipts ----

    private JsonObject pendingOrders(String awc, String month, String year) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            if (!s(o, "AWC_CODE").equals(awc) || !"PENDING".equals(s(o, "STATUS"))) continue;
            if (!month.isEmpty() && !year.isEmpty() && ym(month, year) != ym(s(o, "MONTH"), s(o, "YEAR"))) continue;
            JsonObject r = new JsonObject();
            for (String k : new String[]{"TXN_ID", "MONTH", "YEAR", "DISPATCHED_DATE", "VEHICLE_NUMBER", "DRIVER_NAME"}) r.addProperty(k, s(o, k));
            double l = 0;
            for (JsonElement e : o.getAsJsonArray("batches")) l += litres(num(s(e, "NO_OF_PACKS")), num(s(e, "PACK_QTY_ML")));
            r.addProperty("DISPATCHED_LTRS", fmt(l));
            out.add(r);
        }
        if (out.isEmpty()) throw new Refuse("No pending orders for this AWC");
        return list("Pending orders", out);
    }

    private JsonObject order(String awc, String txn) {
        for (JsonObject o : orders) if (s(o, "TXN_ID").equals(txn) && s(o, "AWC_CODE").equals(awc)) {
            if (!"PENDING".equals(s(o, "STATUS"))) throw new Refuse("Order " + txn + " is already received");
            return o;
        }
        throw new Refuse("Order " + txn + " not found for this AWC");
    }

    private JsonObject orderDetails(String awc, String txn) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : order(awc, txn).getAsJsonArray("batches")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("NET_QTY_LTRS", fmt(litres(num(s(r, "NO_OF_PACKS")), num(s(r, "PACK_QTY_ML")))));
            out.add(r);
        }
        return list("Order details", out);
    }

    private JsonObject receive(String awc, JsonObject b) {
        JsonObject o = order(awc, s(b, "uniqueId"));
        JsonArray batches = o.getAsJsonArray("batches");
        Map<JsonObject, int[]> got = new LinkedHashMap<>();
        for (JsonElement e : array(b)) {
            JsonObject bt = null;
            for (JsonElement x : batches) if (s(x, "BATCH_NO").equals(s(e, "batchNo"))) bt = x.getAsJsonObject();
            if (bt == null) throw new Refuse("Batch " + s(e, "batchNo") + " is not in order " + s(o, "TXN_ID"));
            int good = num(s(e, "goodPacketes")), bad = num(s(e, "damagedPacketes")), n = num(s(bt, "NO_OF_PACKS"));
            if (good < 0 || bad < 0 || good + bad != n)
                throw new Refuse("Good and damaged packets of batch " + s(bt, "BATCH_NO") + " must add up to the " + n + " dispatched");
            if (got.put(bt, new int[]{good, bad}) != null) throw new Refuse("Batch " + s(bt, "BATCH_NO") + " is given twice");
        }
        if (got.size() != batches.size()) throw new Refuse("Every batch of the order must be received together");
        int ym = ym(s(o, "MONTH"), s(o, "YEAR"));
        got.forEach((bt, gb) -> {
            Batch x = addStock(awc, s(bt, "BATCH_NO"), s(bt, "PACK_TYPE"), num(s(bt, "PACK_QTY_ML")), s(o, "TXN_ID"), gb[0]);
            moves.add(new Move(awc, ym, "RCV", x.type, x.ml, gb[0], gb[1]));
        });
        o.addProperty("STATUS", "RECEIVED");
        o.addProperty("VERIFIED_BY", s(b, "verifiedOfficerName"));
        return answer(true, "Stock of order " + s(o, "TXN_ID") + " received successfully");
    }

    private Batch addStock(String awc, String batchNo, String type, int ml, String union, int packs) {
        for (Batch x : stock) if (x.awc.equals(awc) && x.batchNo.equals(batchNo) && x.ml == ml) { x.packs += packs; return x; }
        Batch x = new Batch();
        x.id = "STK" + (++seq); x.union = union; x.awc = awc; x.batchNo = batchNo; x.type = type; x.ml = ml; x.packs = packs;
        stock.add(x);
        return x;
    }

    private JsonObject currentStock(String awc) {
        List<JsonObject> out = new ArrayList<>();
        for (Batch x : stock) if (x.awc.equals(awc) && x.packs > 0) {
            JsonObject r = new JsonObject();
            r.addProperty("UNIQUE_ID", x.id);
            r.addProperty("UNION_TXN_ID", x.union);
            r.addProperty("BATCH_NO", x.batchNo);
            r.addProperty("PACK_TYPE", x.type);
            r.addProperty("PACK_QTY_ML", String.valueOf(x.ml));
            r.addProperty("PACKS", String.valueOf(x.packs));
            r.addProperty("LTRS", fmt(litres(x.packs, x.ml)));
            out.add(r);
        }
        if (out.isEmpty()) throw new Refuse("No stock available at this AWC");
        return list("Current stock", out);
    }

    /** Resolves stock lines by UNIQUE_ID (txnId / unionTxnId) or else batch number, and checks packets in stock. */
    private Map<Batch, Integer> takeFromStock(String awc, JsonObject b, String idKey) {
        Map<Batch, Integer> want = new LinkedHashMap<>();
        for (JsonElement e : array(b)) {
            Batch found = null;
            for (Batch x : stock) if (x.awc.equals(awc) && (s(e, idKey).isEmpty() ? x.batchNo.equals(s(e, "batchNo")) : x.id.equals(s(e, idKey)))) found = x;
            if (found == null) throw new Refuse("Batch " + s(e, "batchNo") + " is not in stock at this AWC");
            int n = num(s(e, "noOfPackets"));
            if (n <= 0) throw new Refuse("Enter a valid number of packets for batch " + found.batchNo);
            want.merge(found, n, Integer::sum);
        }
        want.forEach((x, n) -> {
            if (n > x.packs) throw new Refuse("Only " + x.packs + " packets of batch " + x.batchNo + " are in stock");
        });
        return want;
    }

    private JsonObject damaged(String awc, JsonObject b) {
        int ym = ym(s(b, "month"), s(b, "year"));
        takeFromStock(awc, b, "txnId").forEach((x, n) -> {
            x.packs -= n;
            moves.add(new Move(awc, ym, "DMG", x.type, x.ml, n, 0));
        });
        return answer(true, "Damaged packets updated successfully");
    }

    private JsonObject openingBalance(JsonObject u, String awc, JsonObject b) {
        if ("1".equals(s(u, "IS_OB_AVAILABLE"))) throw new Refuse("Opening balance is already submitted");
        int ym = ym(s(b, "month"), s(b, "year"));
        List<Object[]> lines = new ArrayList<>();
        for (JsonElement e : array(b)) {
            int n = num(s(e, "noOfPackets")), ml = ml(s(e, "quantityType"));
            if (s(e, "batchNo").isEmpty() || s(e, "packType").isEmpty() || n <= 0 || ml <= 0)
                throw new Refuse("Each entry needs a batch number, packet type, quantity type and packets");
            lines.add(new Object[]{e, n, ml});
        }
        for (Object[] l : lines) {
            JsonElement e = (JsonElement) l[0];
            addStock(awc, s(e, "batchNo"), s(e, "packType"), (int) l[2], "OB", (int) l[1]);
            moves.add(new Move(awc, ym, "OB", s(e, "packType"), (int) l[2], (int) l[1], 0));
        }
        u.addProperty("IS_OB_AVAILABLE", "1");
        return answer(true, "Opening balance submitted successfully");
    }

    // ---- beneficiaries and distribution ----

    private double due(JsonObject ben) {
        return Double.parseDouble(s(ben, "QTY_LTRS"));
    }

    private JsonObject beneficiaries(String awc, int ym) {
        List<JsonObject> out = new ArrayList<>();
        String awcName = "";
        for (JsonObject a : awcs) if (s(a, "AWC_CODE").equals(awc)) awcName = s(a, "AWC_NAME");
        for (JsonObject ben : bens) if (s(ben, "AWC_CODE").equals(awc)) {
            double q = due(ben), g = given.getOrDefault(s(ben, "BEN_ID") + "|" + ym, 0.0);
            JsonObject r = new JsonObject();
            for (String k : new String[]{"BEN_ID", "AWC_CODE", "BEN_NAME", "BEN_TYPE", "UID_NUM"}) r.addProperty(k, s(ben, k));
            r.addProperty("AWC_NAME", awcName);
            r.addProperty("QTY_LTRS", fmt(q));
            r.addProperty("MONTH", mm(ym));
            r.addProperty("YEAR", yy(ym));
            r.addProperty("DISTRIBUTED_MILK", fmt(g));
            r.addProperty("BALANCE_MILK", fmt(Math.max(0, q - g)));
            r.addProperty("COMPLETED", g <= 0 ? "0" : g < q - 1e-6 ? "2" : "1");
            out.add(r);
        }
        return list("Beneficiaries", out);
    }

    private JsonObject distribute(String awc, JsonObject b) {
        if (array(b).size() == 0) throw new Refuse("Add the packets given before submitting");
        JsonObject ben = null;
        for (JsonObject x : bens) if (s(x, "BEN_ID").equals(s(b, "benId")) && s(x, "AWC_CODE").equals(awc)) ben = x;
        if (ben == null) throw new Refuse("Beneficiary " + s(b, "benId") + " not found at this AWC");
        int ym = ym(s(b, "month"), s(b, "year"));
        String key = s(ben, "BEN_ID") + "|" + ym;
        Map<Batch, Integer> want = takeFromStock(awc, b, "unionTxnId");
        double l = want.entrySet().stream().mapToDouble(en -> litres(en.getValue(), en.getKey().ml)).sum();
        double balance = due(ben) - given.getOrDefault(key, 0.0);
        if (l > balance + 1e-6)
            throw new Refuse("Only " + fmt(Math.max(0, balance)) + " litres are due to " + s(ben, "BEN_NAME") + " for " + mm(ym) + "/" + yy(ym));
        want.forEach((x, n) -> {
            x.packs -= n;
            moves.add(new Move(awc, ym, "DIS", x.type, x.ml, n, 0));
        });
        given.merge(key, l, Double::sum);
        return answer(true, "Milk of " + fmt(l) + " litres distributed to " + s(ben, "BEN_NAME"));
    }

    private JsonObject officers(String awc) {
        String sector = "", project = "";
        for (JsonObject a : awcs) if (s(a, "AWC_CODE").equals(awc)) sector = s(a, "SECTOR_CODE");
        for (JsonObject x : sectors) if (s(x, "SECTOR_CODE").equals(sector)) project = s(x, "PROJECT_CODE");
        List<JsonObject> out = where(officers, "PROJECT_CODE", project);
        if (out.isEmpty()) throw new Refuse("No verification officers for this AWC");
        return list("Verification officers", out);
    }

    // ---- dashboard ----

    /** Per pack type and size: opening, dispatched to the AWC (SP), received, distributed and closing. */
    private JsonObject dashboard(String awc, int ym) {
        Map<String, int[]> g = new LinkedHashMap<>(); // ob, sp, rcvGood, rcvDamaged, dis, dmg
        for (Move m : moves) if (m.awc().equals(awc)) {
            int[] v = g.computeIfAbsent(m.type() + "|" + m.ml(), k -> new int[6]);
            boolean in = m.kind().equals("OB") || m.kind().equals("RCV");
            if (m.ym() < ym) v[0] += in ? m.packs() : -m.packs();
            else if (m.ym() == ym) {
                switch (m.kind()) {
                    case "OB": v[0] += m.packs(); break;
                    case "RCV": v[2] += m.packs(); v[3] += m.damaged(); break;
                    case "DIS": v[4] += m.packs(); break;
                    default: v[5] += m.packs();
                }
            }
        }
        for (JsonObject o : orders) if (s(o, "AWC_CODE").equals(awc) && ym(s(o, "MONTH"), s(o, "YEAR")) == ym)
            for (JsonElement e : o.getAsJsonArray("batches"))
                g.computeIfAbsent(s(e, "PACK_TYPE") + "|" + num(s(e, "PACK_QTY_ML")), k -> new int[6])[1] += num(s(e, "NO_OF_PACKS"));
        double req200 = 0, reqOther = 0, ob = 0;
        List<String> types200 = new ArrayList<>();
        seed.getAsJsonArray("req200mlBenTypes").forEach(e -> types200.add(e.getAsString()));
        for (JsonObject ben : bens) if (s(ben, "AWC_CODE").equals(awc)) {
            if (types200.contains(s(ben, "BEN_TYPE"))) req200 += due(ben); else reqOther += due(ben);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, int[]> e : g.entrySet()) {
            int[] v = e.getValue();
            String type = e.getKey().split("\\|")[0];
            int ml = Integer.parseInt(e.getKey().split("\\|")[1]);
            int cb = v[0] + v[2] - v[4] - v[5];
            if (v[0] == 0 && v[1] == 0 && v[2] == 0 && v[3] == 0 && v[4] == 0 && cb == 0) continue;
            ob += litres(v[0], ml);
            JsonObject r = new JsonObject();
            r.addProperty("AWC_CODE", awc);
            int[] packs = {v[0], v[1], v[2] + v[3], v[4], cb};
            String[] pre = {"OB", "SP", "AWC", "DIS", "CB"};
            for (int i = 0; i < pre.length; i++) {
                r.addProperty(pre[i] + "_PACK_TYPE", type);
                r.addProperty(pre[i] + "_PACK_QTY_ML", String.valueOf(ml));
                r.addProperty(pre[i] + "_NO_OF_PACKS", String.valueOf(packs[i]));
                r.addProperty(pre[i] + "_NET_QTY_LTRS", fmt(litres(packs[i], ml)));
            }
            r.addProperty("AWC_GOOD_MILK_LTRS", fmt(litres(v[2], ml)));
            r.addProperty("AWC_DAMAGE_LTRS", fmt(litres(v[3], ml)));
            out.add(r);
        }
        for (JsonObject r : out) {
            r.addProperty("REQ_200ML_LTRS", fmt(req200));
            r.addProperty("REQ_LITERS", fmt(reqOther));
            r.addProperty("REQ_TOTAL", fmt(req200 + reqOther));
            r.addProperty("OPENING_BALANCE", fmt(ob));
        }
        return list("Stock of " + mm(ym) + "/" + yy(ym), out);
    }

    // ---- helpers ----

    private JsonObject byMobile(String mobile) {
        for (JsonObject u : users) if (s(u, "MOBILE_NUMBER").equals(mobile)) return u;
        return null;
    }

    private static List<JsonObject> where(List<JsonObject> rows, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) if (s(r, key).equals(value)) out.add(r);
        return out;
    }

    private static JsonObject answer(boolean success, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("success", success);
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject error(String message) {
        JsonObject m = new JsonObject(), r = new JsonObject();
        m.addProperty("message", message);
        r.add("error", m);
        return r;
    }

    private static JsonObject list(String message, List<JsonObject> rows) {
        JsonObject r = answer(true, message);
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        r.add("result", a);
        return r;
    }

    private static JsonArray array(JsonObject b) {
        JsonElement e = b.get("stockList");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The text of a key, "" when absent or null. */
    private static String s(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static String first(String... values) {
        for (String v : values) if (!v.isEmpty()) return v;
        return "";
    }

    private static int num(String v) {
        try {
            return (int) Math.round(Double.parseDouble(v));
        } catch (NumberFormatException e) {
            throw new Refuse("Invalid number: '" + v + "'");
        }
    }

    /** Millilitres per packet from "1000", "1000.0", "1000ML" or litres such as "0.5". */
    private static int ml(String v) {
        String n = v.replaceAll("[^0-9.]", "");
        if (n.isEmpty()) return 0;
        double d = Double.parseDouble(n);
        return (int) Math.round(d < 10 ? d * 1000 : d);
    }

    private static double litres(int packs, int ml) {
        return packs * ml / 1000.0;
    }

    private static String fmt(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** Month index year * 12 + month - 1; empty month or year means the server's current month. */
    private static int ym(String month, String year) {
        LocalDate now = LocalDate.now();
        if (month.isEmpty() || year.isEmpty()) return now.getYear() * 12 + now.getMonthValue() - 1;
        return num(year) * 12 + num(month) - 1;
    }

    private static String mm(int ym) {
        return String.format("%02d", ym % 12 + 1);
    }

    private static String yy(int ym) {
        return String.valueOf(ym / 12);
    }

    private String token() {
        byte[] b = new byte[16];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
