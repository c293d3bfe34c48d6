/*
 * Stand-in for the SOAP bio-auth / eKYC web service that com.ap.anganwadi.rdservices.SoapApi posts
 * its envelopes to. The real service is a sign-in service this machine cannot reach, so this is a
 * small HTTP server on the loopback address; point the app at it with the system property
 * anganwadi.bioauth.url (SoapApi.URL_PROPERTY) set to url().
 *
 * It serves the three operations SoapApi calls (PIDBlockFingerPrintAuthServiceVer2,
 * GetIRISBIOAUTHDATA, getAadhaarDemographicDataBySRDHSecuredeKYVer25). Each request's PID block
 * is opened the way stubs.rdservice.RdService seals it (Skey = Base64 session key, Data =
 * Base64(iv[12] + AES/GCM), Hmac = Base64 HmacSHA256 of the Pid XML), and its Bio samples are
 * compared with what was enrolled for the uid. The Result text is the XML answer that
 * DeviceSelection.parseData reads: a <java><object> with <void property="..."><string>...</string>
 * entries, auth_status "100" when the PID data is the uid's, otherwise auth_status "101" with
 * auth_err_code and auth_reason saying why.
 */
package stubs.bioauth;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public class BioAuthServer implements Closeable {

    public static final String PATH = "/BioAuthService.asmx";
    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String SERVICE_NS = "http://tempuri.org/";
    private static final String FINGERPRINT = "PIDBlockFingerPrintAuthServiceVer2";
    private static final String IRIS = "GetIRISBIOAUTHDATA";
    private static final String EKYC = "getAadhaarDemographicDataBySRDHSecuredeKYVer25";

    private final HttpServer server;
    private final Map<String, Resident> residents = new ConcurrentHashMap<>();

    private static class Resident {
        String biometric, name, dob, gender, phoneNo;
    }

    /** A refusal: the error code and reason sent back with auth_status "101". */
    private static class Refusal extends Exception {
        final String code;

        Refusal(String code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    private BioAuthServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the service on a free loopback port. */
    public static BioAuthServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BioAuthServer bioAuth = new BioAuthServer(http);
        http.createContext("/", bioAuth::handle);
        http.start();
        return bioAuth;
    }

    /** The address to put in the anganwadi.bioauth.url system property. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + PATH;
    }

    /** Enrols a resident: PID data whose samples equal biometric authenticates for uid. */
    public void enrol(String uid, String biometric) {
        enrol(uid, biometric, null, null, null, null);
    }

    /** Enrols a resident with the details an eKYC answer returns. */
    public void enrol(String uid, String biometric, String name, String dob, String gender, String phoneNo) {
        Resident resident = new Resident();
        resident.biometric = biometric;
        resident.name = name;
        resident.dob = dob;
        resident.gender = gender;
        resident.phoneNo = phoneNo;
        residents.put(uid, resident);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, fault("soap:Client", "Only POST is served"));
                return;
            }
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Element operation;
            try {
                operation = operation(body);
            } catch (Exception e) {
                reply(exchange, 400, fault("soap:Client", "Malformed SOAP envelope: " + e.getMessage()));
                return;
            }
            String name = operation.getLocalName();
            if (!FINGERPRINT.equals(name) && !IRIS.equals(name) && !EKYC.equals(name)) {
                reply(exchange, 500, fault("soap:Client", "Server did not recognize the operation " + name));
                return;
            }
            String result = EKYC.equals(name) ? ekyc(operation) : authenticate(operation, IRIS.equals(name));
            reply(exchange, 200, "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body>"
                    + "<" + name + "Response xmlns=\"" + SERVICE_NS + "\"><" + name + "Result>"
                    + escape(result) + "</" + name + "Result></" + name + "Response>"
                    + "</soap:Body></soap:Envelope>");
        } catch (Exception e) {
            reply(exchange, 500, fault("soap:Server", String.valueOf(e.getMessage())));
        }
    }

    private String authenticate(Element operation, boolean iris) {
        String uid = field(operation, "uid_num");
        Map<String, String> answer = new LinkedHashMap<>();
        try {
            check(uid, field(operation, "encryptedPid"), field(operation, "encSessionKey"),
                    field(operation, "encHmac"), field(operation, "dataType"), iris);
            answer.put("auth_status", "100");
            answer.put("auth_err_code", "0");
            answer.put("auth_reason", "Authentication Success");
        } catch (Refusal refusal) {
            answer.put("auth_status", "101");
            answer.put("auth_err_code", refusal.code);
            answer.put("auth_reason", refusal.getMessage());
        }
        answer.put("uid", uid);
        answer.put("txn", UUID.randomUUID().toString());
        return answer(answer);
    }

    private String ekyc(Element operation) {
        String uid = field(operation, "uidNum");
        Map<String, String> answer = new LinkedHashMap<>();
        try {
            check(uid, field(operation, "encPID"), field(operation, "encSessionKey"),
                    field(operation, "encHmac"), field(operation, "dataType"), false);
            Resident resident = residents.get(uid);
            answer.put("auth_status", "100");
            answer.put("auth_err_code", "0");
            answer.put("uid", uid);
            putIfSet(answer, "name", resident.name);
            putIfSet(answer, "dob", resident.dob);
            putIfSet(answer, "gender", resident.gender);
            putIfSet(answer, "phoneNo", resident.phoneNo);
        } catch (Refusal refusal) {
            answer.put("auth_status", "101");
            // eKYC names a biometric mismatch K-100
            answer.put("auth_err_code", "300".equals(refusal.code) ? "K-100" : refusal.code);
            answer.put("auth_reason", refusal.getMessage());
        }
        answer.put("txn", UUID.randomUUID().toString());
        return answer(answer);
    }

    /** Opens the PID block and matches its samples against the uid's enrolment; throws a Refusal. */
    private void check(String uid, String encryptedPid, String encSessionKey, String encHmac, String dataType, boolean iris) throws Refusal {
        // Only the twelve-digit shape is checked here, so any twelve digits pass this step; real
        // Aadhaar numbers also end in a Verhoeff check digit, which this stub never verifies.
        if (uid == null || !uid.matches("\\d{12}")) {
            throw new Refusal("998", "Invalid Aadhaar number");
        }
        if (!"X".equals(dataType)) {
            throw new Refusal("510", "Unsupported PID data type " + dataType);
        }
        byte[] pidXml;
        try {
            // The session key is taken as plain Base64 key bytes and used directly for AES and the
            // HMAC. In the Aadhaar authentication scheme, the Skey is instead encrypted with the
            // UIDAI public key and must be decrypted with RSA first, so only a PID block sealed
            // with a bare key, as in the header, opens here.
            byte[] sessionKey = Base64.getDecoder().decode(encSessionKey.trim());
            byte[] data = Base64.getDecoder().decode(encryptedPid.trim());
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sessionKey, "AES"), new GCMParameterSpec(128, data, 0, 12));
            pidXml = cipher.doFinal(data, 12, data.length - 12);
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(sessionKey, "HmacSHA256"));
            if (!MessageDigest.isEqual(mac.doFinal(pidXml), Base64.getDecoder().decode(encHmac.trim()))) {
                throw new Refusal("502", "Invalid HMAC");
            }
        } catch (Refusal refusal) {
            throw refusal;
        } catch (Exception e) {
            throw new Refusal("500", "Invalid encryption of PID block");
        }
        NodeList bios;
        try {
            bios = parse(pidXml, false).getElementsByTagName("Bio");
        } catch (Exception e) {
            throw new Refusal("510", "Invalid PID XML");
        }
        if (bios.getLength() == 0) {
            throw new Refusal("510", "No biometrics in PID block");
        }
        Resident resident = residents.get(uid);
        for (int i = 0; i < bios.getLength(); i++) {
            Element bio = (Element) bios.item(i);
            if (iris != "IIR".equals(bio.getAttribute("type"))) {
                throw new Refusal("810", iris ? "PID block holds no iris data" : "PID block holds no fingerprint data");
            }
            byte[] sample = Base64.getDecoder().decode(bio.getTextContent().trim());
            // Each Bio sample must equal the enrolled string's UTF-8 bytes exactly, and an
            // unenrolled uid fails with the same code 300. A real biometric service scores how
            // closely two captures match, because separate scans of the same finger or eye never
            // come out byte-identical.
            if (resident == null || !Arrays.equals(sample, resident.biometric.getBytes(StandardCharsets.UTF_8))) {
                throw new Refusal("300", "Biometric data did not match");
            }
        }
    }

    private static Element operation(byte[] body) throws Exception {
        Document envelope = parse(body, true);
        NodeList bodies = envelope.getElementsByTagNameNS(SOAP_NS, "Body");
        if (bodies.getLength() == 0) {
            throw new IOException("no soap Body");
        }
        for (Node child = bodies.item(0).getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                return (Element) child;
            }
        }
        throw new IOException("empty soap Body");
    }

    private static String field(Element operation, String name) {
        NodeList nodes = operation.getElementsByTagNameNS(SERVICE_NS, name);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    private static Document parse(byte[] xml, boolean namespaceAware) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(namespaceAware);
        DocumentBuilder builder = factory.newDocumentBuilder();
        builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        return builder.parse(new ByteArrayInputStream(xml));
    }

    private static void putIfSet(Map<String, String> answer, String key, String value) {
        if (value != null) {
            answer.put(key, value);
        }
    }

    /** The answer as the <java><object><void property> document DeviceSelection reads. */
    private static String answer(Map<String, String> properties) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<java version=\"1.8.0\" class=\"java.beans.XMLDecoder\"><object class=\"AuthResponse\">");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            xml.append("<void property=\"").append(entry.getKey()).append("\"><string>")
                    .append(escape(String.valueOf(entry.getValue()))).append("</string></void>");
        }
        return xml.append("</object></java>").toString();
    }

    private static String fault(String code, String message) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body><soap:Fault>"
                + "<faultcode>" + code + "</faultcode><faultstring>" + escape(message) + "</faultstring>"
                + "</soap:Fault></soap:Body></soap:Envelope>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void reply(HttpExchange exchange, int status, String xml) throws IOException {
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
