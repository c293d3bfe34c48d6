/*
 * Declares an empty interface; it has no methods to implement.
 */
package com.ap.anganwadi.webservices;

public interface APIService {

}
