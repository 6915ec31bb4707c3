/*
 * Carries the edited push parameters submitted from the page as a list of SystemConfig entries.
 */
package pams.function.zhengzhou.syms.bean;

import com.xdja.pams.syms.entity.SystemConfig;

import java.util.List;

/** 推送参数页面提交的修改：改后的各参数（id、value、note） */
public class ZzInfoUpdateBean {
	private List<SystemConfig> systemConfigList;

	public List<SystemConfig> getSystemConfigList() {
		return systemConfigList;
	}

	public void setSystemConfigList(List<SystemConfig> systemConfigList) {
		this.systemConfigList = systemConfigList;
	}
}
