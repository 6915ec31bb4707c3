/*
 * Stand-in for the platform's SystemConfigPbService (com.xdja.pams, not available here): reads
 * the same settings as SystemConfigService.
 */
package com.xdja.pams.syms.service;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SystemConfigPbService {

    @Autowired
    private SystemConfigService systemConfigService;

    public String getValueByCode(String code) {
        return systemConfigService.getValueByCode(code);
    }
}
