package com.ap.anganwadi.rdservices.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The PID_OPTIONS document handed to the RD service's CAPTURE intent, written with simple-xml's
 * Persister as &lt;PidOptions ver="..."&gt;&lt;Opts .../&gt;&lt;/PidOptions&gt;.
 */
@Root(name = "PidOptions")
public class PidOptions {
    @Attribute(name = "ver")
    public String ver;
    @Element(name = "Opts")
    public Opts Opts;
}
