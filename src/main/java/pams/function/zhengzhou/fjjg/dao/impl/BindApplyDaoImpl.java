/*
 * Stores bind applications through the shared BaseDao and builds both queries with Conditions, so
 * each filled field adds one bound parameter. The entity query filters on mapped property names,
 * while the native one joins the applicant's person row to filter by department and police type.
 */
package pams.function.zhengzhou.fjjg.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.util.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.zhengzhou.fjjg.bean.BindApplyBean;
import pams.function.zhengzhou.fjjg.dao.BindApplyDao;
import pams.function.zhengzhou.fjjg.entity.BindApply;

@Repository
public class BindApplyDaoImpl implements BindApplyDao {

	@Autowired
	private BaseDao baseDao;

	@SuppressWarnings("unchecked")
	@Override
	public List<BindApply> query(BindApplyBean bean, Page page) {
		Conditions c = new Conditions().eq("fjId", bean.getFjId()).eq("mjId", bean.getMjId()).eq("state", bean.getState());
		return baseDao.getListByHQL("select count(*) from BindApply" + c.where(), "from BindApply" + c.where(), c.values(), page);
	}

	@Override
	public List<BindApply> queryNativeByPage(BindApplyBean queryBean, String controlDepIds, String controlPolices, Page page) {
		// A blank controlDepIds or controlPolices adds no clause, so the scope is unlimited on
		// that side; "d1, d2" becomes p.dep_id in (?, ?) with values d1 and d2.
		Conditions c = new Conditions().eq("a.fj_id", queryBean.getFjId()).eq("a.mj_id", queryBean.getMjId())
				.eq("a.state", queryBean.getState()).in("p.dep_id", controlDepIds).in("p.police", controlPolices);
		// The count and the row query share this from and where text, so the total matches the
		// rows; only the row query gets ordering.
		String from = " from t_fjjg_bind_apply a join t_person p on p.id = a.fj_id" + c.where();
		return baseDao.getListBySQL("select count(*)" + from, "select a.*" + from + " order by a.create_time desc",
				c.values(), page, BindApply.class);
	}

	@Override
	public void add(BindApply bindApply) {
		baseDao.create(bindApply);
	}

	@Override
	public void update(BindApply bindApply) {
		baseDao.update(bindApply);
	}
}
