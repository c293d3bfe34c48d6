package com.ap.anganwadi.rdservices;

/**
 * SoapApi's answer for fingerprint authentication (PIDBlockFingerPrintAuthServiceVer2). result holds the text of the service's
 * Result element, the XML that DeviceSelection turns into JSON and reads.
 */
public class GetBioAuthResponse {
    public String result;
}
