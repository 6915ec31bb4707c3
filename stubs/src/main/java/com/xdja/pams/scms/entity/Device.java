/*
 * Stand-in for the platform's Device entity (com.xdja.pams, not available here), mapped to
 * t_device: a security TF card (card number = ICCID) issued to a person, with the phone's IMEI
 * and the SIM card's IMSI that pams.function reads and stores.
 */
package com.xdja.pams.scms.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "t_device")
public class Device {

    @Id
    private String id;
    /** 卡号 (ICCID) */
    private String cardNo;
    private String personId;
    private String type;
    private String imei;
    private String imsi;

    public String getPersonId() {
        return personId;
    }

    public String getType() {
        return type;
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
