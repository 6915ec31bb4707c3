/*
 * Loads one module by its id; ModuleDaoImpl implements it.
 */
package pams.function.zhengzhou.fjjg.dao;

import pams.function.zhengzhou.fjjg.entity.Module;

public interface ModuleDao {
	Module queryById(String id);
}
