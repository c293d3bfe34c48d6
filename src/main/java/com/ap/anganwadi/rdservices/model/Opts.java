package com.ap.anganwadi.rdservices.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The "Opts" element of PID_OPTIONS, written as attributes by simple-xml. wadh is set only for
 * eKYC captures, so it is optional: a null wadh is left out instead of failing the write.
 */
@Root(name = "Opts")
public class Opts {
    @Attribute(name = "fCount")
    public String fCount;
    @Attribute(name = "fType")
    public String fType;
    @Attribute(name = "iCount")
    public String iCount;
    @Attribute(name = "iType")
    public String iType;
    @Attribute(name = "pCount")
    public String pCount;
    @Attribute(name = "pType")
    public String pType;
    @Attribute(name = "format")
    public String format;
    @Attribute(name = "pidVer")
    public String pidVer;
    @Attribute(name = "timeout")
    public String timeout;
    @Attribute(name = "posh")
    public String posh;
    @Attribute(name = "env")
    public String env;
    @Attribute(name = "wadh", required = false)
    public String wadh;
}
