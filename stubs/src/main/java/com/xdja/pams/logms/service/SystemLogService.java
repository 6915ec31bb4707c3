/*
 * Stand-in for the platform's SystemLogService (com.xdja.pams, not available here): the platform's
 * operation log is not rebuilt; each entry is written to the application log.
 */
package com.xdja.pams.logms.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class SystemLogService {

    private static final Logger log = LoggerFactory.getLogger(SystemLogService.class);

    public void saveOperateLog(String code, String name, String depCode, String depName, String ip, int type,
            int result, String object, String before, String after, String menuCode, String menuName) {
        log.info("操作日志: person={} {} dep={} {} ip={} type={} result={} object={} before={} after={} menu={} {}",
                code, name, depCode, depName, ip, type, result, object, before, after, menuCode, menuName);
    }
}
