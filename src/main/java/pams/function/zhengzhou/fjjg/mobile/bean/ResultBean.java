/*
 * Reply body for mobile endpoints, holding a status code and a message.
 */
package pams.function.zhengzhou.fjjg.mobile.bean;

/** 移动端接口的应答：status 1 成功，0 失败 */
public class ResultBean {
	/**
	 * Defaults to success until set otherwise.
	 */
	private String status = "1";
	private String message;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
