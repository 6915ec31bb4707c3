package pams.function.guangzhou.port.dao;

import com.xdja.pams.common.util.Page;

import java.util.List;

import pams.function.guangzhou.port.bean.PortInfoBean;
import pams.function.guangzhou.port.bean.QueryApplyBean;
import pams.function.guangzhou.port.bean.QueryPortBean;
import pams.function.guangzhou.port.bean.RolePerson;
import pams.function.guangzhou.port.entity.ApplyInfo;
import pams.function.guangzhou.port.entity.AttachmentInfo;
import pams.function.guangzhou.port.entity.PortInfo;

/**
 * 广州特色-开通端口
 *
 */
public interface PortDao {

	/**
	 * 获取开通单
	 * @param applyId
	 * @return
	 */
	ApplyInfo getApplyInfo(String applyId);
	/**
	 * 新增开通单
	 * @param applyInfo
	 * @return
	 */
	String addApplyInfo(ApplyInfo applyInfo);
	/**
	 * 修改开通单
	 * @param applyInfo
	 */
	void updateApplyInfo(ApplyInfo applyInfo);
	/**
	 * 删除开通单
	 * @param applyInfo
	 */
	void deleteApplyInfo(ApplyInfo applyInfo);
	/**
	 * 新增附件信息
	 * @param attachmentInfo
	 * @return
	 */
	String addAttachmentInfo(AttachmentInfo attachmentInfo);
	/**
	 * 修改附件信息
	 * @param attachmentInfo
	 */
	void updateAttachmentInfo(AttachmentInfo attachmentInfo);
	/**
	 * 获取开通单附件
	 * @return
	 */
	AttachmentInfo getAttachmentInfo(String attachmentId);
	/**
	 * 根据开通单id删除附件
	 * @param applyId
	 */
	void deleteAttachmentInfoByApplyId(String applyId);
	/**
	 * 根据开通单id查询附件
	 * @param applyId
	 * @return
	 */
	List<AttachmentInfo> queryAttachmentInfoList(String applyId);
	/**
	 * 新增端口信息
	 * @param portInfo
	 * @return
	 */
	String addPortInfo(PortInfo portInfo);
	/**
	 * 修改端口信息
	 * @param portInfo
	 */
	void updatePortInfo(PortInfo portInfo);
	/**
	 * 根据开通单id删除端口信息
	 * @param applyId
	 */
	void deletePortInfoByApplyId(String applyId);
	/**
	 * 根据开通单id查询端口信息
	 * @param applyId
	 * @return
	 */
	List<PortInfo> queryPortInfoList(String applyId);
	/**
	 * 查询开通单列表
	 * @param queryApplyBean
	 * @return
	 */
	List<ApplyInfo> queryApplyInfoList(QueryApplyBean queryApplyBean,Page page);
	/**
	 * 查询开通端口列表
	 * @param queryPortBean
	 * @return
	 */
	List<PortInfoBean> queryPortInfoBeanList(QueryPortBean queryPortBean,Page page);
	/**
	 * 根据人员ID查询角色列表
	 * @return
	 */
	List<RolePerson> getRolePersonList(String personId);
}
