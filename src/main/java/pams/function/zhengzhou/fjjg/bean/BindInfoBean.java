/*
 * Filter for an fj-mj relation. The two-argument constructor fixes both ids and leaves state null,
 * so state adds no condition when null fields are skipped.
 */
package pams.function.zhengzhou.fjjg.bean;

/** 辅警与管辖民警的指派/绑定关系：查询条件 */
public class BindInfoBean {
	private String fjId;
	private String mjId;
	private String state;

	public BindInfoBean() {
	}

	public BindInfoBean(String fjId, String mjId) {
		this.fjId = fjId;
		this.mjId = mjId;
	}

	public String getFjId() {
		return fjId;
	}

	public void setFjId(String fjId) {
		this.fjId = fjId;
	}

	public String getMjId() {
		return mjId;
	}

	public void setMjId(String mjId) {
		this.mjId = mjId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
