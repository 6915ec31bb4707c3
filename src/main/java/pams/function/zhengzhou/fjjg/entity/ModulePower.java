/*
 * Maps one permission row to t_fjjg_module_power: a person's access to one module, with the count
 * of inputs granted.
 */
package pams.function.zhengzhou.fjjg.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/** 辅警的模块权限及其录入次数 */
@Entity
@Table(name = "t_fjjg_module_power")
public class ModulePower {
	/**
	 * Hibernate generates a uuid2 string id on first save.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid2")
	private String id;
	private String fjId;
	private String moduleId;
	/**
	 * authModule starts new rows at 0 and leaves the count of kept rows unchanged.
	 */
	private Integer inputNum;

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

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public Integer getInputNum() {
		return inputNum;
	}

	public void setInputNum(Integer inputNum) {
		this.inputNum = inputNum;
	}
}
