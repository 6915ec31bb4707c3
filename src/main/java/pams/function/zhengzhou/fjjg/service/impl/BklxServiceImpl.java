/*
 * Replaces a person's control types with copies of another person's rows, using one delete and one
 * insert-select.
 */
package pams.function.zhengzhou.fjjg.service.impl;

import com.xdja.pams.common.basedao.BaseDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pams.function.zhengzhou.fjjg.service.BklxService;

/** 布控类型：每人一行一个 (person_id, bklx)，表 t_fjjg_bklx */
@Service
public class BklxServiceImpl implements BklxService {

	@Autowired
	private BaseDao baseDao;

	@Override
	public void init(String fjId, String mjId) throws Exception {
		// Deleting first leaves exactly the copied set; with equal ids the source is deleted and
		// nothing is copied.
		baseDao.updateBySql("delete from t_fjjg_bklx where person_id = ?", new Object[] {fjId});
		baseDao.updateBySql("insert into t_fjjg_bklx (person_id, bklx) select ?, bklx from t_fjjg_bklx where person_id = ?",
				new Object[] {fjId, mjId});
	}
}
