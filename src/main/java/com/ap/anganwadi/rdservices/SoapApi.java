package com.ap.anganwadi.rdservices;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Posts the SOAP envelopes that DeviceSelection builds to the bio-auth / eKYC web service and
 * returns the text of the operation's Result element. The service address is read from the
 * system property anganwadi.bioauth.url, falling back to DEFAULT_URL. Calls block, so they must
 * run off the main thread.
 */
public class SoapApi {

    public static final String URL_PROPERTY = "anganwadi.bioauth.url";
    public static final String DEFAULT_URL = "https://bioauth.service-three.example/BioAuthService.asmx";
    private static final String NAMESPACE = "http://tempuri.org/";

    public GetBioAuthResponse callApiBioAuth(String envelope) throws Exception {
        GetBioAuthResponse response = new GetBioAuthResponse();
        response.result = call("PIDBlockFingerPrintAuthServiceVer2", envelope);
        return response;
    }

    public GetIrisAuthResponse callApiBioAuthIrish(String envelope) throws Exception {
        GetIrisAuthResponse response = new GetIrisAuthResponse();
        response.result = call("GetIRISBIOAUTHDATA", envelope);
        return response;
    }

    public GetEkycResponse callApieKyc(String envelope) throws Exception {
        GetEkycResponse response = new GetEkycResponse();
        response.result = call("getAadhaarDemographicDataBySRDHSecuredeKYVer25", envelope);
        return response;
    }

    /**
     * Returns the operation's Result text. A SOAP fault or an answer without a Result element
     * throws, with the fault string as the message.
     */
    private String call(String operation, String envelope) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(URL_PROPERTY, DEFAULT_URL)).openConnection();
        try {
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + NAMESPACE + operation + "\"");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(envelope.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                throw new IOException("HTTP " + code + " from bio-auth service");
            }
            Document document;
            try (InputStream body = in) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                DocumentBuilder builder = factory.newDocumentBuilder();
                // never resolve external entities from the service's answer
                builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                document = builder.parse(body);
            }
            NodeList results = document.getElementsByTagNameNS(NAMESPACE, operation + "Result");
            if (results.getLength() > 0) {
                return results.item(0).getTextContent();
            }
            NodeList faults = document.getElementsByTagName("faultstring");
            throw new IOException(faults.getLength() > 0 ? faults.item(0).getTextContent() : "HTTP " + code + " without " + operation + "Result");
        } finally {
            connection.disconnect();
        }
    }
}
