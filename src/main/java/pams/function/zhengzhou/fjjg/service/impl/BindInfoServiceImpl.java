/*
 * Ends a binding inside one transaction by finding the pair's bound rows and setting each back to
 * the assigned state; with no bound row it throws and changes nothing.
 */
package pams.function.zhengzhou.fjjg.service.impl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

import pams.function.zhengzhou.fjjg.bean.BindInfoBean;
import pams.function.zhengzhou.fjjg.dao.BindInfoDao;
import pams.function.zhengzhou.fjjg.entity.BindInfo;
import pams.function.zhengzhou.fjjg.service.BindInfoService;

@Service
public class BindInfoServiceImpl implements BindInfoService {

	@Autowired
	private BindInfoDao bindInfoDao;

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void unBind(BindInfoBean bean) throws Exception {
		BindInfoBean queryBean = new BindInfoBean(bean.getFjId(), bean.getMjId());
		queryBean.setState("2");
		// Because Conditions skips blank values, a blank id here narrows nothing, and every bound
		// row of the other id matches.
		List<BindInfo> list = bindInfoDao.query(queryBean, null);
		if (CollectionUtils.isEmpty(list)) {
			throw new Exception("数据异常");
		}
		// 回到已指派状态，辅警可再次申请绑定
		for (BindInfo bindInfo : list) {
			bindInfo.setState("0");
			bindInfoDao.update(bindInfo);
		}
	}
}
