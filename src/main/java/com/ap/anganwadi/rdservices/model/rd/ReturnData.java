/*
 * Holds the text of the single return element that Simple XML reads from the named response root.
 */
package com.ap.anganwadi.rdservices.model.rd;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ns2:pidBlockFingerPrintAuthServiceResponse", strict = false)
public class ReturnData {

    @Element(name = "return", required = false)
    public String result;
}
