/*
 * Maps module-permission reads and writes onto the shared BaseDao. The query is built with
 * Conditions over mapped property names, and add, update and delete pass single entities straight
 * through.
 */
package pams.function.zhengzhou.fjjg.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.util.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.zhengzhou.fjjg.bean.ModulePowerBean;
import pams.function.zhengzhou.fjjg.dao.ModulePowerDao;
import pams.function.zhengzhou.fjjg.entity.ModulePower;

@Repository
public class ModulePowerDaoImpl implements ModulePowerDao {

	@Autowired
	private BaseDao baseDao;

	@SuppressWarnings("unchecked")
	@Override
	public List<ModulePower> query(ModulePowerBean bean, Page page) {
		// Only fjId and moduleId filter; with both blank no condition is added and every row
		// matches.
		Conditions c = new Conditions().eq("fjId", bean.getFjId()).eq("moduleId", bean.getModuleId());
		return baseDao.getListByHQL("select count(*) from ModulePower" + c.where(), "from ModulePower" + c.where(), c.values(), page);
	}

	@Override
	public void add(ModulePower modulePower) {
		baseDao.create(modulePower);
	}

	@Override
	public void update(ModulePower modulePower) {
		baseDao.update(modulePower);
	}

	@Override
	public void delete(ModulePower modulePower) {
		baseDao.delete(modulePower);
	}
}
