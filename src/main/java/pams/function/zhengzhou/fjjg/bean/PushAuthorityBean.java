/*
 * Payload for input-count push messages, serialized as JSON into FjjgPushBean.content. Every
 * field, value included, is a String and starts null, since only the default constructor exists.
 */
package pams.function.zhengzhou.fjjg.bean;

/** 录入次数申请及其审批结果的推送内容 */
public class PushAuthorityBean {
	private String moduleId;
	private String moduleName;
	private String fjName;
	private String value;

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getFjName() {
		return fjName;
	}

	public void setFjName(String fjName) {
		this.fjName = fjName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
