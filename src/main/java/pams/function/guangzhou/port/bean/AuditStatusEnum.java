/*
 * Audit states with their integer codes (0 not yet audited, 1 passed, 2 refused), plus a lookup
 * from code to constant.
 */
package pams.function.guangzhou.port.bean;

public enum AuditStatusEnum {

    INIT(0, "未审核"),
    PASS(1, "通过"),
    REFUSE(2, "拒绝");

    private Integer status;
    private String statusName;

    AuditStatusEnum(Integer status, String statusName) {
        this.status = status;
        this.statusName = statusName;
    }

    /**
     * Scans values() in order and compares intValue, which avoids Integer reference equality. A
     * null or unmatched code such as 5 returns null, and 2 returns REFUSE.
     */
    public static AuditStatusEnum getAuditStatusEnumByStatus(Integer status) {

        if (status == null) {
            return null;
        }

        AuditStatusEnum[] auditStatusEnums = AuditStatusEnum.values();
        for (AuditStatusEnum auditStatusEnum : auditStatusEnums) {
            if (auditStatusEnum.getStatus().intValue() == status.intValue()) {
                return auditStatusEnum;
            }
        }

        return null;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
