/*
 * Maps an application for input counts on one module to t_fjjg_input_apply, linking the applicant,
 * the approving officer and the module, with a state and two timestamps.
 */
package pams.function.zhengzhou.fjjg.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/** 辅警录入次数申请，state：0 待审批，2 驳回，其他为批给的次数 */
@Entity
@Table(name = "t_fjjg_input_apply")
public class InputApply {
	/**
	 * Hibernate generates a uuid2 string id when the row is first saved.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid2")
	private String id;
	private String fjId;
	private String mjId;
	/**
	 * Refers to a Module row by its id.
	 */
	private String moduleId;
	/**
	 * A text value: besides the pending and rejected codes, it carries the granted count itself,
	 * for example "5" after five inputs are granted.
	 */
	private String state;
	private Long createTime;
	private Long updateTime;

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

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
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
}
