/*
 * Two public fields read and written directly: an on/off flag and a count of minutes.
 */
package com.pelrorex.douqiu.xmsport.entity;

public class FlowConfig {
    public boolean clientLiveSourceBandwidthReportOpen;
    public int clientLiveSourceBandwidthReportNaturalMinutes;
}
