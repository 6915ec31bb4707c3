/*
 * Holds the filters and paging for the apply-form list. Each filter field except the dates has a
 * same-named counterpart on ApplyInfo. The dates are yyyy-MM-dd text while ApplyInfo stores
 * milliseconds, so a begin date maps to that day's start. An inclusive end date maps to the next
 * day's start, 86,400,000 ms later.
 */
package pams.function.guangzhou.port.bean;

/**
 * 申请单列表查询条件
 *
 */
public class QueryApplyBean {

    private String appName;// 应用名称
    private String appType;// 应用类型
    private String factory;// 承建厂商
    private String personName;// 申请人
    private String depName;// 申请单位
    private String city;// 所属地市
    /**
     * Null means no status was given, and an Integer keeps that case apart from every numeric
     * status code.
     */
    private Integer auditStatus;// 审核状态
    private String applyBeginDate;// 申请开始日期 yyyy-MM-dd
    private String applyEndDate;// 申请结束日期 yyyy-MM-dd(含当天)
    private String auditBeginDate;// 审核开始日期 yyyy-MM-dd
    private String auditEndDate;// 审核结束日期 yyyy-MM-dd(含当天)
    /**
     * Matches ApplyInfo.creatorId, the person who entered the form, which is a separate column
     * from the applicant's personId.
     */
    private String creatorId;// 创建人id
    /**
     * Page numbers start at 1, so the defaults alone give rows 1 to 10, and page 3 at the default
     * size of 10 covers rows 21 to 30.
     */
    private int page = 1;// 页码，从1开始
    private int pageSize = 10;// 每页条数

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

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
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

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getApplyBeginDate() {
        return applyBeginDate;
    }

    public void setApplyBeginDate(String applyBeginDate) {
        this.applyBeginDate = applyBeginDate;
    }

    public String getApplyEndDate() {
        return applyEndDate;
    }

    public void setApplyEndDate(String applyEndDate) {
        this.applyEndDate = applyEndDate;
    }

    public String getAuditBeginDate() {
        return auditBeginDate;
    }

    public void setAuditBeginDate(String auditBeginDate) {
        this.auditBeginDate = auditBeginDate;
    }

    public String getAuditEndDate() {
        return auditEndDate;
    }

    public void setAuditEndDate(String auditEndDate) {
        this.auditEndDate = auditEndDate;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public int getPage() {
        return page;
    }

    /**
     * Stored as given: the field defaults only apply while the setter is never called, so a zero
     * or negative page passes through unchanged.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
