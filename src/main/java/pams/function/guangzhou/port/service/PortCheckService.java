package pams.function.guangzhou.port.service;

import pams.function.guangzhou.common.exception.GuangzhouException;
import pams.function.guangzhou.port.bean.ApplyInfoBean;
import pams.function.guangzhou.port.entity.AttachmentInfo;
import pams.function.guangzhou.port.entity.PortInfo;

/**
 * 端口管理涉及到的各种检查
 */
public interface PortCheckService {

    /**
     * 对一级领导审批 结束后的 操作以前提交的表单信息进行合法性检查
     *
     * @param applyInfoBean 需要检查的领导审批结束后的操作信息表单
     * @throws GuangzhouException
     */
    public void checkSaveApplyInfoBean(ApplyInfoBean applyInfoBean) throws GuangzhouException;

    /**
     * 对安全员保存并提交或一级部门保存并提交 以前提交的表单信息进行合法性检查
     *
     * @param applyInfoBean 需要检查的一级领导审批时 提交的表单信息
     * @throws GuangzhouException
     */
    public void checkAuditApplyInfoBean(ApplyInfoBean applyInfoBean) throws GuangzhouException;

    /**
     * 对申请进行合法性检查
     *
     * @param portInfo 需要检查的申请
     * @throws GuangzhouException
     */
    public void checkPortInfo(PortInfo portInfo) throws GuangzhouException;

    /**
     * 对附件的合法性进行检查
     *
     * @param attachmentInfo 需要检查的附件
     * @throws GuangzhouException
     */
    public void checkAttachmentInfo(AttachmentInfo attachmentInfo) throws GuangzhouException;

    /**
     * 对特殊要求的 varchar类型字段的长度进行检查，避免因超过定义长度保存报错，抛出异常
     * 中文的长度要分为2 进行计算
     * @param value
     * @param maxLength
     * @return true表示超长了
     */
    public boolean checkOverlength(String value,int maxLength);
}
