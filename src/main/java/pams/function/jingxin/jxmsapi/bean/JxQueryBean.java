/*
 * Conditions for the person and department queries of JxmsApiDao, which take this bean together
 * with a Page; all fields start null.
 */
package pams.function.jingxin.jxmsapi.bean;

import java.util.List;

/**
 * 精信查询条件
 *
 */
public class JxQueryBean {

    private String id;
    private String name;
    /** 单位id，查询该单位及其下级单位的人员 */
    private String unitID;
    /**
     * pids and deptIds carry several ids in one condition, whereas id and unitID carry a single
     * value each.
     */
    private List<String> pids;
    private List<String> deptIds;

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

    public String getUnitID() {
        return unitID;
    }

    public void setUnitID(String unitID) {
        this.unitID = unitID;
    }

    public List<String> getPids() {
        return pids;
    }

    public void setPids(List<String> pids) {
        this.pids = pids;
    }

    public List<String> getDeptIds() {
        return deptIds;
    }

    public void setDeptIds(List<String> deptIds) {
        this.deptIds = deptIds;
    }
}
