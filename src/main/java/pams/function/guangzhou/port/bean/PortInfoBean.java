/*
 * Flattens a port and its owning apply form into one list row. It extends PortInfo, so every port
 * column is inherited, and it adds apply-form fields whose names and types match those of
 * ApplyInfo. QueryPortBean holds the filters for a list of these rows.
 */
package pams.function.guangzhou.port.bean;

import pams.function.guangzhou.port.entity.PortInfo;

/**
 * 端口信息及其所属申请单的信息，用于端口列表
 *
 */
public class PortInfoBean extends PortInfo {

    private String appName;// 应用名称
    private String appType;// 应用类型
    private String personName;// 申请人
    private String depName;// 申请单位
    private String city;// 所属地市
    private String factory;// 承建厂商
    /**
     * Boxed Integer, as on ApplyInfo, so a missing status stays null rather than turning into 0.
     */
    private Integer auditStatus;// 审核状态
    /**
     * Long, like ApplyInfo.applyTime, so the yyyy-MM-dd bounds of QueryPortBean have to be turned
     * into milliseconds before they can be compared with it.
     */
    private Long applyTime;// 申请时间(毫秒)
    private Long auditTime;// 审核时间(毫秒)

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public Long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(Long applyTime) {
        this.applyTime = applyTime;
    }

    public Long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(Long auditTime) {
        this.auditTime = auditTime;
    }
}
