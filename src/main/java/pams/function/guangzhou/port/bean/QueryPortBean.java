/*
 * Holds the filters and paging for the port list, which mixes two sources. protocol, ip, port,
 * mapIp and mapPort match PortInfo columns, while appName, appType, city, the date ranges and
 * creatorId belong to the owning ApplyInfo. Filtering therefore needs each port together with its
 * form, as PortInfoBean rows provide. Unlike QueryApplyBean, there is no audit-status filter.
 */
package pams.function.guangzhou.port.bean;

/**
 * 端口列表查询条件
 *
 */
public class QueryPortBean {

    private String appName;// 应用名称
    private String appType;// 应用类型
    private String protocol;// 协议
    private String ip;// ip地址
    /**
     * Text like PortInfo.port, so under plain string equality "080" and "80" are different values.
     */
    private String port;// 端口号
    private String mapIp;// 映射ip地址
    private String mapPort;// 映射端口号
    private String city;// 所属地市
    private String applyBeginDate;// 申请开始日期 yyyy-MM-dd
    /**
     * The end date is inclusive, so the upper bound in milliseconds is the start of the following
     * day, 86,400,000 ms after this date's start.
     */
    private String applyEndDate;// 申请结束日期 yyyy-MM-dd(含当天)
    private String auditBeginDate;// 审核开始日期 yyyy-MM-dd
    private String auditEndDate;// 审核结束日期 yyyy-MM-dd(含当天)
    private String creatorId;// 创建人id
    /**
     * Starts at 1, so page 2 at the default size of 10 covers rows 11 to 20.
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

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getMapIp() {
        return mapIp;
    }

    public void setMapIp(String mapIp) {
        this.mapIp = mapIp;
    }

    public String getMapPort() {
        return mapPort;
    }

    public void setMapPort(String mapPort) {
        this.mapPort = mapPort;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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
     * Stored as given with no range check, so a page below 1 reaches the query unchanged.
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
