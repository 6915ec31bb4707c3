/*
 * Handles the bind-application workflow for an fjId and the mjId it is assigned to, using BindInfo
 * for the assignment and BindApply for each request. applyBind requires an existing BindInfo and
 * refuses a second pending application. It then stores a new application in state "0", moves
 * BindInfo to "1" and pushes a notice to the mjId through the new channel. doApplyBind settles the
 * single pending application and moves the matching BindInfo from "1" to "2" on approval, or to
 * "0" otherwise, then notifies the fjId through the old channel. getList reads a page of
 * applications and adds both people's details for display.
 */
package pams.function.zhengzhou.fjjg.service.impl;

import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.bims.service.UserManageService;
import com.xdja.pams.common.util.Page;
import com.xdja.pams.common.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

import pams.function.zhengzhou.fjjg.bean.BindApplyBean;
import pams.function.zhengzhou.fjjg.bean.BindInfoBean;
import pams.function.zhengzhou.fjjg.bean.FjjgPushBean;
import pams.function.zhengzhou.fjjg.bean.PushBindBean;
import pams.function.zhengzhou.fjjg.dao.BindApplyDao;
import pams.function.zhengzhou.fjjg.dao.BindInfoDao;
import pams.function.zhengzhou.fjjg.entity.BindApply;
import pams.function.zhengzhou.fjjg.entity.BindInfo;
import pams.function.zhengzhou.fjjg.service.BindApplyService;
import pams.function.zhengzhou.fjjg.service.BklxService;
import pams.function.zhengzhou.fjjg.service.FjjgPnPushService;
import pams.function.zhengzhou.fjjg.service.KkbhService;

@Service
public class BindApplyServiceImpl implements BindApplyService {

	@Autowired
	private UserManageService userManageService;

	@Autowired
	private BindInfoDao bindInfoDao;

	@Autowired
	private BindApplyDao bindApplyDao;

	@Autowired
	private BklxService bklxService;

	@Autowired
	private KkbhService kkbhService;

	@Autowired
	private FjjgPnPushService fjjgPnPushService;

