/*
 * Stores and searches port-opening applications (ApplyInfo), their attachments and their port rows
 * through the shared BaseDao, with the apply id as the link between them. Single-entity create,
 * read, update and delete calls hand the entity straight to BaseDao. Bulk deletes by apply id use
 * native SQL on the attachment and port tables, and lists by apply id use HQL. The two paged
 * searches build one HQL where-clause from whichever filter fields are set, derive a count query
 * from that same text before ordering is appended, and give both to BaseDao with the Page. The
 * joined port search then flattens each ApplyInfo/PortInfo pair into a PortInfoBean.
 */
package pams.function.guangzhou.port.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.util.Page;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

import pams.function.guangzhou.port.bean.PortInfoBean;
import pams.function.guangzhou.port.bean.QueryApplyBean;
import pams.function.guangzhou.port.bean.QueryPortBean;
import pams.function.guangzhou.port.bean.RolePerson;
import pams.function.guangzhou.port.dao.PortDao;
import pams.function.guangzhou.port.entity.ApplyInfo;
import pams.function.guangzhou.port.entity.AttachmentInfo;
import pams.function.guangzhou.port.entity.PortInfo;

/**
 * 广州特色-开通端口
 *
 */
@Repository
public class PortDaoImpl implements PortDao{

	/**
	 * Injected by Spring; every method in this class delegates its database work to this one
	 * shared BaseDao.
	 */
	@Autowired
	private BaseDao baseDao;

	private static Logger log = LoggerFactory.getLogger(PortDaoImpl.class);

	/* (non-Javadoc)
	 * @see pams.function.guangzhou.port.dao.PortDao#getApplyInfo(java.lang.String)
	 */
	@Override
	public ApplyInfo getApplyInfo(String applyId) {
		// getObjectById returns Object, so the result is cast to the requested entity type.
		return (ApplyInfo)baseDao.getObjectById(ApplyInfo.class, applyId);
	}

	/* (non-Javadoc)
	 * @see pams.function.guangzhou.port.dao.PortDao#addApplyInfo(pams.function.guangzhou.port.entity.ApplyInfo)
	 */
	@Override
	public String addApplyInfo(ApplyInfo applyInfo) {
		// The identifier returned by create is cast to String, so a non-String id type would fail
		// here with a ClassCastException.
		return (String)baseDao.create(applyInfo);
	}

	/* (non-Javadoc)
	 * @see pams.function.guangzhou.port.dao.PortDao#updateApplyInfo(pams.function.guangzhou.port.entity.ApplyInfo)
	 */
	@Override
	public void updateApplyInfo(ApplyInfo applyInfo) {
		baseDao.update(applyInfo);
	}

	@Override
	public void deleteApplyInfo(ApplyInfo applyInfo) {
		baseDao.delete(applyInfo);
	}

	/* (non-Javadoc)
	 * @see pams.function.guangzhou.port.dao.PortDao#addAttachmentInfo(pams.function.guangzhou.port.entity.AttachmentInfo)
	 */
	@Override
	public String addAttachmentInfo(AttachmentInfo attachmentInfo) {
		return (String)baseDao.create(attachmentInfo);
	}

	/* (non-Javadoc)
	 * @see pams.function.guangzhou.port.dao.PortDao#updateAttachmentInfo(pams.function.guangzhou.port.entity.AttachmentInfo)
	 */
	@Override
	public void updateAttachmentInfo(AttachmentInfo attachmentInfo) {
		baseDao.update(attachmentInfo);
	}

	@Override
	public AttachmentInfo getAttachmentInfo(String attachmentId) {
		return (AttachmentInfo)baseDao.getObjectById(AttachmentInfo.class, attachmentId);
	}

	/* (non-Javadoc)
	 * @see pams.function.guangzhou.port.dao.PortDao#deleteAttachmentInfoByApplyId(java.lang.String)
	 */
	@Override
	public void deleteAttachmentInfoByApplyId(String applyId) {
		// Native SQL names the table and column directly, so one statement removes every
		// attachment row whose apply_id matches.
		String sql = "delete t_port_attachment where apply_id = ?";
		Object[] values = {applyId};
		baseDao.updateBySql(sql, values);
	}

	/* (non-Javadoc)
	 * @see pams.function.guangzhou.port.dao.PortDao#queryAttachmentInfoList(java.lang.String)
	 */
	@Override
	public List<AttachmentInfo> queryAttachmentInfoList(String applyId) {
		// HQL refers to the entity property applyId, not the column apply_id used by the native
		// delete above.
		String hql  = "from AttachmentInfo where applyId = ?";
		Object[] values = {applyId};
		return (List<AttachmentInfo>)baseDao.getListByHQL(hql, values);
	}

