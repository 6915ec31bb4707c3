/*
 * Filter pairing an fj id with a module id; it has only the default constructor, so both start
 * null.
 */
package pams.function.zhengzhou.fjjg.bean;

/** 辅警模块权限：查询条件 */
public class ModulePowerBean {
	private String fjId;
	private String moduleId;

	public String getFjId() {
		return fjId;
	}

	public void setFjId(String fjId) {
		this.fjId = fjId;
	}

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}
}
