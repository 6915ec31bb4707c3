/*
 * Looks up one module by primary key through the shared BaseDao and casts the result to Module;
 * ids are the uuid strings the entity generates.
 */
package pams.function.zhengzhou.fjjg.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.zhengzhou.fjjg.dao.ModuleDao;
import pams.function.zhengzhou.fjjg.entity.Module;

@Repository
public class ModuleDaoImpl implements ModuleDao {

	@Autowired
	private BaseDao baseDao;

	@Override
	public Module queryById(String id) {
		return (Module) baseDao.getObjectById(Module.class, id);
	}
}
