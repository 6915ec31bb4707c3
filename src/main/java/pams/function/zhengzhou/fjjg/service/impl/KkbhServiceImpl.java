/*
 * Replaces a person's checkpoint numbers with copies of another person's rows, using one delete
 * and one insert-select.
 */
package pams.function.zhengzhou.fjjg.service.impl;

import com.xdja.pams.common.basedao.BaseDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pams.function.zhengzhou.fjjg.service.KkbhService;

/** 卡口编号：每人一行一个 (person_id, kkbh)，表 t_fjjg_kkbh */
@Service
public class KkbhServiceImpl implements KkbhService {

	@Autowired
	private BaseDao baseDao;

	@Override
	public void init(String fjId, String mjId) throws Exception {
		// For example, if mjId has kkbh K1 and K2 and fjId had K3, fjId ends with K1 and K2; with
		// equal ids nothing is left.
		baseDao.updateBySql("delete from t_fjjg_kkbh where person_id = ?", new Object[] {fjId});
		baseDao.updateBySql("insert into t_fjjg_kkbh (person_id, kkbh) select ?, kkbh from t_fjjg_kkbh where person_id = ?",
				new Object[] {fjId, mjId});
	}
}
