/*
 * Exercises the port-application endpoints end to end through MockMvc, with sessions signed in as
 * gz001, gz002 and gz003. PortTestBase supplies the helpers: apply builds a sample application,
 * save stores one and returns its id, call and postJson hit an endpoint and parse its JSON, and
 * URL and tag give the base path and a filter value. Counts filter on appName equal to tag, so
 * they cover only the applications each test saves. Replies carry code "0" on success and "1" with
 * a message in data on failure.
 */
package pams.function.guangzhou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

/** One test a job of /port/portControl/, through the dispatcher as the program joins it. */
public class PortJobsTest extends PortTestBase {

    /**
     * Checks that the city list includes 广州 and that each listed page name forwards to the JSP of
     * the same name under views/port/default.
     */
    @Test
    public void cityListAndPages() throws Exception {
        MockHttpSession session = signIn("gz001");
        assertTrue(call(session, "getCityList.do").getJSONArray("data").contains("广州"));
        for (String page : new String[] {"approvalList", "applyList", "startApply", "applyInfo", "portList"}) {
            mvc.perform(get(URL + page + ".do").session(session)).andExpect(forwardedUrl("/WEB-INF/views/port/default/" + page + ".jsp"));
        }
    }

    /**
     * Uploads a file, attaches its id to a new application, reads the application back, downloads
     * the file and saves again with the old id.
     */
    @Test
    public void uploadSaveShowDownloadAndSaveAgain() throws Exception {
        MockHttpSession session = signIn("gz001");
        byte[] content = "端口申请附件".getBytes(StandardCharsets.UTF_8);
        // The upload reply's data is the new attachment id, which the apply body then references
        // by attachmentId.
        String attachmentId = JSON.parseObject(body(multipart(URL + "uploadFile.do")
                .file(new MockMultipartFile("multipartFile", "说明.txt", "text/plain", content)).session(session))).getString("data");

        JSONObject apply = apply("张三");
        apply.put("attachmentList", JSON.parseArray("[{'attachmentId':'" + attachmentId + "','attachmentName':'说明.txt'}]"));
        String applyId = save(session, apply);

        JSONObject info = call(session, "getApplyInfo.do", "applyId", applyId).getJSONObject("data");
        assertEquals("张三", info.getString("personName"));
        // gz-person-1 is the person id of gz001, the signed-in saver.
        assertEquals("gz-person-1", info.getString("creatorId"));
        // A new application starts at audit status 0.
        assertEquals(0, info.getIntValue("auditStatus"));
        assertEquals("内网服务", info.getJSONArray("intranetPortList").getJSONObject(0).getString("description"));
        assertEquals("outernet", info.getJSONArray("outernetPortList").getJSONObject(0).getString("type"));
        assertEquals("说明.txt", info.getJSONArray("attachmentList").getJSONObject(0).getString("attachmentName"));

        MockHttpServletResponse download = mvc.perform(get(URL + "downloadFile.do").param("attachmentId", attachmentId)
                .session(session)).andReturn().getResponse();
        assertArrayEquals(content, download.getContentAsByteArray());
        // The filename in Content-Disposition is URL-encoded as UTF-8, so 说明.txt arrives as
        // percent escapes.
        assertEquals("attachment;filename=" + URLEncoder.encode("说明.txt", "UTF-8"), download.getHeader("Content-Disposition"));

        // saving again with the id replaces the application, its ports and attachment
        apply.put("applyId", applyId);
        apply.put("personName", "张三丰");
        String newId = save(session, apply);
        // The old id now finds nothing, and the new one holds one intranet port and one
        // attachment, not doubled copies.
        assertNull(call(session, "getApplyInfo.do", "applyId", applyId).get("data"));
        info = call(session, "getApplyInfo.do", "applyId", newId).getJSONObject("data");
        assertEquals("张三丰", info.getString("personName"));
        assertEquals(1, info.getJSONArray("intranetPortList").size());
        assertEquals(1, info.getJSONArray("attachmentList").size());
    }

    /**
     * gz001 saves three applications and gz002 one, so gz001's own list totals 3 and the audit
     * list 4.
     */
    @Test
    public void applyListIsTheCreatorsFilteredAndPaged() throws Exception {
        MockHttpSession zhang = signIn("gz001");
        save(zhang, apply("张三"));
        save(zhang, apply("张三"));
        save(zhang, apply("赵六"));
        save(signIn("gz002"), apply("李四"));

        JSONObject page = call(zhang, "getApplyList.do", "appName", tag, "pageSize", "2");
        assertEquals(3, page.getIntValue("total"));
        // With pageSize 2, the first page holds 2 rows and page 2 the remaining 1 of 3.
        assertEquals(2, page.getJSONArray("rows").size());
        assertEquals(1, call(zhang, "getApplyList.do", "appName", tag, "page", "2", "pageSize", "2").getJSONArray("rows").size());
        // A partial name, 赵, matches only 赵六; all three are still at status 0, so status 1 finds
        // none, and status 0 with depName 广州 finds all three.
        assertEquals(1, call(zhang, "getApplyList.do", "appName", tag, "personName", "赵").getIntValue("total"));
        assertEquals(0, call(zhang, "getApplyList.do", "appName", tag, "auditStatus", "1").getIntValue("total"));
        assertEquals(3, call(zhang, "getApplyList.do", "appName", tag, "auditStatus", "0", "depName", "广州").getIntValue("total"));
        // the audit list shows every creator's
        assertEquals(4, call(zhang, "getAuditList.do", "appName", tag).getIntValue("total"));
    }

