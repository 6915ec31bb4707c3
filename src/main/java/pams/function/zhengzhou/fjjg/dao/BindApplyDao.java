/*
 * Data access for bind applications: two reads return BindApply lists, add inserts a new one and
 * update writes back an existing one, with filters passed as a BindApplyBean.
 */
package pams.function.zhengzhou.fjjg.dao;

import com.xdja.pams.common.util.Page;

import java.util.List;

import pams.function.zhengzhou.fjjg.bean.BindApplyBean;
import pams.function.zhengzhou.fjjg.entity.BindApply;

public interface BindApplyDao {
	/** 按查询条件中非空的字段查询，page 为 null 时不分页 */
	List<BindApply> query(BindApplyBean bean, Page page);

	/** 管控范围内的申请，新的在前：辅警部门在 controlDepIds（逗号分隔）中，警种在 controlPolices 中 */
	List<BindApply> queryNativeByPage(BindApplyBean queryBean, String controlDepIds, String controlPolices, Page page);

	void add(BindApply bindApply);

	void update(BindApply bindApply);
}
