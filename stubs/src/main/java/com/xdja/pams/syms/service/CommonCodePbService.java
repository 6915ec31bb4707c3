/*
 * Stand-in for the platform's CommonCodePbService (com.xdja.pams, not available here): the names
 * of the common codes (table t_common_code: code, name, type) that pams.function shows.
 */
package com.xdja.pams.syms.service;

import com.xdja.pams.common.basedao.BaseDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CommonCodePbService {

    @Autowired
    private BaseDao baseDao;

    /** The name of the code of this type, or null. */
    public String getCodeNameByCode(String code, String type) {
        List<Object> list = baseDao.getListBySQL("select name from t_common_code where code = ? and type = ?",
                new Object[] {code, type}, null);
        return list.isEmpty() ? null : (String) list.get(0);
    }
}
