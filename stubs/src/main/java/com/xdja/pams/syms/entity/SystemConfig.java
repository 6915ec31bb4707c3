/*
 * Stand-in for the platform's SystemConfig entity (com.xdja.pams, not available here): one
 * setting (code, value) of t_system_config; a group holds its settings as children.
 */
package com.xdja.pams.syms.entity;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "t_system_config")
public class SystemConfig {

    @Id
    private String id;
    private String name;
    private String code;
    private String value;
    private String note;
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "parent_id")
    private List<SystemConfig> cSystemConfig = new ArrayList<>();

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<SystemConfig> getcSystemConfig() {
        return cSystemConfig;
    }
}
