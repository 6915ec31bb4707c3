/*
 * Declares two ways to push a bean to one receiver; both may throw.
 */
package pams.function.zhengzhou.fjjg.service;

import pams.function.zhengzhou.fjjg.bean.FjjgPushBean;

public interface FjjgPnPushService {
	void push(String receiver, FjjgPushBean push) throws Exception;

	void pushNew(String receiver, FjjgPushBean push) throws Exception;
}
