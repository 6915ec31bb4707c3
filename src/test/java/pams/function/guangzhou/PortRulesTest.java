/*
 * Checks the port application rules by calling the services directly, not the web layer. It covers
 * PortCheckService's save and audit checks, saving through PortService, the date filters of the
 * application and port lists, and how many ports each creator may see. Every failing check is
 * matched on its exact GuangzhouException message through fails, so changing a message text breaks
 * a test. Applications are built from PortTestBase's apply template, and every query filters on
 * this test's tag, so rows left by other runs are not counted.
 */
package pams.function.guangzhou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.util.Page;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import pams.function.guangzhou.common.exception.GuangzhouException;
import pams.function.guangzhou.port.bean.ApplyInfoBean;
import pams.function.guangzhou.port.bean.QueryApplyBean;
import pams.function.guangzhou.port.bean.QueryPortBean;
import pams.function.guangzhou.port.entity.PortInfo;
import pams.function.guangzhou.port.service.PortCheckService;
import pams.function.guangzhou.port.service.PortService;

/** The rules the port jobs rest on: the save and audit checks, the date ranges, the province manager. */
public class PortRulesTest extends PortTestBase {

    @Autowired
    private PortCheckService check;
    @Autowired
    private PortService portService;
    @Autowired
    private BaseDao baseDao;

    /**
     * A body that may throw any checked exception, so the lambdas given to fails can call service
     * methods that declare Exception.
     */
    interface Call {
        void run() throws Exception;
    }

    /**
     * Passes only when the call throws a GuangzhouException with exactly this message. A normal
     * return reaches fail. Any other exception type is not caught here, so it errors the test.
     */
    private static void fails(String message, Call call) throws Exception {
        try {
            call.run();
            // fail throws AssertionError, which the GuangzhouException catch does not take, so it
            // still reaches JUnit even though it sits inside the try.
            fail("expected: " + message);
        } catch (GuangzhouException e) {
            assertEquals(message, e.getMessage());
        }
    }

    /**
     * A fastjson round trip through text, so fluentPut and fluentRemove edits on the template
     * reach the bean's fields and its PortInfo lists.
     */
    private ApplyInfoBean bean(JSONObject apply) {
        return JSON.parseObject(apply.toJSONString(), ApplyInfoBean.class);
    }

    @Test
    public void saveCheck() throws Exception {
        fails("参数不能为空", () -> check.checkSaveApplyInfoBean(null));
        // A depName of one space fails as empty, so whitespace alone counts as missing.
        fails("申请单位不能为空", () -> check.checkSaveApplyInfoBean(bean(apply("张三").fluentPut("depName", " "))));
        fails("网络类型不能为空", () -> check.checkSaveApplyInfoBean(bean(apply("张三").fluentRemove("networkTypes"))));
        // 33 characters is one over the 32 the check allows for personName; the 32-character name
        // further down passes.
        fails("申请人长度超过32", () -> check.checkSaveApplyInfoBean(bean(apply(StringUtils.repeat("张", 33)))));
        fails("申请单位长度超过64", () -> check.checkSaveApplyInfoBean(bean(apply("张三").fluentPut("depName", StringUtils.repeat("局", 65)))));
        // With both port lists empty the check fails, so at least one port is needed across the
        // two lists.
        fails("申请开放端口列表不能为空", () -> check.checkSaveApplyInfoBean(bean(apply("张三")
                .fluentPut("intranetPortList", JSON.parseArray("[]")).fluentPut("outernetPortList", JSON.parseArray("[]")))));
        // The outernet port lacks only its protocol; the template's intranet port has one.
        fails("协议不能为空", () -> check.checkSaveApplyInfoBean(bean(apply("张三")
                .fluentPut("outernetPortList", JSON.parseArray("[{'ip':'1.1.1.1','port':'80'}]")))));
        // A mapIp of 33 characters, one over the 32 allowed for an ip field.
        fails("ip长度不能超过32", () -> check.checkSaveApplyInfoBean(bean(apply("张三")
                .fluentPut("outernetPortList", JSON.parseArray("[{'ip':'1.1.1.1','port':'80','protocol':'TCP','mapIp':'"
                        + StringUtils.repeat("1", 33) + "'}]")))));
        // An attachment that has an id but no name.
        fails("附件的attachmentName不能为空", () -> check.checkSaveApplyInfoBean(bean(apply("张三")
                .fluentPut("attachmentList", JSON.parseArray("[{'attachmentId':'2020-03-05_x'}]")))));
        // one port in either list is enough, and the longest names the checks let through fit their columns
        ApplyInfoBean longest = bean(apply(StringUtils.repeat("张", 32)).fluentPut("intranetPortList", JSON.parseArray("[]"))
                .fluentPut("depName", StringUtils.repeat("局", 64)).fluentPut("applyReason", StringUtils.repeat("因", 500)));
        // Saved straight through the service with a 32-character person, a 64-character department
        // and a 500-character reason, and with only the outernet port left.
        String applyId = portService.saveApplyInfoBean(longest);
        // Reading the application back by the returned id shows the 64-character department came
        // back unchanged.
        assertEquals(longest.getDepName(), portService.getApplyInfoBean(applyId).getDepName());
    }

