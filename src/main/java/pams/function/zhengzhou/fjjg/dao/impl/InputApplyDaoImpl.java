/*
 * Stores input-count applications through BaseDao and builds both queries with Conditions. The HQL
 * query filters on mapped property names; the native query joins each application's applicant in
 * t_person so the caller's department and police-type scope can be applied.
 */
package pams.function.zhengzhou.fjjg.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.util.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.zhengzhou.fjjg.bean.InputApplyBean;
import pams.function.zhengzhou.fjjg.dao.InputApplyDao;
import pams.function.zhengzhou.fjjg.entity.InputApply;

@Repository
public class InputApplyDaoImpl implements InputApplyDao {

	@Autowired
	private BaseDao baseDao;

	@SuppressWarnings("unchecked")
	@Override
	public List<InputApply> query(InputApplyBean bean, Page page) {
		Conditions c = new Conditions().eq("fjId", bean.getFjId()).eq("mjId", bean.getMjId())
				.eq("moduleId", bean.getModuleId()).eq("state", bean.getState());
		return baseDao.getListByHQL("select count(*) from InputApply" + c.where(), "from InputApply" + c.where(), c.values(), page);
	}

	@Override
	public List<InputApply> queryNativeByPage(InputApplyBean queryBean, String controlDepIds, String controlPolices, Page page) {
		// Each filled bean field and each non-blank scope list adds a clause; for example module
		// m1 with controlPolices "p1,p2" adds a.module_id = ? and p.police in (?, ?) with values
		// m1, p1, p2.
		Conditions c = new Conditions().eq("a.fj_id", queryBean.getFjId()).eq("a.mj_id", queryBean.getMjId())
				.eq("a.module_id", queryBean.getModuleId()).eq("a.state", queryBean.getState())
				.in("p.dep_id", controlDepIds).in("p.police", controlPolices);
		String from = " from t_fjjg_input_apply a join t_person p on p.id = a.fj_id" + c.where();
		return baseDao.getListBySQL("select count(*)" + from, "select a.*" + from + " order by a.create_time desc",
				c.values(), page, InputApply.class);
	}

	@Override
	public void add(InputApply inputApply) {
		baseDao.create(inputApply);
	}

	@Override
	public void update(InputApply inputApply) {
		baseDao.update(inputApply);
	}
}
