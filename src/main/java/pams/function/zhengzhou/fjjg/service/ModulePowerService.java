/*
 * Declares replacing a person's module permissions with a given set of modules.
 */
package pams.function.zhengzhou.fjjg.service;

import pams.function.zhengzhou.fjjg.mobile.bean.ModuleAuthBean;

public interface ModulePowerService {
	/** 辅警的模块权限改为 moduleIds：新增的录入次数为 0，保留的不变，其余删除 */
	void authModule(ModuleAuthBean bean) throws Exception;
}
