/*
 * JPA entity for table t_port_apply, with one row per application to open ports. PortInfo rows
 * point back to it only through their own apply_id column holding this applyId, with no mapped
 * association, so loading a form does not load its ports. The id is generated on persist, so a new
 * form must be saved before its id can be copied into its ports. Audit status is an Integer code,
 * and both timestamps are milliseconds in Long columns.
 */
package pams.function.guangzhou.port.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 开通端口申请单
 *
 */
@Entity
@Table(name = "t_port_apply")
public class ApplyInfo implements Serializable {

    /**
     * An explicit serialVersionUID keeps the serialized identity fixed when the class is
     * recompiled, instead of relying on one computed from the class shape.
     */
    private static final long serialVersionUID = -1L;

    /**
     * Hibernate's "uuid" strategy fills this with a 32-character hex string when the row is
     * inserted, well inside the 64-character column; it stays null on a new instance until then.
     */
    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @Column(name = "apply_id", length = 64)
    private String applyId;// 申请id

    /**
     * Kept apart from person_id: creator_id records who entered the form and person_id the
     * applicant named on it, so the two can differ.
     */
    @Column(name = "creator_id", length = 64)
    private String creatorId;// 创建人id

    @Column(name = "person_id", length = 32)
    private String personId;// 申请人id

    /**
     * The names sit beside their ids in this row, so rows such as PortInfoBean can show person and
     * unit names taken from this table alone.
     */
    @Column(name = "person_name", length = 32)
    private String personName;// 申请人

    @Column(name = "dep_id", length = 32)
    private String depId;// 申请单位id

    @Column(name = "dep_name", length = 64)
    private String depName;// 申请单位

    @Column(name = "city", length = 32)
    private String city;// 所属地市

    @Column(name = "duty", length = 32)
    private String duty;// 职务

    @Column(name = "phone", length = 32)
    private String phone;// 申请人电话

    @Column(name = "mail", length = 64)
    private String mail;// 公安邮箱

    @Column(name = "factory", length = 64)
    private String factory;// 承建厂商

    @Column(name = "factory_linkman", length = 32)
    private String factoryLinkman;// 承建厂商联系人

    @Column(name = "factory_phone", length = 32)
    private String factoryPhone;// 承建厂商联系电话

    /**
     * The column lengths are declared sizes: app_name allows 128 characters and the free-text
     * fields below allow 500, so longer input has to be shortened or refused before saving.
     */
    @Column(name = "app_name", length = 128)
    private String appName;// 应用名称

    @Column(name = "app_type", length = 32)
    private String appType;// 应用类型

    @Column(name = "app_description", length = 500)
    private String appDescription;// 应用描述

    @Column(name = "apply_reason", length = 500)
    private String applyReason;// 申请事由

    @Column(name = "dep_approval_opinion", length = 500)
    private String depApprovalOpinion;// 申请单位审批意见

    @Column(name = "kxc_audit_opinion", length = 500)
    private String kxcAuditOpinion;// 科信处审核意见

    /**
     * A single string of up to 64 characters for the whole form, while each PortInfo row records
     * its own network type.
     */
    @Column(name = "network_types", length = 64)
    private String networkTypes;// 网络类型

    /**
     * Nullable Integer: a row saved without a status stores NULL, not 0, and the list filters
     * compare this code with QueryApplyBean.auditStatus.
     */
    @Column(name = "audit_status")
    private Integer auditStatus;// 审核状态，见AuditStatusEnum

    /**
     * Milliseconds in a Long column. A yyyy-MM-dd filter covers the range from that day's start up
     * to the next day's start, 86,400,000 ms later, when the date is an inclusive end date.
     */
    @Column(name = "apply_time")
    private Long applyTime;// 申请时间(毫秒)

    /**
     * Separate from applyTime, so the audit-date filters of the query beans compare against this
     * column instead.
     */
    @Column(name = "audit_time")
    private Long auditTime;// 审核时间(毫秒)

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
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

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getFactoryLinkman() {
        return factoryLinkman;
    }

    public void setFactoryLinkman(String factoryLinkman) {
        this.factoryLinkman = factoryLinkman;
    }

    public String getFactoryPhone() {
        return factoryPhone;
    }

    public void setFactoryPhone(String factoryPhone) {
        this.factoryPhone = factoryPhone;
    }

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

    public String getAppDescription() {
        return appDescription;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public String getDepApprovalOpinion() {
        return depApprovalOpinion;
    }

    public void setDepApprovalOpinion(String depApprovalOpinion) {
        this.depApprovalOpinion = depApprovalOpinion;
    }

    public String getKxcAuditOpinion() {
        return kxcAuditOpinion;
    }

    public void setKxcAuditOpinion(String kxcAuditOpinion) {
        this.kxcAuditOpinion = kxcAuditOpinion;
    }

    public String getNetworkTypes() {
        return networkTypes;
    }

    public void setNetworkTypes(String networkTypes) {
        this.networkTypes = networkTypes;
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
