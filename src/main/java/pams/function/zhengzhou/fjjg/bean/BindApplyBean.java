/*
 * Serves as both filter and list row for bind applications. id, fjId, mjId, state and the two
 * times describe the application itself, and the name, department, code, mobile and content fields
 * fill out a displayed row. BindApplyDao.query treats only the non-null fields as conditions.
 */
package pams.function.zhengzhou.fjjg.bean;

/** 辅警绑定申请：查询条件及列表行 */
public class BindApplyBean {
	private String id;
	private String fjId;
	private String mjId;
	/**
	 * A String code, so compare it with equals, not ==.
	 */
	private String state;
	private Long createTime;
	private Long updateTime;
	private String mjName;
	private String mjDepName;
	private String fjName;
	private String fjDepName;
	private String fjCode;
	private String fjMobile;
	private String applyContent;

	/**
	 * Leaves every field null, so as a query filter it sets no condition and matches every bind
	 * application.
	 */
	public BindApplyBean() {
	}

	/**
	 * Sets only fjId and state, so a query with it returns that fj's applications in that one
	 * state, whatever the mj.
	 */
	public BindApplyBean(String fjId, String state) {
		this.fjId = fjId;
		this.state = state;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}

	public String getMjName() {
		return mjName;
	}

	public void setMjName(String mjName) {
		this.mjName = mjName;
	}

	public String getMjDepName() {
		return mjDepName;
	}

	public void setMjDepName(String mjDepName) {
		this.mjDepName = mjDepName;
	}

	public String getFjName() {
		return fjName;
	}

	public void setFjName(String fjName) {
		this.fjName = fjName;
	}

	public String getFjDepName() {
		return fjDepName;
	}

	public void setFjDepName(String fjDepName) {
		this.fjDepName = fjDepName;
	}

	public String getFjCode() {
		return fjCode;
	}

	public void setFjCode(String fjCode) {
		this.fjCode = fjCode;
	}

	public String getFjMobile() {
		return fjMobile;
	}

	public void setFjMobile(String fjMobile) {
		this.fjMobile = fjMobile;
	}

	public String getApplyContent() {
		return applyContent;
	}

	public void setApplyContent(String applyContent) {
		this.applyContent = applyContent;
	}
}