	@Override
	public List<BindApplyBean> getList(BindApplyBean queryBean, String controlDepIds, String controlPolices, Page page)
			throws Exception {
		// Returned as is when the page is empty, so callers get an empty list rather than null.
		List<BindApplyBean> result = new ArrayList<>();
		List<BindApply> list = bindApplyDao.queryNativeByPage(queryBean, controlDepIds, controlPolices, page);
		if (CollectionUtils.isEmpty(list)) {
			return result;
		}
		BindApplyBean bean = null;
		for (BindApply bindApply : list) {
			bean = new BindApplyBean();
			// Copies matching properties from the entity, including the fjId and mjId used for the
			// person lookups below.
			BeanUtils.copyProperties(bindApply, bean);
			Person fj = userManageService.queryPersonById(bean.getFjId());
			Person mj = userManageService.queryPersonById(bean.getMjId());
			bean.setMjName(mj.getName());
			bean.setMjDepName(mj.getDepartment().getName());
			bean.setFjName(fj.getName());
			bean.setFjDepName(fj.getDepartment().getName());
			bean.setFjCode(fj.getCode());
			bean.setFjMobile(fj.getMobile());
			// Every row of this list is a bind request, so the content label is fixed.
			bean.setApplyContent("申请绑定");
			result.add(bean);
		}
		return result;
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void applyBind(String fjId) throws Exception {
		// 检查是否已受到派单
		BindInfoBean bean = new BindInfoBean();
		bean.setFjId(fjId);
		// Only the first BindInfo for this fjId is used; its mjId becomes the approver of the new
		// application.
		List<BindInfo> list = bindInfoDao.query(bean, null);
		if (CollectionUtils.isEmpty(list)) {
			throw new Exception("未分派管辖民警");
		}
		BindInfo bindInfo = list.get(0);

		// 上一次的申请还未被批复
		BindApplyBean queryApplyBean = new BindApplyBean();
		queryApplyBean.setState("0");
		queryApplyBean.setFjId(fjId);
		// Any application still in state "0" for this fjId blocks a new one; the controller's
		// per-fjId lock stops two requests from both passing this check at once.
		List<BindApply> bindApplyList = bindApplyDao.query(queryApplyBean, null);
		if (!CollectionUtils.isEmpty(bindApplyList)) {
			throw new Exception("已经提交过申请，请等待民警审批");
		}

		// 开始申请
		long currentTime = System.currentTimeMillis();
		BindApply apply = new BindApply();
		apply.setFjId(fjId);
		apply.setState("0");
		apply.setMjId(bindInfo.getMjId());
		// Both timestamps start at the same epoch-millisecond value.
		apply.setCreateTime(currentTime);
		apply.setUpdateTime(currentTime);
		bindApplyDao.add(apply);

		// 更改指派信息
		bindInfo.setState("1");
		// State "1" marks the assignment as awaiting approval, which is exactly the state
		// doApplyBind looks for.
		bindInfoDao.update(bindInfo);
		// 信息推送
		Person fj = userManageService.queryPersonById(bindInfo.getFjId());
		Person mj = userManageService.queryPersonById(bindInfo.getMjId());
		// The first field is empty because no decision exists yet; doApplyBind fills it with the
		// decision state.
		PushBindBean pushBindBean = new PushBindBean("", fj.getName(), mj.getName());
		FjjgPushBean pushBean = new FjjgPushBean("3", Util.toJsonStr(pushBindBean));
		// Runs inside the transaction, so a push that throws rolls back both the application
		// insert and the BindInfo update.
		fjjgPnPushService.pushNew(bindInfo.getMjId(), pushBean);

	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void doApplyBind(BindApplyBean bean) throws Exception {
		// 检查申请信息
		BindApplyBean queryApplyBean = new BindApplyBean();
		queryApplyBean.setState("0");
		queryApplyBean.setFjId(bean.getFjId());
		List<BindApply> bindApplyList = bindApplyDao.query(queryApplyBean, null);
		// Exactly one pending application must exist; zero or several both end in the data-error
		// exception below.
		if (!CollectionUtils.isEmpty(bindApplyList) && bindApplyList.size() == 1) {
			BindApply bindApply = bindApplyList.get(0);
			// The decision state from the request is stored as given, for example "1" for
			// approval.
			bindApply.setState(bean.getState());
			bindApply.setUpdateTime(System.currentTimeMillis());
			bindApplyDao.update(bindApply);
			// 申请通过，则更改绑定关系
			BindInfoBean queryBindBean = new BindInfoBean();
			queryBindBean.setState("1");
			queryBindBean.setFjId(bean.getFjId());
			queryBindBean.setMjId(bindApply.getMjId());
			// Matches the assignment that applyBind left in state "1" for the same fjId and the
			// application's mjId.
			List<BindInfo> bindInfoList = bindInfoDao.query(queryBindBean, null);

			if (!CollectionUtils.isEmpty(bindInfoList) && bindInfoList.size() == 1) {
				BindInfo bindInfo = bindInfoList.get(0);
				// Only "1" approves, setting the assignment to "2" and initializing both per-pair
				// settings. Any other value, such as "2", resets the assignment to "0".
				if ("1".equals(bean.getState())) {
					bindInfo.setState("2");
					// 初始化布控类型、卡口ID
					bklxService.init(bindInfo.getFjId(), bindInfo.getMjId());
					kkbhService.init(bindInfo.getFjId(), bindInfo.getMjId());
					userManageService.queryPersonById(bean.getFjId());
				} else {
					bindInfo.setState("0");
				}
				bindInfoDao.update(bindInfo);
				// 推送消息至辅警
				Person fj = userManageService.queryPersonById(bindInfo.getFjId());
				Person mj = userManageService.queryPersonById(bindInfo.getMjId());
				PushBindBean pushBindBean = new PushBindBean(bean.getState(), fj.getName(), mj.getName());
				// Type "0" goes to the fjId over the old channel, whereas applyBind sends type "3"
				// to the mjId over the new one.
				FjjgPushBean pushBean = new FjjgPushBean("0", Util.toJsonStr(pushBindBean));
				fjjgPnPushService.push(bindInfo.getFjId(), pushBean);
			} else {
				// Throwing here rolls back the application update made above, since the method
				// rolls back on any Exception.
				throw new Exception("数据异常");
			}
		} else {
			throw new Exception("数据异常");
		}
	}

}
