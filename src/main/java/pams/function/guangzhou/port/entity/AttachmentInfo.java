/*
 * JPA entity for table t_port_attachment, one row per uploaded file, tied to an application
 * through applyId. Its key is the id that FileServiceImpl.uploadFile returns, and downloadFile
 * rebuilds the file's disk path from that key plus the extension of attachmentName.
 */
package pams.function.guangzhou.port.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 申请中的附件信息
 *
 */
@Entity
@Table(name = "t_port_attachment")
public class AttachmentInfo implements Serializable {

    private static final long serialVersionUID = -1L;

    /**
     * Holds the "<yyyy-MM-dd>_<uuid>" string from uploadFile; downloadFile splits it on "_" to
     * find the folder and file.
     */
    @Id
    @Column(name = "attachment_id", length = 64)
    private String attachmentId;// 授权文件主键。前半部分为上传时日期(yyyy-MM-dd），后半部分为uuid文件名

    @Column(name = "apply_id", length = 64)
    private String applyId;// 申请id

    /**
     * The extension of this name is appended to the stored path on download, so it must match the
     * uploaded file's extension or the file is not found.
     */
    @Column(name = "attachment_name", length = 256)
    private String attachmentName;// 上传的时候的文件名简称(不含路径)

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

}
