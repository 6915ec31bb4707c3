/*
 * Payload for bind push messages, set in one step by its constructor. It has no no-argument
 * constructor, so JSON libraries that need one can write it but not read it back.
 */
package pams.function.zhengzhou.fjjg.bean;

/** 绑定申请及其审批结果的推送内容 */
public class PushBindBean {
	private String state;
	private String fjName;
	private String mjName;

	public PushBindBean(String state, String fjName, String mjName) {
		this.state = state;
		this.fjName = fjName;
		this.mjName = mjName;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getFjName() {
		return fjName;
	}

	public void setFjName(String fjName) {
		this.fjName = fjName;
	}

	public String getMjName() {
		return mjName;
	}

	public void setMjName(String mjName) {
		this.mjName = mjName;
	}
}
