/*
 * Sends one push message to a single receiver by reading push settings from system configuration
 * and forwarding them to the shared push service. push reads the codes prefixed old_pn_, and
 * pushNew reads the codes prefixed new_pn_; otherwise the two methods are identical. Each call
 * performs four configuration lookups and serializes the bean to JSON as the message body. Any
 * exception from the lookups or the push propagates to the caller.
 */
package pams.function.zhengzhou.fjjg.service.impl;

import com.xdja.pams.common.service.PnPushService;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.syms.service.SystemConfigPbService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pams.function.zhengzhou.fjjg.bean.FjjgPushBean;
import pams.function.zhengzhou.fjjg.service.FjjgPnPushService;

@Service
public class FjjgPnPushServiceImpl implements FjjgPnPushService {

	@Autowired
	private SystemConfigPbService systemConfigPbService;

	@Autowired
	private PnPushService pnPushService;

	@Override
	public void push(String receiver, FjjgPushBean pushBean) throws Exception {
		String appId = systemConfigPbService.getValueByCode("old_pn_fjjg_appid");
		String isCache = systemConfigPbService.getValueByCode("old_pn_cache");
		// The push service takes a list of receivers, so the single receiver is wrapped in a
		// one-element list.
		List<String> receivers = new ArrayList<>();
		receivers.add(receiver);
		String pushReceiveType = systemConfigPbService.getValueByCode("old_pn_receive_type");
		String url = systemConfigPbService.getValueByCode("old_pn_url");
		pnPushService.push(receivers, appId, isCache, Util.toJsonStr(pushBean), pushReceiveType, url);
	}

	@Override
	public void pushNew(String receiver, FjjgPushBean pushBean) throws Exception {
		String appId = systemConfigPbService.getValueByCode("new_pn_fjjg_appid");
		String isCache = systemConfigPbService.getValueByCode("new_pn_cache");
		List<String> receivers = new ArrayList<>();
		receivers.add(receiver);
		String pushReceiveType = systemConfigPbService.getValueByCode("new_pn_receive_type");
		String url = systemConfigPbService.getValueByCode("new_pn_url");
		pnPushService.push(receivers, appId, isCache, Util.toJsonStr(pushBean), pushReceiveType, url);
	}

}
