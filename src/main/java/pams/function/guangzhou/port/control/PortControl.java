/*
 * Session-scoped controller for port applications. Five methods return view names for the approval
 * list, apply list, start-apply, detail and port list pages; the rest exchange JSON through
 * CommonControl. Save and audit read the request body with getRequestBean and call PortService.
 * Queries bind form parameters, build a Page from page and pageSize, and return the rows with the
 * total read from that Page after the service call. Application and port queries are tied to the
 * current person, whose id comes from the inherited person field after forgePerson has run, so
 * that call must come first.
 */
package pams.function.guangzhou.port.control;

import com.alibaba.fastjson.JSON;
import com.xdja.pams.common.util.Page;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

import pams.function.guangzhou.common.bean.PageResponseBean;
import pams.function.guangzhou.common.control.CommonControl;
import pams.function.guangzhou.common.exception.GuangzhouException;
import pams.function.guangzhou.port.bean.ApplyInfoBean;
import pams.function.guangzhou.port.bean.PortInfoBean;
import pams.function.guangzhou.port.bean.QueryApplyBean;
import pams.function.guangzhou.port.bean.QueryPortBean;
import pams.function.guangzhou.port.entity.ApplyInfo;
import pams.function.guangzhou.port.service.PortService;

@Controller
@Scope("session")
public class PortControl extends CommonControl {

    @Autowired
    private PortService portService;

    private static Logger log = LoggerFactory.getLogger(PortControl.class);


    /**
     * 审批列表页面
     * @return
     */
    @RequestMapping("/port/portControl/approvalList.do")
    public String approvalList() {
        // Returns a view name for the view resolver instead of writing a body.
        return "port/default/approvalList";
    }

    /**
     * 申请列表页面
     * @return
     */
    @RequestMapping("/port/portControl/applyList.do")
    public String applyList() {
        return "port/default/applyList";
    }

    /**
     * 开始申请页面
     * @return
     */
    @RequestMapping("/port/portControl/startApply.do")
    public String startApply() {
        return "port/default/startApply";
    }

    /**
     * 查看申请单信息页面
     * @return
     */
    @RequestMapping("/port/portControl/applyInfo.do")
    public String applyInfo() {
        return "port/default/applyInfo";
    }

    /**
     * 端口列表查询页面
     * @return
     */
    @RequestMapping("/port/portControl/portList.do")
    public String portList(){
        return "port/default/portList";
    }


    /**
     * 保存申请单
     * @param request
     * @param response
     */
    @RequestMapping("/port/portControl/saveApply.do")
    public void saveApply(HttpServletRequest request, HttpServletResponse response) {

        ApplyInfoBean applyInfoBean = null;
        try {
            // getRequestBean also runs forgePerson, so person is set before it is read on the
            // creatorId line below.
            applyInfoBean = super.getRequestBean(request, log, ApplyInfoBean.class);
        } catch (IOException e) {
            log.error("获取入参失败", e);
            super.writeResponseBeanWrong(response, log, e.getMessage());
            return;
        }

        // The creator comes from the current person and overrides any creatorId sent in the body.
        applyInfoBean.setCreatorId(super.person.getId());
        String applyId = null;
        try{
            applyId = portService.saveApplyInfoBean(applyInfoBean);
        } catch (GuangzhouException e) {
            log.error("保存申请单失败", e);
            super.writeResponseBeanWrong(response, log, e.getMessage());
            return;
        }
        log.debug("保存的申请单id为:{}", applyId);
        super.writeResponseBeanSuccess(response, log, applyId);
    }

    /**
     * 获取申请单详细信息
     * @param request
     * @param response
     * @param applyInfoBean
     */
    @RequestMapping("/port/portControl/getApplyInfo.do")
    public void getApplyInfo(HttpServletRequest request, HttpServletResponse response, ApplyInfoBean applyInfoBean) {

        // This endpoint must call forgePerson itself because its bean comes from form parameters,
        // not from getRequestBean.
        super.forgePerson(request);

        log.debug("getApplyInfo(), 入参applyInfoBean:{}", JSON.toJSONString(applyInfoBean));

        // Only applyId from the bound bean is used for the lookup.
        ApplyInfoBean applyInfoBeanResult = portService.getApplyInfoBean(applyInfoBean.getApplyId());
        super.writeResponseBeanSuccess(response, log, applyInfoBeanResult);
    }

