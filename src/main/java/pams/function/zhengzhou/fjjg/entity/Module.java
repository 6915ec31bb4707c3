/*
 * Maps a selectable module, an id and a name, to t_fjjg_module; ModulePower and InputApply refer
 * to it by id.
 */
package pams.function.zhengzhou.fjjg.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/** 辅警可用的模块 */
@Entity
@Table(name = "t_fjjg_module")
public class Module {
	/**
	 * The id is a uuid2 string that Hibernate generates on first save.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid2")
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
