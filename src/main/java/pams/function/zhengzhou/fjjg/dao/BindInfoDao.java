/*
 * Reads binding records by the filled query fields and writes changed ones back; BindInfoDaoImpl
 * implements it.
 */
package pams.function.zhengzhou.fjjg.dao;

import com.xdja.pams.common.util.Page;

import java.util.List;

import pams.function.zhengzhou.fjjg.bean.BindInfoBean;
import pams.function.zhengzhou.fjjg.entity.BindInfo;

public interface BindInfoDao {
	/** 按查询条件中非空的字段查询，page 为 null 时不分页 */
	List<BindInfo> query(BindInfoBean bean, Page page);

	void update(BindInfo bindInfo);
}
