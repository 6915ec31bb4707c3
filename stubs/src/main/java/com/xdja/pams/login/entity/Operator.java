/*
 * Stand-in for the platform's Operator (com.xdja.pams, not available here): the signed-in person,
 * kept in the session attribute "operator".
 */
package com.xdja.pams.login.entity;

import com.xdja.pams.bims.entity.Person;

public class Operator {

    private Person person;
    private String loginIp;

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public String getLoginIp() {
        return loginIp;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }
}
