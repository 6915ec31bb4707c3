/*
 * Implements the port-opening application workflow on top of PortDao. It saves an application with
 * its intranet ports, outernet ports and attachments, reads one back as a single bean, lists
 * applications and ports, and records an audit decision. Ports of both kinds are stored and
 * fetched together by applyId and told apart only by their type field. PortCheckService validates
 * each save or audit before any write, and both of those methods run in one transaction.
 */
package pams.function.guangzhou.port.service.impl;

import com.xdja.pams.common.util.Page;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

import pams.function.guangzhou.common.exception.GuangzhouException;
import pams.function.guangzhou.port.bean.ApplyInfoBean;
import pams.function.guangzhou.port.bean.AuditStatusEnum;
import pams.function.guangzhou.port.bean.PortInfoBean;
import pams.function.guangzhou.port.bean.QueryApplyBean;
import pams.function.guangzhou.port.bean.QueryPortBean;
import pams.function.guangzhou.port.bean.RolePerson;
import pams.function.guangzhou.port.dao.PortDao;
import pams.function.guangzhou.port.entity.ApplyInfo;
import pams.function.guangzhou.port.entity.AttachmentInfo;
import pams.function.guangzhou.port.entity.PortInfo;
import pams.function.guangzhou.port.service.PortCheckService;
import pams.function.guangzhou.port.service.PortService;

/**
 * 开通公网端口申请业务实现类
 *
 */
@Service
public class PortServiceImpl implements PortService {
    /**
     * DAO for application, port, attachment and role rows; every read and write here goes through
     * it.
     */
    @Autowired
    private PortDao portDao;
    /**
     * Throws GuangzhouException on invalid input, which stops the save or audit before any DAO
     * write.
     */
    @Autowired
    private PortCheckService portCheckService;
    private static Logger log = LoggerFactory.getLogger(PortServiceImpl.class);

    @Override
    @Transactional
    public String saveApplyInfoBean(ApplyInfoBean applyInfoBean) throws GuangzhouException {
        // Captured before validation and used as the apply time of the new record.
        long time = System.currentTimeMillis();
        portCheckService.checkSaveApplyInfoBean(applyInfoBean);

        ApplyInfo dbApplyInfo = null;
        // A blank applyId means a new application; a non-blank one whose record exists is treated
        // as a resubmission.
        if (StringUtils.isNotBlank(applyInfoBean.getApplyId())) {
            dbApplyInfo = portDao.getApplyInfo(applyInfoBean.getApplyId());
        }
        // A resubmission replaces the old data instead of merging with it: child rows are deleted
        // before the parent, and everything is then inserted again below. An applyId that finds no
        // record falls through to a plain insert.
        if (dbApplyInfo != null) {
            portDao.deleteAttachmentInfoByApplyId(applyInfoBean.getApplyId());
            portDao.deletePortInfoByApplyId(applyInfoBean.getApplyId());
            portDao.deleteApplyInfo(dbApplyInfo);
        }
        // copyProperties copies matching property names, so status and time are set afterwards and
        // override whatever the bean carried; every saved application starts in INIT.
        ApplyInfo applyInfo = new ApplyInfo();
        BeanUtils.copyProperties(applyInfoBean, applyInfo);
        applyInfo.setAuditStatus(AuditStatusEnum.INIT.getStatus());
        applyInfo.setApplyTime(time);
        // The returned id is stamped on every child row below, linking the ports and attachments
        // to this application.
        String applyId = portDao.addApplyInfo(applyInfo);
        log.debug("保存完申请基本信息,applyId:{}", applyId);
        //更新申请相关内网
        if (!CollectionUtils.isEmpty(applyInfoBean.getIntranetPortList())) {
            // The type is forced per list, so any type already set on a passed PortInfo is
            // overwritten in place.
            for (PortInfo portInfo : applyInfoBean.getIntranetPortList()) {
                portInfo.setApplyId(applyId);
                portInfo.setType("intranet");
                portDao.addPortInfo(portInfo);
            }
        }
        log.debug("保存完申请中的内网列表");
        //更新申请相关外网信息
        if (!CollectionUtils.isEmpty(applyInfoBean.getOuternetPortList())) {
            for (PortInfo portInfo : applyInfoBean.getOuternetPortList()) {
                portInfo.setApplyId(applyId);
                portInfo.setType("outernet");
                portDao.addPortInfo(portInfo);
            }
        }
        log.debug("保存完申请中的外网列表");
        //更新附件
        if (!CollectionUtils.isEmpty(applyInfoBean.getAttachmentList())) {
            for (AttachmentInfo attachmentInfo : applyInfoBean.getAttachmentList()) {
                attachmentInfo.setApplyId(applyId);
                portDao.addAttachmentInfo(attachmentInfo);
            }
        }
        log.debug("保存完附件");
        return applyId;
    }

