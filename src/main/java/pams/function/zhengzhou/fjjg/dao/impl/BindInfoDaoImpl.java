/*
 * Queries binding records with HQL over mapped property names and writes changed records back
 * through the shared BaseDao.
 */
package pams.function.zhengzhou.fjjg.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.util.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.zhengzhou.fjjg.bean.BindInfoBean;
import pams.function.zhengzhou.fjjg.dao.BindInfoDao;
import pams.function.zhengzhou.fjjg.entity.BindInfo;

@Repository
public class BindInfoDaoImpl implements BindInfoDao {

	@Autowired
	private BaseDao baseDao;

	@SuppressWarnings("unchecked")
	@Override
	public List<BindInfo> query(BindInfoBean bean, Page page) {
		// Blank fields add no condition, so a bean with only fjId set returns every binding of
		// that person in any state.
		Conditions c = new Conditions().eq("fjId", bean.getFjId()).eq("mjId", bean.getMjId()).eq("state", bean.getState());
		return baseDao.getListByHQL("select count(*) from BindInfo" + c.where(), "from BindInfo" + c.where(), c.values(), page);
	}

	@Override
	public void update(BindInfo bindInfo) {
		baseDao.update(bindInfo);
	}
}
