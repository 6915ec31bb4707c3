/*
 * Reconciles a person's module permissions with a requested list in one transaction: unlisted rows
 * are deleted, listed ones keep their counts, and missing modules get rows at 0.
 */
package pams.function.zhengzhou.fjjg.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import pams.function.zhengzhou.fjjg.bean.ModulePowerBean;
import pams.function.zhengzhou.fjjg.dao.ModulePowerDao;
import pams.function.zhengzhou.fjjg.entity.ModulePower;
import pams.function.zhengzhou.fjjg.mobile.bean.ModuleAuthBean;
import pams.function.zhengzhou.fjjg.service.ModulePowerService;

@Service
public class ModulePowerServiceImpl implements ModulePowerService {

	@Autowired
	private ModulePowerDao modulePowerDao;

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void authModule(ModuleAuthBean bean) throws Exception {
		// A null list is treated as empty, so every existing permission of the person is deleted.
		List<String> moduleIds = bean.getModuleIds() == null ? new ArrayList<String>() : bean.getModuleIds();
		ModulePowerBean queryBean = new ModulePowerBean();
		queryBean.setFjId(bean.getFjId());
		List<String> kept = new ArrayList<>();
		for (ModulePower power : modulePowerDao.query(queryBean, null)) {
			if (moduleIds.contains(power.getModuleId())) {
				kept.add(power.getModuleId());
			} else {
				modulePowerDao.delete(power);
			}
		}
		for (String moduleId : moduleIds) {
			if (!kept.contains(moduleId)) {
				ModulePower power = new ModulePower();
				power.setFjId(bean.getFjId());
				power.setModuleId(moduleId);
				power.setInputNum(0);
				modulePowerDao.add(power);
				// Recording each added id stops a repeated id from creating a second row; for
				// existing m1, m2 and request [m2, m3, m3], m1 is deleted, m2 kept and m3 added
				// once.
				kept.add(moduleId);
			}
		}
	}
}
