/*
 * Carries the person and the complete module-id list that authModule applies.
 */
package pams.function.zhengzhou.fjjg.mobile.bean;

import java.util.List;

/** 民警发放给辅警的模块权限 */
public class ModuleAuthBean {
	private String fjId;
	private List<String> moduleIds;

	public ModuleAuthBean(String fjId, List<String> moduleIds) {
		this.fjId = fjId;
		// The list is held as passed, so later changes by the caller show through.
		this.moduleIds = moduleIds;
	}

	public String getFjId() {
		return fjId;
	}

	public void setFjId(String fjId) {
		this.fjId = fjId;
	}

	public List<String> getModuleIds() {
		return moduleIds;
	}

	public void setModuleIds(List<String> moduleIds) {
		this.moduleIds = moduleIds;
	}
}
