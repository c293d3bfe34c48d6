package com.ap.anganwadi.rdservices;

/**
 * SoapApi's answer for iris authentication (GetIRISBIOAUTHDATA). result holds the text of the service's
 * Result element, the XML that DeviceSelection turns into JSON and reads.
 */
public class GetIrisAuthResponse {
    public String result;
}
