/*
 * Stand-in for the biometric RD service app, the fingerprint or iris device that answers the
 * intents in.gov.uidai.rdservice.fp.INFO, in.gov.uidai.rdservice.fp.CAPTURE and
 * in.gov.uidai.rdservice.iris.CAPTURE. The device is hardware the test host (Robolectric) does
 * not have, so this plain class builds the result Intent the device app would return for a given
 * request Intent; a test (or the start) hands it back to the calling activity with
 * shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer).
 *
 * INFO answers DEVICE_INFO. CAPTURE reads PID_OPTIONS and answers PID_DATA: a PID block holding one
 * Bio per finger (or eye) asked for, carrying what the resident presents at the scanner (the text
 * given to the constructor). The PID block is encrypted with a fresh AES-256 session key as
 * Data = Base64(iv[12] + AES/GCM/NoPadding(Pid XML)), Skey = Base64(session key) (not wrapped for a
 * certificate: the bio-auth stand-in reads it as it is) and Hmac = Base64(HmacSHA256(session key,
 * Pid XML)). The fingerprint device sends three Params in additional_info, the iris device one.
 */
package stubs.rdservice;

import android.content.Intent;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

public class RdService {

    public static final String ACTION_FP_INFO = "in.gov.uidai.rdservice.fp.INFO";
    public static final String ACTION_FP_CAPTURE = "in.gov.uidai.rdservice.fp.CAPTURE";
    public static final String ACTION_IRIS_CAPTURE = "in.gov.uidai.rdservice.iris.CAPTURE";
    /** The iris RD activity DeviceSelection looks for among the activities answering iris CAPTURE. */
    public static final String IRIS_ACTIVITY = "com.iritech.rdservice.irishield.IriShieldRDActivity";

    public static final String FP_SERIAL = "SFP0424A1";
    public static final String IRIS_SERIAL = "SIR0424B7";

    private static final SecureRandom RANDOM = new SecureRandom();

    private final String presented;
    private final String deviceCode = UUID.randomUUID().toString();

    /**
     * @param presented what the resident puts on the scanner (finger or eye); the bio-auth stand-in
     *                  accepts it for a uid enrolled with the same text
     */
    public RdService(String presented) {
        this.presented = presented;
    }

    /** The result Intent the device app returns for request (to be handed back with RESULT_OK). */
    public Intent answer(Intent request) throws Exception {
        String action = request.getAction();
        Intent result = new Intent();
        if (ACTION_FP_INFO.equals(action)) {
            result.putExtra("DEVICE_INFO", deviceInfo(false));
        } else if (ACTION_FP_CAPTURE.equals(action)) {
            result.putExtra("PID_DATA", capture(request.getStringExtra("PID_OPTIONS"), false));
        } else if (ACTION_IRIS_CAPTURE.equals(action)) {
            result.putExtra("PID_DATA", capture(request.getStringExtra("PID_OPTIONS"), true));
        } else {
            throw new IllegalArgumentException("RD service does not answer " + action);
        }
        return result;
    }

    private String deviceInfo(boolean iris) {
        String serial = iris ? IRIS_SERIAL : FP_SERIAL;
        StringBuilder xml = new StringBuilder("<DeviceInfo dpId=\"STANDIN.")
                .append(iris ? "IRIS" : "FP").append("\" rdsId=\"STANDIN.")
                .append(iris ? "IRIS" : "FP").append(".RDS\" rdsVer=\"1.0.4\" mi=\"")
                .append(iris ? "SIR100" : "SFP100").append("\" mc=\"")
                .append(Base64.getEncoder().encodeToString(("stand-in device certificate " + serial).getBytes(StandardCharsets.UTF_8)))
                .append("\" dc=\"").append(deviceCode).append("\"><additional_info>")
                .append(param("srno", serial));
        if (!iris) {
            xml.append(param("sysid", "STANDIN-HOST-" + deviceCode.substring(0, 8).toUpperCase()))
                    .append(param("ts", timestamp()));
        }
        return xml.append("</additional_info></DeviceInfo>").toString();
    }

    private String capture(String pidOptions, boolean iris) throws Exception {
        Element opts;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(pidOptions)));
            NodeList list = document.getElementsByTagName("Opts");
            if (list.getLength() == 0) {
                return error("710", "PID_OPTIONS has no Opts");
            }
            opts = (Element) list.item(0);
        } catch (Exception e) {
            return error("710", "Invalid PID_OPTIONS");
        }
        if (!"0".equals(opts.getAttribute("format"))) {
            return error("730", "Only the XML PID format (format=\"0\") is supported");
        }
        int count = count(opts.getAttribute(iris ? "iCount" : "fCount"));
        if (count < 1) {
            return error("720", iris ? "iCount must be at least 1" : "fCount must be at least 1");
        }
        String type = iris ? "IIR" : ("1".equals(opts.getAttribute("fType")) ? "FIR" : "FMR");
        List<String> positions = new ArrayList<>();
        for (String posh : opts.getAttribute("posh").split(",")) {
            if (!posh.trim().isEmpty() && !"UNKNOWN".equals(posh.trim())) {
                positions.add(posh.trim());
            }
        }

        String ts = timestamp();
        StringBuilder pid = new StringBuilder("<Pid ts=\"").append(ts).append("\" ver=\"")
                .append(opts.getAttribute("pidVer").isEmpty() ? "2.0" : opts.getAttribute("pidVer")).append('"');
        if (!opts.getAttribute("wadh").isEmpty()) {
            pid.append(" wadh=\"").append(opts.getAttribute("wadh")).append('"');
        }
        pid.append("><Bios>");
        String sample = Base64.getEncoder().encodeToString(presented.getBytes(StandardCharsets.UTF_8));
        for (int i = 0; i < count; i++) {
            String posh = positions.size() == count ? positions.get(i) : "UNKNOWN";
            pid.append("<Bio type=\"").append(type).append("\" posh=\"").append(posh).append("\">")
                    .append(sample).append("</Bio>");
        }
        byte[] pidXml = pid.append("</Bios></Pid>").toString().getBytes(StandardCharsets.UTF_8);

        byte[] sessionKey = new byte[32];
        RANDOM.nextBytes(sessionKey);
        byte[] iv = new byte[12];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sessionKey, "AES"), new GCMParameterSpec(128, iv));
        byte[] encrypted = cipher.doFinal(pidXml);
        byte[] data = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, data, 0, iv.length);
        System.arraycopy(encrypted, 0, data, iv.length, encrypted.length);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(sessionKey, "HmacSHA256"));
        byte[] hmac = mac.doFinal(pidXml);

        Base64.Encoder base64 = Base64.getEncoder();
        return "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\" "
                + (iris ? "iCount=\"" + count + "\" iType=\"" + opts.getAttribute("iType") + "\""
                        : "fCount=\"" + count + "\" fType=\"" + opts.getAttribute("fType") + "\"")
                + " nmPoints=\"" + (iris ? "0" : "36") + "\" qScore=\"72\"/>"
                + deviceInfo(iris)
                + "<Skey ci=\"20291231\">" + base64.encodeToString(sessionKey) + "</Skey>"
                + "<Hmac>" + base64.encodeToString(hmac) + "</Hmac>"
                + "<Data type=\"X\">" + base64.encodeToString(data) + "</Data></PidData>";
    }

    private static String error(String code, String info) {
        return "<PidData><Resp errCode=\"" + code + "\" errInfo=\"" + info + "\"/></PidData>";
    }

    private static String param(String name, String value) {
        return "<Param name=\"" + name + "\" value=\"" + value + "\"/>";
    }

    private static int count(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String timestamp() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }
}
