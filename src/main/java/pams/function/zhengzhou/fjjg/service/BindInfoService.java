/*
 * Declares how an officer ends an existing binding with a person.
 */
package pams.function.zhengzhou.fjjg.service;

import pams.function.zhengzhou.fjjg.bean.BindInfoBean;

public interface BindInfoService {
	/** 民警解绑辅警：绑定关系回到已指派（0），辅警可再次申请 */
	void unBind(BindInfoBean bean) throws Exception;
}
