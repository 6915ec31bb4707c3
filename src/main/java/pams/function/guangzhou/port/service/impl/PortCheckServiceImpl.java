/*
 * Validates port-opening application beans before they are saved and before an audit result is
 * applied, stopping at the first failed rule by logging a message and throwing GuangzhouException.
 * The save check requires applicant, unit and network types, caps field lengths, merges the
 * intranet and outernet port lists and runs checkPortInfo on each port, then checkAttachmentInfo
 * on each attachment. The audit check needs an apply id and a status, returns early on refusal,
 * rejects any status other than pass, and for a passed application also requires a mapped IP and
 * port on every port. All length limits go through checkOverlength, and the only state is a static
 * logger.
 */
package pams.function.guangzhou.port.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

import pams.function.guangzhou.common.exception.GuangzhouException;
import pams.function.guangzhou.port.bean.ApplyInfoBean;
import pams.function.guangzhou.port.bean.AuditStatusEnum;
import pams.function.guangzhou.port.entity.AttachmentInfo;
import pams.function.guangzhou.port.entity.PortInfo;
import pams.function.guangzhou.port.service.PortCheckService;

/**
 * 端口申请检查
 */
@Service
public class PortCheckServiceImpl implements PortCheckService {
    /**
     * Shared by all instances; every failed check writes its message here at error level just
     * before throwing.
     */
    private static Logger log = LoggerFactory.getLogger(PortCheckServiceImpl.class);

    @Override
    public void checkSaveApplyInfoBean(ApplyInfoBean applyInfoBean) throws GuangzhouException {
        if (applyInfoBean == null) {
            log.error("参数不能为空");
            throw new GuangzhouException("参数不能为空");
        }
        if (StringUtils.isBlank(applyInfoBean.getPersonName())) {
            log.error("申请人不能为空");
            throw new GuangzhouException("申请人不能为空");
        }
        if (StringUtils.isBlank(applyInfoBean.getDepName())) {
            log.error("申请单位不能为空");
            throw new GuangzhouException("申请单位不能为空");
        }
        if (StringUtils.isBlank(applyInfoBean.getNetworkTypes())) {
            log.error("网络类型不能为空");
            throw new GuangzhouException("网络类型不能为空");
        }
        // personId, depId and the other fields checked only for length are optional, because
        // checkOverlength returns false for null or empty values.
        if (this.checkOverlength(applyInfoBean.getPersonId(), 32)) {
            log.error("personId长度超过32");
            throw new GuangzhouException("personId长度超过32");
        }
        if (this.checkOverlength(applyInfoBean.getPersonName(), 32)) {
            log.error("personName长度超过32");
            throw new GuangzhouException("申请人长度超过32");
        }
        if (this.checkOverlength(applyInfoBean.getDepId(), 32)) {
            log.error("depId长度超过32");
            throw new GuangzhouException("depId长度超过32");
        }
        if (this.checkOverlength(applyInfoBean.getDepName(), 64)) {
            log.error("申请单位长度超过64");
            throw new GuangzhouException("申请单位长度超过64");
        }
        if (this.checkOverlength(applyInfoBean.getCity(), 32)) {
            log.error("所属地市长度超过32");
            throw new GuangzhouException("所属地市长度超过32");
        }
        if (this.checkOverlength(applyInfoBean.getDuty(), 32)) {
            log.error("职务长度超过32");
            throw new GuangzhouException("职务长度超过32");
        }
        if (this.checkOverlength(applyInfoBean.getPhone(), 32)) {
            log.error("申请人电话长度超过32");
            throw new GuangzhouException("申请人电话长度超过32");
        }
        if (this.checkOverlength(applyInfoBean.getMail(), 64)) {
            log.error("公安邮箱长度超过64");
            throw new GuangzhouException("公安邮箱长度超过64");
        }
        if (this.checkOverlength(applyInfoBean.getFactory(), 64)) {
            log.error("承建厂商长度超过64");
            throw new GuangzhouException("承建厂商长度超过64");
        }
        if (this.checkOverlength(applyInfoBean.getFactoryLinkman(), 32)) {
            log.error("承建厂商联系人长度超过32");
            throw new GuangzhouException("承建厂商联系人长度超过32");
        }
        if (this.checkOverlength(applyInfoBean.getFactoryPhone(), 32)) {
            log.error("承建厂商联系电话长度超过32");
            throw new GuangzhouException("承建厂商联系电话长度超过32");
        }
        if (this.checkOverlength(applyInfoBean.getAppDescription(), 500)) {
            log.error("应用描述长度超过500");
            throw new GuangzhouException("应用描述长度超过500");
        }
        if (this.checkOverlength(applyInfoBean.getApplyReason(), 500)) {
            log.error("申请事由长度超过500");
            throw new GuangzhouException("申请事由长度超过500");
        }
        if (this.checkOverlength(applyInfoBean.getDepApprovalOpinion(), 500)) {
            log.error("申请单位审批长度超过500");
            throw new GuangzhouException("申请单位审批长度超过500");
        }
        if (this.checkOverlength(applyInfoBean.getKxcAuditOpinion(), 500)) {
            log.error("科审处审核意见长度超过500");
            throw new GuangzhouException("科审处审核意见长度超过500");
        }
        //检查端口
        List<PortInfo> portInfoList = new ArrayList<>();
        // Both port lists must be non-null, since addAll on null throws NullPointerException
        // instead of GuangzhouException.
        portInfoList.addAll(applyInfoBean.getIntranetPortList());
        portInfoList.addAll(applyInfoBean.getOuternetPortList());
        // Emptiness is tested on the combined list, so one list may be empty as long as the other
        // holds at least one port.
        if (CollectionUtils.isEmpty(portInfoList)) {
            log.error("申请开放端口列表不能为空");
            throw new GuangzhouException("申请开放端口列表不能为空");
        }
        for (PortInfo portInfo : portInfoList) {
            this.checkPortInfo(portInfo);
        }
        //检查附件
        for (AttachmentInfo attachmentInfo : applyInfoBean.getAttachmentList()) {
            // An empty attachment list passes, so attachments are not required, but the list
            // itself must be non-null for the loop.
            this.checkAttachmentInfo(attachmentInfo);
        }
    }

