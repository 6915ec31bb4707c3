/*
 * Reads a person's module permissions by the filled query fields and inserts, updates or deletes
 * single rows; ModulePowerServiceImpl drives it when granting permissions.
 */
package pams.function.zhengzhou.fjjg.dao;

import com.xdja.pams.common.util.Page;

import java.util.List;

import pams.function.zhengzhou.fjjg.bean.ModulePowerBean;
import pams.function.zhengzhou.fjjg.entity.ModulePower;

public interface ModulePowerDao {
	/** 按查询条件中非空的字段查询，page 为 null 时不分页 */
	List<ModulePower> query(ModulePowerBean bean, Page page);

	void add(ModulePower modulePower);

	void update(ModulePower modulePower);

	void delete(ModulePower modulePower);
}
