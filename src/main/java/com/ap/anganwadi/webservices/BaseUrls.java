/*
 * Holds base URL constants; the last two are identical, each ending with the slash Retrofit
 * requires.
 */
package com.ap.anganwadi.webservices;

public class BaseUrls {

    public static final String BASE_URL = "https://api.service-one.example/";
    public static final String BASE_URL_AMUL = "https://api.service-two.example/amulBackend/";
    public static final String BASE_URL1 = "https://api.service-two.example/amulBackend/";

}
