/*
 * Stand-in for the platform's device QueryForm (com.xdja.pams, not available here): the fields
 * of a device query that pams.function sets.
 */
package com.xdja.pams.scms.bean;

public class QueryForm {

    private String iccid;
    private String imei;
    private String imsi;

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }
}
