/*
 * Stand-in for the platform's PnPushService (com.xdja.pams, not available here): the push server
 * cannot be had, so each push is only written to the application log as it would be sent.
 */
package com.xdja.pams.common.service;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class PnPushService {

    private static final Logger log = LoggerFactory.getLogger(PnPushService.class);

    public void push(List<String> receivers, String appId, String isCache, String content, String receiveType,
            String url) throws Exception {
        log.info("推送: receivers={} appId={} isCache={} receiveType={} url={} content={}",
                receivers, appId, isCache, receiveType, url, content);
    }
}
