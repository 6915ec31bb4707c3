/*
 * Handles requests for extra input counts on a module: applyInput records a pending request,
 * doApplyInput settles it, and getList pages stored requests for display. A request is tied to its
 * fjId person and its moduleId, and gets the mjId from that person's first bind record; state "0"
 * marks it pending. applyInput notifies the mjId person through pushNew with type "4".
 * doApplyInput adds the decided amount to the matching ModulePower and notifies the fjId person
 * through push with type "1". Both pushes carry a PushAuthorityBean serialized to JSON.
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

import pams.function.zhengzhou.fjjg.bean.BindInfoBean;
import pams.function.zhengzhou.fjjg.bean.FjjgPushBean;
import pams.function.zhengzhou.fjjg.bean.InputApplyBean;
import pams.function.zhengzhou.fjjg.bean.ModulePowerBean;
import pams.function.zhengzhou.fjjg.bean.PushAuthorityBean;
import pams.function.zhengzhou.fjjg.dao.BindInfoDao;
import pams.function.zhengzhou.fjjg.dao.InputApplyDao;
import pams.function.zhengzhou.fjjg.dao.ModuleDao;
import pams.function.zhengzhou.fjjg.dao.ModulePowerDao;
import pams.function.zhengzhou.fjjg.entity.BindInfo;
import pams.function.zhengzhou.fjjg.entity.InputApply;
import pams.function.zhengzhou.fjjg.entity.Module;
import pams.function.zhengzhou.fjjg.entity.ModulePower;
import pams.function.zhengzhou.fjjg.service.FjjgPnPushService;
import pams.function.zhengzhou.fjjg.service.InputApplyService;

@Service
public class InputApplyServiceImpl implements InputApplyService {
	
	@Autowired
	private InputApplyDao inputApplyDao;
	
	@Autowired
	private UserManageService userManageService;
	
	@Autowired
	private ModuleDao moduleDao;
	
	@Autowired
	private ModulePowerDao modulePowerDao;
	
	@Autowired
	private BindInfoDao bindInfoDao;
	
	@Autowired
	private FjjgPnPushService fjjgPnPushService;

	@Override
	public List<InputApplyBean> getList(InputApplyBean queryBean, String controlDepIds, String controlPolices,
			Page page) throws Exception {
		List<InputApplyBean> result = new ArrayList<InputApplyBean>();
		// Paging and filtering by controlled departments and police are left to the native query;
		// an empty page returns an empty list at once.
		List<InputApply> list = inputApplyDao.queryNativeByPage(queryBean, controlDepIds, controlPolices, page);
		if(CollectionUtils.isEmpty(list)) {
			return result;
		}
		InputApplyBean bean = null;
		Module module = null;
		// Each row costs one module lookup and two person lookups: the bean copies the stored
		// fields, then gains both persons' names and department names, the fjId person's code and
		// mobile, and the module name as applyContent.
		for (InputApply inputApply : list) {
			module = moduleDao.queryById(inputApply.getModuleId());
			bean = new InputApplyBean();
			BeanUtils.copyProperties(inputApply, bean);
			Person fj = userManageService.queryPersonById(bean.getFjId());
			Person mj = userManageService.queryPersonById(bean.getMjId());
			bean.setMjName(mj.getName());
			bean.setMjDepName(mj.getDepartment().getName());
			bean.setFjName(fj.getName());
			bean.setFjDepName(fj.getDepartment().getName());
			bean.setFjCode(fj.getCode());
			bean.setFjMobile(fj.getMobile());
			bean.setApplyContent(module.getName());
			result.add(bean);
		}
		return result;
	}
	
	/**
	 * 申请录入次数
	 */
	@Override
	@Transactional
	public void applyInput(InputApplyBean bean) throws Exception{
		BindInfoBean bindInfoBean = new BindInfoBean();
		bindInfoBean.setFjId(bean.getFjId());
		// Only the first bind record of the fjId person is checked: none found means no assignment
		// yet, and any state other than "2" means the binding is not complete.
		List<BindInfo> list = bindInfoDao.query(bindInfoBean, null);
		if(CollectionUtils.isEmpty(list)) {
			throw new Exception("辅警还未分派管辖民警");
		}
		if(!list.get(0).getState().equals("2")) {
			throw new Exception("辅警还未绑定管辖民警");
		}
		//之前申请过，被审批通过就可以再次申请
		InputApplyBean applyBean = new InputApplyBean();
		// The duplicate check reuses every property of the incoming bean with state forced to "0",
		// so a matching pending request blocks a new one while settled ones do not.
		BeanUtils.copyProperties(bean, applyBean);
		applyBean.setState("0");
		List<InputApply> applyList = inputApplyDao.query(applyBean, null);
		if(!CollectionUtils.isEmpty(applyList)) {
			throw new Exception("已经提交过申请，请等待民警审批");
		}
		long currentTime = System.currentTimeMillis();
		InputApply inputApply = new InputApply();
		BeanUtils.copyProperties(bean, inputApply);
		inputApply.setState("0");
		// The mjId is taken from the bind record, overwriting whatever the caller copied in, so
		// the request goes to the person the fjId is bound to.
		inputApply.setMjId(list.get(0).getMjId());
		inputApply.setCreateTime(currentTime);
		inputApply.setUpdateTime(currentTime);
		inputApplyDao.add(inputApply);
		
		//推送民警，有录入次数申请
		Person fj = userManageService.queryPersonById(bean.getFjId());
		Module module = moduleDao.queryById(bean.getModuleId());
		PushAuthorityBean pushAuthorityBean = new PushAuthorityBean();
		pushAuthorityBean.setModuleId(bean.getModuleId());
		pushAuthorityBean.setModuleName(module.getName());
		pushAuthorityBean.setFjName(fj.getName());
		// Type "4" tells the receiver a new request is waiting; the push is sent after the insert,
		// inside the same transaction.
		FjjgPushBean pushBean = new FjjgPushBean("4", Util.toJsonStr(pushAuthorityBean));
		fjjgPnPushService.pushNew(list.get(0).getMjId(), pushBean);
	}
	
	@Override
	@Transactional(rollbackFor = {Exception.class})
	public void doApplyInput(InputApplyBean bean) throws Exception {
		InputApplyBean queryBean = new InputApplyBean();
		BeanUtils.copyProperties(bean, queryBean);
		queryBean.setState("0");
		List<InputApply> list = inputApplyDao.query(queryBean, null);
		// Exactly one pending request must match; zero or several are treated as bad data.
		if(CollectionUtils.isEmpty(list) || list.size()!=1) {
			throw new Exception("数据异常");
		}
		InputApply inputApply = list.get(0);
		inputApply.setState(bean.getState());
		inputApply.setUpdateTime(System.currentTimeMillis());
		inputApplyDao.update(inputApply);
		
		ModulePowerBean queryPowerBean = new ModulePowerBean();
		queryPowerBean.setFjId(bean.getFjId());
		queryPowerBean.setModuleId(bean.getModuleId());
		List<ModulePower> powerList = modulePowerDao.query(queryPowerBean, null);
		// A failure here rolls back the request update above, because rollbackFor covers every
		// Exception.
		if(CollectionUtils.isEmpty(powerList) || powerList.size()!=1) {
			throw new Exception("数据异常");
		}
		ModulePower modulePower = powerList.get(0);
		// The decided state doubles as the amount: "2" leaves the count alone, and any other value
		// is parsed and added, so state "5" turns inputNum 3 into 8; a non-numeric state throws
		// and rolls back.
		if(!"2".equals(bean.getState())) {
			modulePower.setInputNum(modulePower.getInputNum() + Integer.parseInt(bean.getState()));
			modulePowerDao.update(modulePower);
		}
		
		//推送辅警申请结果
		Person fj = userManageService.queryPersonById(inputApply.getFjId());
		Module module = moduleDao.queryById(inputApply.getModuleId());
		PushAuthorityBean pushAuthorityBean = new PushAuthorityBean();
		pushAuthorityBean.setModuleId(bean.getModuleId());
		pushAuthorityBean.setModuleName(module.getName());
		pushAuthorityBean.setFjName(fj.getName());
		// value carries the decided state so the receiver sees the outcome of its request.
		pushAuthorityBean.setValue(bean.getState());
		FjjgPushBean pushBean = new FjjgPushBean("1", Util.toJsonStr(pushAuthorityBean));
		fjjgPnPushService.push(inputApply.getFjId(), pushBean);
	}
	
	/**
	 * Builds a sample result push with value "20" and prints its JSON, showing the payload shape
	 * that push sends.
	 */
	public static void main(String[] args) {
		PushAuthorityBean pushAuthorityBean = new PushAuthorityBean();
		pushAuthorityBean.setModuleId("xxxxxxsssssssssssss");
		pushAuthorityBean.setModuleName("机动车查询");
		pushAuthorityBean.setFjName("辅警名称");
		pushAuthorityBean.setValue("20");
		FjjgPushBean pushBean = new FjjgPushBean("1", Util.toJsonStr(pushAuthorityBean));
		System.out.println(Util.toJsonStr(pushBean));
	}

}
