/*
 * Stand-in for the platform's UserManageService (com.xdja.pams, not available here): the person
 * lookups that pams.function calls.
 */
package com.xdja.pams.bims.service;

import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.common.basedao.BaseDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserManageService {

    @Autowired
    private BaseDao baseDao;

    public Person queryPersonById(String id) {
        return (Person) baseDao.getObjectById(Person.class, id);
    }

    public Person queryPersonByCode(String code) {
        List<Person> list = baseDao.getListByHQL("from Person where code = ?", new Object[] {code});
        return list.isEmpty() ? null : list.get(0);
    }
}