    /**
     * gz003 refuses first; passing then needs a mapped IP and port on the ports, and a passed
     * application can't be audited again.
     */
    @Test
    public void auditPassesOnceAndRefuses() throws Exception {
        MockHttpSession session = signIn("gz003");
        String applyId = save(signIn("gz001"), apply("张三"));
        // The audit body is the application itself plus the id, the new status and the opinion.
        JSONObject audit = apply("张三").fluentPut("applyId", applyId).fluentPut("auditStatus", 2).fluentPut("kxcAuditOpinion", "资料不全");
        assertEquals("0", postJson(session, "saveAudit.do", audit).getString("code"));
        assertEquals(2, call(session, "getApplyInfo.do", "applyId", applyId).getJSONObject("data").getIntValue("auditStatus"));

        audit.put("auditStatus", 1);
        assertEquals("映射ip地址不能为空", postJson(session, "saveAudit.do", audit).getString("data"));
        // Filling mapIp and mapPort on the first port of both lists is enough for the pass below.
        for (String list : new String[] {"intranetPortList", "outernetPortList"}) {
            audit.getJSONArray(list).getJSONObject(0).fluentPut("mapIp", "30.1.1.1").fluentPut("mapPort", "18080");
        }
        audit.put("kxcAuditOpinion", "同意");
        assertEquals("0", postJson(session, "saveAudit.do", audit).getString("code"));
        JSONObject info = call(session, "getApplyInfo.do", "applyId", applyId).getJSONObject("data");
        assertEquals(1, info.getIntValue("auditStatus"));
        assertEquals("同意", info.getString("kxcAuditOpinion"));
        // The pass stamps a positive audit time and keeps the submitted mapped port.
        assertTrue(info.getLongValue("auditTime") > 0);
        assertEquals("18080", info.getJSONArray("outernetPortList").getJSONObject(0).getString("mapPort"));

        JSONObject again = postJson(session, "saveAudit.do", audit);
        assertEquals("1", again.getString("code"));
        assertEquals("申请单已通过审批，无需再次审批", again.getString("data"));
    }

    /**
     * Each of the two saved applications yields two port rows, so gz001 sees 2 of its own and
     * gz003 sees all 4.
     */
    @Test
    public void portListIsTheOwnOrAllForAProvinceManager() throws Exception {
        String own = save(signIn("gz001"), apply("张三"));
        save(signIn("gz002"), apply("李四"));
        JSONObject mine = call(signIn("gz001"), "getPortList.do", "appName", tag);
        assertEquals(2, mine.getIntValue("total"));
        for (Object row : mine.getJSONArray("rows")) {
            assertEquals(own, ((JSONObject) row).getString("applyId"));
            assertEquals(tag, ((JSONObject) row).getString("appName"));
        }
        // a person id in the request changes no one's identity
        assertEquals(2, call(signIn("gz001"), "getPortList.do", "appName", tag, "forgePersonId", "gz-person-3").getIntValue("total"));
        // gz003 holds role 5, the province manager
        assertEquals(4, call(signIn("gz003"), "getPortList.do", "appName", tag).getIntValue("total"));
        // The protocol, city and ip filters together still match 2 of those 4 rows.
        assertEquals(2, call(signIn("gz003"), "getPortList.do", "appName", tag, "protocol", "UDP", "city", "广州",
                "ip", "20.1").getJSONArray("rows").size());
    }

    /**
     * A blank person name is refused with code 1 and its message, and a session without an
     * operator also gets code 1.
     */
    @Test
    public void errorsAnswerCodeOne() throws Exception {
        MockHttpServletResponse reply = mvc.perform(post(URL + "saveApply.do").session(signIn("gz001"))
                .contentType(MediaType.APPLICATION_JSON).content(apply("").toJSONString())).andReturn().getResponse();
        // the reply declares the charset its bytes are in
        assertEquals("application/json;charset=UTF-8", reply.getContentType());
        JSONObject res = JSON.parseObject(reply.getContentAsString());
        assertEquals("1", res.getString("code"));
        assertEquals("申请人不能为空", res.getString("data"));
        // without sign-in the handler fails and the exception handler answers
        assertEquals("1", call(new MockHttpSession(), "getApplyList.do").getString("code"));
    }
}