    @Override
    public ApplyInfoBean getApplyInfoBean(String applyId) {
        // Returns null instead of throwing when no application matches.
        ApplyInfo applyInfo = portDao.getApplyInfo(applyId);
        if (applyInfo == null) {
            log.debug("applyId:{},未查到申请单", applyId);
            return null;
        }
        ApplyInfoBean applyInfoBean = new ApplyInfoBean();
        BeanUtils.copyProperties(applyInfo, applyInfoBean);
        List<PortInfo> portInfoList = portDao.queryPortInfoList(applyId);
        if (!CollectionUtils.isEmpty(portInfoList)) {
            for (PortInfo portInfo : portInfoList) {
                // Any type other than "intranet", including null, goes to the outernet list; rows
                // typed intranet, outernet and null give one intranet entry and two outernet
                // entries.
                if ("intranet".equals(portInfo.getType())) {
                    applyInfoBean.getIntranetPortList().add(portInfo);
                } else {
                    applyInfoBean.getOuternetPortList().add(portInfo);
                }
            }
        }
        List<AttachmentInfo> attachmentInfoList = portDao.queryAttachmentInfoList(applyId);
        if (!CollectionUtils.isEmpty(attachmentInfoList)) {
            applyInfoBean.getAttachmentList().addAll(attachmentInfoList);
        }
        return applyInfoBean;
    }

    @Override
    public List<ApplyInfo> queryApplyInfoList(QueryApplyBean queryApplyBean, Page page) {
        // Filtering and paging are left entirely to the DAO.
        return portDao.queryApplyInfoList(queryApplyBean, page);
    }

    @Override
    public List<PortInfoBean> queryPortInfoBeanList(QueryPortBean queryPortBean, Page page) {
        boolean isProvinceManager = false;
        // Roles are looked up for the creator id on the query, and a match on either listed role
        // id ends the scan.
        List<RolePerson> rolePersonList = portDao.getRolePersonList(queryPortBean.getCreatorId());
        if (!CollectionUtils.isEmpty(rolePersonList)) {
            for (RolePerson rolePerson : rolePersonList) {
                if ("5".equals(rolePerson.getRoleId())
                        || "40288cef41a15e770141a15e870f0002".equals(rolePerson.getRoleId())) {
                    log.debug("是省厅管理员或超级管理员,personId:{}", queryPortBean.getCreatorId());
                    isProvinceManager = true;
                    break;
                }
            }
        }
        // Clearing the id changes the caller's query bean; without a match the DAO query stays
        // limited to that creator.
        if (isProvinceManager) {
            //省厅管理员或超级管理员，可以查看所有端口
            queryPortBean.setCreatorId(null);
        }
        return portDao.queryPortInfoBeanList(queryPortBean, page);
    }

    @Override
    @Transactional
    public void saveAudit(ApplyInfoBean applyInfoBean) throws GuangzhouException {
        portCheckService.checkAuditApplyInfoBean(applyInfoBean);
        ApplyInfo applyInfo = portDao.getApplyInfo(applyInfoBean.getApplyId());
        if (applyInfo == null) {
            log.error("无效的applyId。applyId:{}", applyInfoBean.getApplyId());
            throw new GuangzhouException("无效的applyId");
        }
        // Only PASS blocks a new audit; an application in INIT or any other status can be audited
        // again.
        if (applyInfo.getAuditStatus().intValue() == AuditStatusEnum.PASS.getStatus().intValue()) {
            log.error("申请单已通过审批，无需再次审批。applyId:{}", applyInfo.getApplyId());
            throw new GuangzhouException("申请单已通过审批，无需再次审批");
        }
        // Ports are replaced wholesale by the auditor's lists, while attachments are left as
        // stored.
        portDao.deletePortInfoByApplyId(applyInfoBean.getApplyId());
        for (PortInfo portInfo : applyInfoBean.getIntranetPortList()) {
            portInfo.setApplyId(applyInfo.getApplyId());
            portInfo.setType("intranet");
            portDao.addPortInfo(portInfo);
        }
        for (PortInfo portInfo : applyInfoBean.getOuternetPortList()) {
            portInfo.setApplyId(applyInfo.getApplyId());
            portInfo.setType("outernet");
            portDao.addPortInfo(portInfo);
        }

        // The loaded entity is updated in place, so fields not set here, such as the apply time,
        // keep their stored values.
        applyInfo.setKxcAuditOpinion(applyInfoBean.getKxcAuditOpinion());
        applyInfo.setAuditStatus(applyInfoBean.getAuditStatus());
        applyInfo.setAuditTime(System.currentTimeMillis());
        portDao.updateApplyInfo(applyInfo);
    }

}
