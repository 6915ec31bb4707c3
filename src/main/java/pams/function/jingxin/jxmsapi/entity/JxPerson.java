/*
 * One row of a person query result, filled by column name like JxDepartment. The department id,
 * code and name come in the same row, so each person row also identifies its unit.
 */
package pams.function.jingxin.jxmsapi.entity;

/**
 * 精信人员，按查询的列名填充
 *
 */
public class JxPerson {

    /**
     * All fields start null, and a column missing from the query leaves its field null.
     */
    private String id;
    private String name;
    private String identifier;
    private String depId;
    private String depCode;
    private String depName;
    /**
     * Integer, so a NULL sort column stays null; sorting code must check for that first, because
     * unboxing null throws NullPointerException.
     */
    private Integer orderField;
    private String flag;
    private String imgSummary;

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

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getDepCode() {
        return depCode;
    }

    public void setDepCode(String depCode) {
        this.depCode = depCode;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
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

    public String getImgSummary() {
        return imgSummary;
    }

    public void setImgSummary(String imgSummary) {
        this.imgSummary = imgSummary;
    }
}
