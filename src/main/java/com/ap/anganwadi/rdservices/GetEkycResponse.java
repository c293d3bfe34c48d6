package com.ap.anganwadi.rdservices;

/**
 * SoapApi's answer for eKYC (getAadhaarDemographicDataBySRDHSecuredeKYVer25). result holds the text of the service's
 * Result element, the XML that DeviceSelection turns into JSON and reads.
 */
public class GetEkycResponse {
    public String result;
}