	/* (non-Javadoc)
	 * @see pams.function.guangzhou.port.dao.PortDao#addPortInfo(pams.function.guangzhou.port.entity.PortInfo)
	 */
	@Override
	public String addPortInfo(PortInfo portInfo) {
		return (String)baseDao.create(portInfo);
	}

	/* (non-Javadoc)
	 * @see pams.function.guangzhou.port.dao.PortDao#updatePortInfo(pams.function.guangzhou.port.entity.PortInfo)
	 */
	@Override
	public void updatePortInfo(PortInfo portInfo) {
		baseDao.update(portInfo);
	}

	/* (non-Javadoc)
	 * @see pams.function.guangzhou.port.dao.PortDao#deletePortInfoByApplyId(java.lang.String)
	 */
	@Override
	public void deletePortInfoByApplyId(String applyId) {
		String sql = "delete t_port_info where apply_id = ?";
		Object[] values = {applyId};
		baseDao.updateBySql(sql, values);
	}

	/* (non-Javadoc)
	 * @see pams.function.guangzhou.port.dao.PortDao#queryPortInfoList(java.lang.String)
	 */
	@Override
	public List<PortInfo> queryPortInfoList(String applyId) {
		String hql  = "from PortInfo where applyId = ?";
		Object[] values = {applyId};
		return (List<PortInfo>)baseDao.getListByHQL(hql, values);
	}

	/* (non-Javadoc)
	 * @see pams.function.guangzhou.port.dao.PortDao#queryApplyInfoList(pams.function.guangzhou.port.bean.QueryApplyBean, com.xdja.pams.common.util.Page)
	 */
	@Override
	public List<ApplyInfo> queryApplyInfoList(QueryApplyBean queryApplyBean,Page page) {
		// Each filter below appends its clause and its value together, so the values stay in the
		// same order as the '?' placeholders.
		List<Object> valueList = new ArrayList<Object>();
		// "where 1 = 1" lets every optional condition start with " and", whichever filters are
		// present.
		StringBuffer hql = new StringBuffer("from ApplyInfo where 1 = 1 ");
		// Blank input (null, empty or whitespace) skips the filter; CONCAT('%',?,'%') turns the
		// value into a substring match, so "map" also matches "roadmap".
		if(StringUtils.isNotBlank(queryApplyBean.getAppName())) {
			hql.append(" and appName like CONCAT('%',?,'%')");
			valueList.add(queryApplyBean.getAppName());
		}
		// appType is only checked for null, so any non-null value, zero included, becomes an
		// exact-match filter.
		if(queryApplyBean.getAppType() != null) {
			hql.append(" and appType = ?");
			valueList.add(queryApplyBean.getAppType());
		}
		if(StringUtils.isNotBlank(queryApplyBean.getFactory())) {
			hql.append(" and factory like CONCAT('%',?,'%')");
			valueList.add(queryApplyBean.getFactory());
		}
		if(StringUtils.isNotBlank(queryApplyBean.getPersonName())) {
			hql.append(" and personName like CONCAT('%',?,'%')");
			valueList.add(queryApplyBean.getPersonName());
		}
		if(StringUtils.isNotBlank(queryApplyBean.getDepName())) {
			hql.append(" and depName like CONCAT('%',?,'%')");
			valueList.add(queryApplyBean.getDepName());
		}
		if(StringUtils.isNotBlank(queryApplyBean.getCity())) {
			hql.append(" and city like CONCAT('%',?,'%')");
			valueList.add(queryApplyBean.getCity());
		}
		if(queryApplyBean.getAuditStatus() != null) {
			hql.append(" and auditStatus = ?");
			valueList.add(queryApplyBean.getAuditStatus());
		}
		// Creator id is an exact match, unlike the name fields above, which match substrings.
		if(StringUtils.isNotBlank(queryApplyBean.getCreatorId())) {
			hql.append(" and creatorId = ?");
			valueList.add(queryApplyBean.getCreatorId());
		}
		// 如果申请开始日期存在
		if(StringUtils.isNotBlank(queryApplyBean.getApplyBeginDate())) {
			// The begin date is parsed as midnight of that day with pattern yyyy-MM-dd and used as
			// an inclusive lower bound, bound as a Long of epoch milliseconds from getTime.
			Date applyBeginDate = null;
			try {
				applyBeginDate = DateUtils.parseDate(queryApplyBean.getApplyBeginDate(), "yyyy-MM-dd");
			} catch (ParseException e) {
				// A date that does not parse is only logged; the condition is left out and the
				// query runs without it.
				log.error("日期格式转换错误,日期:{}", queryApplyBean.getApplyBeginDate());
			}
			if(applyBeginDate != null) {
				hql.append(" and applyTime >= ?");
				valueList.add(applyBeginDate.getTime());
			}
		}
		// 如果申请结束日期存在
		if(StringUtils.isNotBlank(queryApplyBean.getApplyEndDate())) {
			Date applyEndDate = null;
			try {
				applyEndDate = DateUtils.parseDate(queryApplyBean.getApplyEndDate(), "yyyy-MM-dd");
				// The end date is moved forward one day and compared with a strict "<", so an end
				// date of day D binds midnight starting D+1 and rows from late on day D still
				// match.
				applyEndDate = DateUtils.addDays(applyEndDate, 1);
			} catch (ParseException e) {
				log.error("日期格式转换错误,日期:{}", queryApplyBean.getApplyEndDate());
			}
			if(applyEndDate != null) {
				hql.append(" and applyTime < ?");
				valueList.add(applyEndDate.getTime());
			}
		}
		
		// 如果审核开始日期存在
		if(StringUtils.isNotBlank(queryApplyBean.getAuditBeginDate())) {
			// Same inclusive lower bound as the apply begin date, applied to auditTime.
			Date auditBeginDate = null;
			try {
				auditBeginDate = DateUtils.parseDate(queryApplyBean.getAuditBeginDate(), "yyyy-MM-dd");
			} catch (ParseException e) {
				log.error("日期格式转换错误,日期:{}", queryApplyBean.getAuditBeginDate());
			}
			if(auditBeginDate != null) {
				hql.append(" and auditTime >= ?");
				valueList.add(auditBeginDate.getTime());
			}
		}
		// 如果审核结束日期存在
		if(StringUtils.isNotBlank(queryApplyBean.getAuditEndDate())) {
			Date auditEndDate = null;
			try {
				auditEndDate = DateUtils.parseDate(queryApplyBean.getAuditEndDate(), "yyyy-MM-dd");
				// Same one-day shift as the apply end date, so the whole audit end day is
				// included.
				auditEndDate = DateUtils.addDays(auditEndDate, 1);
			} catch (ParseException e) {
				log.error("日期格式转换错误,日期:{}", queryApplyBean.getAuditEndDate());
			}
			if(auditEndDate != null) {
				hql.append(" and auditTime < ?");
				valueList.add(auditEndDate.getTime());
			}
		}
		// The count is built from the filtered text before "order by" is added, so both queries
		// share the same conditions and the same parameter array.
		String countHql = " select count(applyId) " + hql.toString();
		hql.append(" order by applyTime desc");
		// Both the count query and the ordered list query go to BaseDao with the Page, newest
		// applyTime first.
		return (List<ApplyInfo>) baseDao.getListByHQL(countHql, hql.toString(), valueList.toArray(), page);
	}