    @Override
    public void checkAuditApplyInfoBean(ApplyInfoBean applyInfoBean) throws GuangzhouException {
        if (applyInfoBean == null) {
            log.error("参数不能为空");
            throw new GuangzhouException("参数不能为空");
        }
        if (StringUtils.isBlank(applyInfoBean.getApplyId())) {
            log.error("申请id不能为空");
            throw new GuangzhouException("申请id不能为空");
        }
        if (applyInfoBean.getAuditStatus() == null) {
            log.error("审批状态不能为空");
            throw new GuangzhouException("审批状态不能为空");
        }
        // The Integer values are compared through intValue so that equal numbers match even when
        // they are different objects. A refusal needs only an id and a status, so the ports are
        // not inspected.
        if (applyInfoBean.getAuditStatus().intValue() == AuditStatusEnum.REFUSE.getStatus().intValue()) {
            return;
        }
        //当审批是通过的，则需要验证
        if (applyInfoBean.getAuditStatus().intValue() != AuditStatusEnum.PASS.getStatus().intValue()) {
            // Any status value other than the refuse and pass values of AuditStatusEnum is
            // rejected here.
            log.error("审批状态不合法");
            throw new GuangzhouException("审批状态不合法");
        }
        //检查端口
        List<PortInfo> portInfoList = new ArrayList<>();
        portInfoList.addAll(applyInfoBean.getIntranetPortList());
        portInfoList.addAll(applyInfoBean.getOuternetPortList());
        if (CollectionUtils.isEmpty(portInfoList)) {
            log.error("申请开放端口列表不能为空");
            throw new GuangzhouException("申请开放端口列表不能为空");
        }
        for (PortInfo portInfo : portInfoList) {
            // checkPortInfo only caps the length of mapIp and mapPort and accepts them blank, so
            // approval adds the non-blank requirement after it has passed.
            this.checkPortInfo(portInfo);
            if (StringUtils.isBlank(portInfo.getMapIp())) {
                log.error("映射ip地址不能为空");
                throw new GuangzhouException("映射ip地址不能为空");
            }
            if (StringUtils.isBlank(portInfo.getMapPort())) {
                log.error("映射端口号不能为空");
                throw new GuangzhouException("映射端口号不能为空");
            }
        }
    }

