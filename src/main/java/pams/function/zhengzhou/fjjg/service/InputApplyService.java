/*
 * Defines the input-count flow: listing applications in the caller's scope with names resolved,
 * filing one for a module, and approving or rejecting it.
 */
package pams.function.zhengzhou.fjjg.service;

import com.xdja.pams.common.util.Page;

import java.util.List;

import pams.function.zhengzhou.fjjg.bean.InputApplyBean;

public interface InputApplyService {
	/** 管控范围内的录入次数申请（分页），带民警、辅警的姓名及部门、模块名 */
	List<InputApplyBean> getList(InputApplyBean queryBean, String controlDepIds, String controlPolices, Page page)
			throws Exception;

	/** 已绑定的辅警申请某模块的录入次数 */
	void applyInput(InputApplyBean bean) throws Exception;

	/** 民警审批录入次数申请：state 为批给的次数，2 驳回 */
	void doApplyInput(InputApplyBean bean) throws Exception;
}