	@Override
	public List<PortInfoBean> queryPortInfoBeanList(QueryPortBean queryPortBean,Page page) {
		List<Object> valueList = new ArrayList<Object>();
		// The implicit inner join yields one row per port, so an application with three ports
		// gives three rows and an application with no ports gives none.
		StringBuffer hql = new StringBuffer("from ApplyInfo a, PortInfo p where a.applyId = p.applyId ");
		if(StringUtils.isNotBlank(queryPortBean.getAppName())) {
			hql.append(" and a.appName like CONCAT('%',?,'%')");
			valueList.add(queryPortBean.getAppName());
		}
		if(queryPortBean.getAppType() != null) {
			hql.append(" and a.appType = ?");
			valueList.add(queryPortBean.getAppType());
		}
		// Protocol is an exact match; ip, port, mapIp and mapPort below are substring matches.
		if(StringUtils.isNotBlank(queryPortBean.getProtocol())) {
			hql.append(" and p.protocol = ?");
			valueList.add(queryPortBean.getProtocol());
		}
		if(StringUtils.isNotBlank(queryPortBean.getIp())) {
			hql.append(" and p.ip like CONCAT('%',?,'%')");
			valueList.add(queryPortBean.getIp());
		}
		if(StringUtils.isNotBlank(queryPortBean.getPort())) {
			hql.append(" and p.port like CONCAT('%',?,'%')");
			valueList.add(queryPortBean.getPort());
		}
		if(StringUtils.isNotBlank(queryPortBean.getMapIp())) {
			hql.append(" and p.mapIp like CONCAT('%',?,'%')");
			valueList.add(queryPortBean.getMapIp());
		}
		if(StringUtils.isNotBlank(queryPortBean.getMapPort())) {
			hql.append(" and p.mapPort like CONCAT('%',?,'%')");
			valueList.add(queryPortBean.getMapPort());
		}
		if(StringUtils.isNotBlank(queryPortBean.getCity())) {
			hql.append(" and a.city like CONCAT('%',?,'%')");
			valueList.add(queryPortBean.getCity());
		}
		// 创建人ID
		if(StringUtils.isNotBlank(queryPortBean.getCreatorId())) {
			// Exact match on the application's creator, so the results are limited to one person's
			// applications.
			hql.append(" and a.creatorId = ? ");
			valueList.add(queryPortBean.getCreatorId());
		}
		// 如果申请开始日期存在
		if(StringUtils.isNotBlank(queryPortBean.getApplyBeginDate())) {
			Date applyBeginDate = null;
			try {
				applyBeginDate = DateUtils.parseDate(queryPortBean.getApplyBeginDate(), "yyyy-MM-dd");
			} catch (ParseException e) {
				log.error("日期格式转换错误,日期:{}", queryPortBean.getApplyBeginDate());
			}
			if(applyBeginDate != null) {
				// Date filters here act on the application's times, with the same inclusive-begin
				// and next-midnight-end handling as queryApplyInfoList.
				hql.append(" and a.applyTime >= ?");
				valueList.add(applyBeginDate.getTime());
			}
		}
		// 如果申请结束日期存在
		if(StringUtils.isNotBlank(queryPortBean.getApplyEndDate())) {
			Date applyEndDate = null;
			try {
				applyEndDate = DateUtils.parseDate(queryPortBean.getApplyEndDate(), "yyyy-MM-dd");
				applyEndDate = DateUtils.addDays(applyEndDate, 1);
			} catch (ParseException e) {
				log.error("日期格式转换错误,日期:{}", queryPortBean.getApplyEndDate());
			}
			if(applyEndDate != null) {
				hql.append(" and a.applyTime < ?");
				valueList.add(applyEndDate.getTime());
			}
		}
		
		// 如果审核开始日期存在
		if(StringUtils.isNotBlank(queryPortBean.getAuditBeginDate())) {
			Date auditBeginDate = null;
			try {
				auditBeginDate = DateUtils.parseDate(queryPortBean.getAuditBeginDate(), "yyyy-MM-dd");
			} catch (ParseException e) {
				log.error("日期格式转换错误,日期:{}", queryPortBean.getAuditBeginDate());
			}
			if(auditBeginDate != null) {
				hql.append(" and a.auditTime >= ?");
				valueList.add(auditBeginDate.getTime());
			}
		}
		// 如果审核结束日期存在
		if(StringUtils.isNotBlank(queryPortBean.getAuditEndDate())) {
			Date auditEndDate = null;
			try {
				auditEndDate = DateUtils.parseDate(queryPortBean.getAuditEndDate(), "yyyy-MM-dd");
				auditEndDate = DateUtils.addDays(auditEndDate, 1);
			} catch (ParseException e) {
				log.error("日期格式转换错误,日期:{}", queryPortBean.getAuditEndDate());
			}
			if(auditEndDate != null) {
				hql.append(" and a.auditTime < ?");
				valueList.add(auditEndDate.getTime());
			}
		}
		
		// Counting p.portId matches the one-row-per-port shape of the join, so the total agrees
		// with the number of rows returned.
		String countHql = " select count(p.portId) " + hql.toString();
		hql.append(" order by a.applyTime desc");
		// With no select clause and two entities in from, each row comes back as an Object[]
		// holding both entities.
		List<Object> resultList = (List<Object>) baseDao.getListByHQL(countHql, hql.toString(), valueList.toArray(), page);
		List<PortInfoBean> portInfoBeanList = new ArrayList<PortInfoBean>();
		// A null or empty result gives an empty list, never null.
		if(CollectionUtils.isEmpty(resultList)) {
			return portInfoBeanList;
		}
		PortInfoBean portInfoBean = null;
		ApplyInfo applyInfo = null;
		PortInfo portInfo = null;
		// 每行结果为 [ApplyInfo, PortInfo]
		for(Object object : resultList) {
			Object[] objectArray = (Object[])object;
			// Index 0 is the ApplyInfo and index 1 the PortInfo, following the order of the
			// entities in the from clause.
			applyInfo = (ApplyInfo)objectArray[0];
			portInfo = (PortInfo)objectArray[1];
			portInfoBean = new PortInfoBean();
			// PortInfo is copied first and ApplyInfo second, so any property present in both ends
			// up holding the ApplyInfo value.
			BeanUtils.copyProperties(portInfo, portInfoBean);
			BeanUtils.copyProperties(applyInfo, portInfoBean);
			portInfoBeanList.add(portInfoBean);
		}
		return portInfoBeanList;
	}

	@Override
	public List<RolePerson> getRolePersonList(String personId) {
		String sql = 
				"select sys_role_id \"roleId\", person_id \"personId\" from t_upms_person_role where person_id = ?";
		// The person id is the only positional parameter; each matching row of t_upms_person_role
		// becomes one RolePerson.
		return baseDao.getListBySQL(sql, new String[] {personId}, RolePerson.class);
	}
}
