/*
 * Maps a bind application to t_fjjg_bind_apply: the applicant, the officer asked to bind, the
 * approval state and two timestamps.
 */
package pams.function.zhengzhou.fjjg.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/** 辅警绑定申请，state：0 待审批，1 通过，2 驳回 */
@Entity
@Table(name = "t_fjjg_bind_apply")
public class BindApply {
	/**
	 * Hibernate generates a uuid2 string id when the entity is first saved.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid2")
	private String id;
	/**
	 * Properties map to columns such as fj_id, as the native query in BindApplyDaoImpl reads them.
	 */
	private String fjId;
	private String mjId;
	private String state;
	/**
	 * Nothing in this class sets the timestamps; the native list orders by create_time.
	 */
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
