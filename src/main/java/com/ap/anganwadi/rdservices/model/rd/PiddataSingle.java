package com.ap.anganwadi.rdservices.model.rd;

import com.ap.anganwadi.rdservices.model.rdnewresponse.Piddata;

/**
 * DeviceSelection's name for rdnewresponse.Piddata: a DEVICE_INFO answer whose additional_info
 * holds a single Param.
 */
public class PiddataSingle extends Piddata {
}
