/*
 * Maps a person's relation to the officer in charge to t_fjjg_bind_info; unBind moves state from 2
 * back to 0 on these rows.
 */
package pams.function.zhengzhou.fjjg.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/** 辅警与管辖民警的关系，state：0 已指派民警，1 已申请绑定，2 已绑定 */
@Entity
@Table(name = "t_fjjg_bind_info")
public class BindInfo {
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
	 * Stored as a string, so state checks compare text such as "2".
	 */
	private String state;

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
}
