package pams.function.guangzhou.port.service;

import com.xdja.pams.common.util.Page;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

import pams.function.guangzhou.common.exception.GuangzhouException;
import pams.function.guangzhou.port.bean.ApplyInfoBean;
import pams.function.guangzhou.port.bean.PortInfoBean;
import pams.function.guangzhou.port.bean.QueryApplyBean;
import pams.function.guangzhou.port.bean.QueryPortBean;
import pams.function.guangzhou.port.entity.ApplyInfo;

/**
 * 端口申请相关操作
 *
 */
public interface PortService {

    /**
     * 申请与申请端口信息的持久化存储
     *
     * @param applyInfoBean 需要保存的认证授权信息
     * @return 是否保存成功标识，如果不为空的话则返回错误信息
     * @throws GuangzhouException
     */
    @Transactional
    public String saveApplyInfoBean(ApplyInfoBean applyInfoBean) throws GuangzhouException;

    /**
     * 根据申请的ID查询并获取ApplyInfoBean对象
     *
     * @param applyId 申请ID
     * @return ApplyInfoBean对象
     */
    public ApplyInfoBean getApplyInfoBean(String applyId);

    /**
     * 获取申请信息列表（从数据库中数据，无加工）
     *
     * @param queryApplyBean
     * @param page
     * @return
     */
    public List<ApplyInfo> queryApplyInfoList(QueryApplyBean queryApplyBean, Page page);

    /**
     * 从数据库中查询出的 端口信息，再次查询出端口对应的终端，拼接字符串，形成端口信息供页面显示
     * orderby设置-____-端口对应的终端信息在页面上显示时就可以按照自己想要的指定顺序（各属性以-分隔，属性大于一个时加上括号）
     * @param queryPortBean
     * @param page
     * @return List<PortInfoBean> 查询后拼装的结果
     */
    public List<PortInfoBean> queryPortInfoBeanList(QueryPortBean queryPortBean, Page page);

    /**
     * 进行操作或保存操作（暂存）
     *
     * @param applyInfoBean
     * @throws GuangzhouException
     */
    public void saveAudit(ApplyInfoBean applyInfoBean) throws GuangzhouException;
}
