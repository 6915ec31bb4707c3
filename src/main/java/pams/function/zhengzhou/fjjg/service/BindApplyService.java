/*
 * Defines the bind-application flow: listing applications in the caller's scope, filing a request
 * for a person, and approving or rejecting it.
 */
package pams.function.zhengzhou.fjjg.service;

import com.xdja.pams.common.util.Page;

import java.util.List;

import pams.function.zhengzhou.fjjg.bean.BindApplyBean;

public interface BindApplyService {
	/** 管控范围内的绑定申请（分页），带民警、辅警的姓名及部门 */
	List<BindApplyBean> getList(BindApplyBean queryBean, String controlDepIds, String controlPolices, Page page)
			throws Exception;

	/** 辅警申请与已指派的民警绑定 */
	void applyBind(String fjId) throws Exception;

	/** 民警审批绑定申请：state 1 通过，2 驳回 */
	void doApplyBind(BindApplyBean bean) throws Exception;
}