    @Override
    public void checkPortInfo(PortInfo portInfo) throws GuangzhouException {
        if (portInfo == null) {
            log.error("端口信息不能为空");
            throw new GuangzhouException("端口信息不能为空");
        }
        if (StringUtils.isBlank(portInfo.getIp())) {
            log.error("ip地址不能为空");
            throw new GuangzhouException("ip地址不能为空");
        }
        if (StringUtils.isBlank(portInfo.getPort())) {
            log.error("端口号不能为空");
            throw new GuangzhouException("端口号不能为空");
        }
        if (StringUtils.isBlank(portInfo.getProtocol())) {
            log.error("协议不能为空");
            throw new GuangzhouException("协议不能为空");
        }
        // The ip and mapIp limits are combined, so an overlong value in either one gives the same
        // message. A mapIp that is still null at save time passes.
        if (this.checkOverlength(portInfo.getIp(), 32) || this.checkOverlength(portInfo.getMapIp(), 32)) {
            log.error("ip长度不能超过32");
            throw new GuangzhouException("ip长度不能超过32");
        }
        if (this.checkOverlength(portInfo.getPort(), 32) || this.checkOverlength(portInfo.getMapPort(), 32)) {
            log.error("端口长度不能超过32");
            throw new GuangzhouException("端口长度不能超过32");
        }
        // Description and comments are optional; only their length is limited.
        if (this.checkOverlength(portInfo.getDescription(), 500)) {
            log.error("端口描述长度不能超过500");
            throw new GuangzhouException("端口描述长度不能超过500");
        }
        if (this.checkOverlength(portInfo.getComments(), 500)) {
            log.error("端口备注长度不能超过500");
            throw new GuangzhouException("端口备注长度不能超过500");
        }
    }

    @Override
    public void checkAttachmentInfo(AttachmentInfo attachmentInfo) throws GuangzhouException {
        if (attachmentInfo == null) {
            log.error("附件信息不能为空");
            throw new GuangzhouException("附件信息不能为空");
        }
        if (StringUtils.isBlank(attachmentInfo.getAttachmentId())) {
            log.error("附件的attachmentId不能为空");
            throw new GuangzhouException("附件的attachmentId不能为空");
        }
        if (StringUtils.isBlank(attachmentInfo.getAttachmentName())) {
            log.error("附件的attachmentName不能为空");
            throw new GuangzhouException("附件的attachmentName不能为空");
        }
        if (this.checkOverlength(attachmentInfo.getAttachmentId(), 64)) {
            log.error("attachmentId长度不能超过64");
            throw new GuangzhouException("attachmentId长度不能超过64");
        }
        // The file name gets the larger limit of 128, against 64 for the id.
        if (this.checkOverlength(attachmentInfo.getAttachmentName(), 128)) {
            log.error("文件名长度不能超过128");
            throw new GuangzhouException("文件名长度不能超过128");
        }
    }

    @Override
    public boolean checkOverlength(String value, int maxLength) {
        if (StringUtils.isEmpty(value)) {
            return false;
        }
        if (value.length() > maxLength) {
            return true;
        }
        return false;
    }
}
