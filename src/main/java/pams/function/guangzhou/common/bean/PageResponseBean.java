/*
 * Carries one page of a list result: total counts all matches while rows holds only the current
 * page, so with 25 matches and pages of 10, page 3 has total 25 and 5 rows.
 */
package pams.function.guangzhou.common.bean;

import java.util.List;

/**
 * 列表分页返回信息
 *
 */
public class PageResponseBean {

    /** 总条数 */
    private int total;
    /** 当前页的数据 */
    private List<?> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<?> getRows() {
        return rows;
    }

    public void setRows(List<?> rows) {
        this.rows = rows;
    }
}
