/*
 * Envelope for one push message: type is a string code and content the JSON text, whose shapes
 * PushBindBean and PushAuthorityBean describe.
 */
package pams.function.zhengzhou.fjjg.bean;

/** 推送消息：type 0 绑定审批结果，1 录入次数审批结果，3 绑定申请，4 录入次数申请；content 为 JSON */
public class FjjgPushBean {
	private String type;
	private String content;

	public FjjgPushBean(String type, String content) {
		this.type = type;
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
