/*
 * Extends ApplyInfo with intranet and outernet PortInfo lists and an AttachmentInfo list, so one
 * JSON body can carry an application together with its ports and attachments. PortControl parses
 * the saveApply and saveAudit bodies into it and returns it from getApplyInfo.
 */
package pams.function.guangzhou.port.bean;

import java.util.ArrayList;
import java.util.List;

import pams.function.guangzhou.port.entity.ApplyInfo;
import pams.function.guangzhou.port.entity.AttachmentInfo;
import pams.function.guangzhou.port.entity.PortInfo;

/**
 * 申请单信息及其端口、附件列表
 *
 */
public class ApplyInfoBean extends ApplyInfo {

    /**
     * The lists start empty, so a bean whose setters were never called returns empty lists, not
     * null.
     */
    private List<PortInfo> intranetPortList = new ArrayList<>();
    private List<PortInfo> outernetPortList = new ArrayList<>();
    private List<AttachmentInfo> attachmentList = new ArrayList<>();

    public List<PortInfo> getIntranetPortList() {
        return intranetPortList;
    }

    public void setIntranetPortList(List<PortInfo> intranetPortList) {
        this.intranetPortList = intranetPortList;
    }

    public List<PortInfo> getOuternetPortList() {
        return outernetPortList;
    }

    public void setOuternetPortList(List<PortInfo> outernetPortList) {
        this.outernetPortList = outernetPortList;
    }

    public List<AttachmentInfo> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachmentInfo> attachmentList) {
        this.attachmentList = attachmentList;
    }
}
