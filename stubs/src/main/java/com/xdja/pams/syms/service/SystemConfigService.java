/*
 * Stand-in for the platform's SystemConfigService (com.xdja.pams, not available here): the
 * settings of t_system_config that pams.function reads and stores.
 */
package com.xdja.pams.syms.service;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.syms.entity.SystemConfig;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SystemConfigService {

    @Autowired
    private BaseDao baseDao;

    public SystemConfig getByCode(String code) {
        List<?> list = baseDao.getListByHQL("from SystemConfig where code = ?", new Object[] {code});
        return list.isEmpty() ? null : (SystemConfig) list.get(0);
    }

    public SystemConfig getById(String id) {
        return (SystemConfig) baseDao.getObjectById(SystemConfig.class, id);
    }

    public String getValueByCode(String code) {
        SystemConfig config = getByCode(code);
        return config == null ? null : config.getValue();
    }

    /** Stores the value and note of each given setting by its id. */
    @Transactional(rollbackFor = Exception.class)
    public void updateBatch(List<SystemConfig> list) throws Exception {
        for (SystemConfig given : list) {
            SystemConfig config = getById(given.getId());
            if (config == null) {
                throw new Exception("系统参数不存在:" + given.getId());
            }
            config.setValue(given.getValue());
            config.setNote(given.getNote());
            baseDao.update(config);
        }
    }
}
