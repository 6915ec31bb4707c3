/*
 * One row of a department query result. Fields are set by matching column names, so a query column
 * has to carry the exact field name, such as parentId or orderField, or that field stays null.
 */
package pams.function.jingxin.jxmsapi.entity;

/**
 * 精信单位，按查询的列名填充
 *
 */
public class JxDepartment {

    private String id;
    private String name;
    private String code;
    private String depAbb;
    /**
     * Integer rather than int, so a NULL ordering column stays null instead of becoming 0.
     */
    private Integer orderField;
    /**
     * Free text, so any check on it compares strings with equals.
     */
    private String flag;
    private String parentId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDepAbb() {
        return depAbb;
    }

    public void setDepAbb(String depAbb) {
        this.depAbb = depAbb;
    }

    public Integer getOrderField() {
        return orderField;
    }

    public void setOrderField(Integer orderField) {
        this.orderField = orderField;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