    @Test
    public void auditCheck() throws Exception {
        // One bean is completed step by step, so each check in turn is the first to fail. This
        // shows the order of the checks: id, status present, status valid, then the mapped ip and
        // the mapped port.
        ApplyInfoBean audit = bean(apply("张三"));
        fails("申请id不能为空", () -> check.checkAuditApplyInfoBean(audit));
        audit.setApplyId("no-such-apply");
        fails("审批状态不能为空", () -> check.checkAuditApplyInfoBean(audit));
        audit.setAuditStatus(3);
        fails("审批状态不合法", () -> check.checkAuditApplyInfoBean(audit));
        audit.setAuditStatus(1);
        // An approval (status 1) needs mapIp and mapPort on each port. The intranet port is
        // completed first, so the next two failures come from the outernet port.
        PortInfo intranet = audit.getIntranetPortList().get(0);
        intranet.setMapIp("30.1.1.1");
        intranet.setMapPort("18080");
        // the outernet ports need their mapped ip and port too
        fails("映射ip地址不能为空", () -> check.checkAuditApplyInfoBean(audit));
        audit.getOuternetPortList().get(0).setMapIp("30.1.1.2");
        fails("映射端口号不能为空", () -> check.checkAuditApplyInfoBean(audit));
        // a refusal needs no ports at all
        ApplyInfoBean refusal = new ApplyInfoBean();
        refusal.setApplyId("no-such-apply");
        refusal.setAuditStatus(2);
        // The check accepts an applyId that no row has. Only saveAudit looks the application up,
        // and it fails with 无效的applyId.
        check.checkAuditApplyInfoBean(refusal);
        fails("无效的applyId", () -> portService.saveAudit(refusal));
    }

    @Test
    public void dateRangesCoverTheirWholeDays() throws Exception {
        // apply_time is set to the last millisecond of 5 March and audit_time to midnight at the
        // start of 6 March. Both values are epoch milliseconds in the default time zone, and they
        // sit on the two edges of a day-wide filter.
        String applyId = save(signIn("gz001"), apply("张三"));
        long applied = DateUtils.parseDate("2020-03-05 23:59:59.999", "yyyy-MM-dd HH:mm:ss.SSS").getTime();
        long audited = DateUtils.parseDate("2020-03-06", "yyyy-MM-dd").getTime();
        baseDao.updateBySql("update t_port_apply set apply_time = ?, audit_time = ? where apply_id = ?",
                new Object[] {applied, audited, applyId});
        // Row 1: an apply range of 5 March to 5 March still finds 23:59:59.999, so an end date
        // covers its whole day; an audit range of 6 March finds midnight. Rows 2 to 5 each move
        // one bound a day past the stored time and find nothing.
        String[][] ranges = { // apply begin, apply end, audit begin, audit end, found
            {"2020-03-05", "2020-03-05", "2020-03-06", "2020-03-06", "1"},
            {"2020-03-06", null, null, null, "0"},
            {null, "2020-03-04", null, null, "0"},
            {null, null, "2020-03-07", null, "0"},
            {null, null, null, "2020-03-05", "0"},
            {"2020/03/07", "x", null, null, "1"}, // a date that does not parse is no filter
        };
        for (String[] range : ranges) {
            QueryApplyBean query = new QueryApplyBean();
            query.setAppName(tag);
            query.setApplyBeginDate(range[0]);
            query.setApplyEndDate(range[1]);
            query.setAuditBeginDate(range[2]);
            query.setAuditEndDate(range[3]);
            // The application list finds one row when the filter matches, and the port list finds
            // two, one for each port of the template.
            assertEquals(String.join(",", range), Integer.parseInt(range[4]), portService.queryApplyInfoList(query, new Page(1, 10)).size());
            QueryPortBean portQuery = new QueryPortBean();
            portQuery.setAppName(tag);
            portQuery.setApplyBeginDate(range[0]);
            portQuery.setApplyEndDate(range[1]);
            portQuery.setAuditBeginDate(range[2]);
            portQuery.setAuditEndDate(range[3]);
            assertEquals(String.join(",", range), 2 * Integer.parseInt(range[4]), portService.queryPortInfoBeanList(portQuery, new Page(1, 10)).size());
        }
    }

    @Test
    public void onlyAProvinceManagerSeesAllPorts() throws Exception {
        // Two applications by two different users give four ports under this tag. The first two
        // persons each see two ports and the third sees all four.
        save(signIn("gz001"), apply("张三"));
        save(signIn("gz002"), apply("李四"));
        String[][] persons = {{"gz-person-1", "2"}, {"gz-person-2", "2"}, {"gz-person-3", "4"}}; // gz002 holds role 3, gz003 role 5
        for (String[] person : persons) {
            QueryPortBean query = new QueryPortBean();
            query.setAppName(tag);
            query.setCreatorId(person[0]);
            Page page = new Page(1, 10);
            portService.queryPortInfoBeanList(query, page);
            // The count comes from the Page's total, which queryPortInfoBeanList fills, not from
            // the rows returned for one page.
            assertEquals(person[0], Integer.parseInt(person[1]), page.getTotal());
        }
    }
}