    /**
     * 获取申请单列表,用于申请列表页面的查询
     * @param request
     * @param response
     * @param queryApplyBean
     */
    @RequestMapping("/port/portControl/getApplyList.do")
    public void getApplyList(HttpServletRequest request, HttpServletResponse response, QueryApplyBean queryApplyBean) {

        super.forgePerson(request);

        if (queryApplyBean == null) {
            queryApplyBean = new QueryApplyBean();
        }

        // Replaces any creatorId the client sent with the current person's id.
        queryApplyBean.setCreatorId(super.person.getId());

        log.debug("getApplyList(), queryApplyBean:{}", JSON.toJSONString(queryApplyBean));

        // page and pageSize come straight from the query bean. The Page is passed to the service
        // and its total is read afterwards, so the count reflects what that query stored in it.
        Page page = new Page(queryApplyBean.getPage(), queryApplyBean.getPageSize());
        List<ApplyInfo> applyInfoList = portService.queryApplyInfoList(queryApplyBean, page);

        PageResponseBean pageResponseBean = new PageResponseBean();
        pageResponseBean.setTotal(page.getTotal());
        pageResponseBean.setRows(applyInfoList);
        super.writePageResponseBeanSuccess(response, log, pageResponseBean);
    }

    /**
     * 获取申请单列表,用于审核列表页面的查询
     * @param request
     * @param response
     * @param queryApplyBean
     */
    @RequestMapping("/port/portControl/getAuditList.do")
    public void getAuditList(HttpServletRequest request, HttpServletResponse response, QueryApplyBean queryApplyBean) {

        super.forgePerson(request);

        // No creatorId is set here, so the filter is whatever the client bound, unlike
        // getApplyList, which pins it to the current person.
        log.debug("getAuditList(), queryApplyBean:{}", JSON.toJSONString(queryApplyBean));

        Page page = new Page(queryApplyBean.getPage(), queryApplyBean.getPageSize());

        List<ApplyInfo> applyInfoBeanList = portService.queryApplyInfoList(queryApplyBean, page);

        PageResponseBean pageResponseBean = new PageResponseBean();
        pageResponseBean.setTotal(page.getTotal());
        pageResponseBean.setRows(applyInfoBeanList);
        super.writePageResponseBeanSuccess(response, log, pageResponseBean);
    }

    /**
     * 获取端口列表
     * @param request
     * @param response
     * @param queryPortBean
     */
    @RequestMapping("/port/portControl/getPortList.do")
    public void getPortList(HttpServletRequest request, HttpServletResponse response, QueryPortBean queryPortBean) {
        super.forgePerson(request);

        if (queryPortBean == null) {
            queryPortBean = new QueryPortBean();
        }

        // As in getApplyList, the current person's id replaces any creatorId from the request.
        queryPortBean.setCreatorId(super.person.getId());

        log.debug("getPortList(), queryPortBean:{}", JSON.toJSONString(queryPortBean));

        Page page = new Page(queryPortBean.getPage(), queryPortBean.getPageSize());
        List<PortInfoBean> portInfoBeanList = portService.queryPortInfoBeanList(queryPortBean, page);

        PageResponseBean pageResponseBean = new PageResponseBean();
        pageResponseBean.setTotal(page.getTotal());
        pageResponseBean.setRows(portInfoBeanList);
        super.writePageResponseBeanSuccess(response, log, pageResponseBean);
    }

    /**
     * 保存审核信息
     * @param request
     * @param response
     */
    @RequestMapping("/port/portControl/saveAudit.do")
    public void saveAudit(HttpServletRequest request, HttpServletResponse response) {

        ApplyInfoBean applyInfoBean = null;
        try {
            applyInfoBean = super.getRequestBean(request, log, ApplyInfoBean.class);
        } catch (IOException e) {
            log.error("获取入参失败", e);
            super.writeResponseBeanWrong(response, log, e.getMessage());
            return;
        }
        try {
            // No creatorId is set on the audit body; it goes to the service exactly as parsed.
            portService.saveAudit(applyInfoBean);
        } catch (GuangzhouException e) {
            log.error("审批申请单失败", e);
            super.writeResponseBeanWrong(response, log, e.getMessage());
            return;
        }

        // Success carries null data, so only the code "0" signals the outcome.
        super.writeResponseBeanSuccess(response, log, null);
    }

}
