/*
 * One link between a role id and a person id; a person with several roles takes one instance per
 * role, and both ids are plain strings.
 */
package pams.function.guangzhou.port.bean;

/**
 * 人员的角色(t_upms_person_role)
 *
 */
public class RolePerson {

    private String roleId;// 角色id
    private String personId;// 人员id

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }
}
