/*
 * Drives the auxiliary endpoints under /fjjg/MobileController/ with JSON posts, and checks both
 * the exact JSON answers and the rows left in the t_fjjg tables. fj inserts a new person with a
 * random id and, unless the state is null, a bind row to officer zz-mj-1, so each test works on
 * its own rows. The asserts trace bind states 0 (none), 1 (applied) and 2 (bound). The last two
 * tests call the list services and InputApplyServiceImpl.main directly.
 */
package pams.function.zhengzhou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.util.Page;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

import pams.function.WebTest;
import pams.function.zhengzhou.fjjg.bean.BindApplyBean;
import pams.function.zhengzhou.fjjg.bean.InputApplyBean;
import pams.function.zhengzhou.fjjg.service.BindApplyService;
import pams.function.zhengzhou.fjjg.service.InputApplyService;
import pams.function.zhengzhou.fjjg.service.impl.InputApplyServiceImpl;

/** The auxiliaries' calls of MobileController; each test makes its own auxiliaries, assigned to officer zz-mj-1. */
public class MobileControllerTest extends WebTest {
	/**
	 * Answers are compared as whole strings, so field order and text both matter.
	 */
	private static final String OK = "{\"status\":\"1\",\"message\":\"申请成功\"}", DONE = "{\"status\":\"1\",\"message\":\"操作成功\"}";

	@Autowired
	private BaseDao dao;
	@Autowired
	private BindApplyService bindApplyService;
	@Autowired
	private InputApplyService inputApplyService;

	/** A new auxiliary of depId and police kind; with a binding of that state to zz-mj-1 unless state is null. */
	private String fj(String state, String depId, String police) {
		// The random id is also the person's code and the bind row's id.
		String id = "t-" + UUID.randomUUID();
		dao.updateBySql("insert into t_person (id, name, code, mobile, police, dep_id) values (?, '测试辅警', ?, '139', ?, ?)",
				new Object[] {id, id, police, depId});
		if (state != null) {
			dao.updateBySql("insert into t_fjjg_bind_info (id, fj_id, mj_id, state) values (?, ?, 'zz-mj-1', ?)",
					new Object[] {id, id, state});
		}
		return id;
	}

	/**
	 * Department zz-dep-2 and police kind 01.
	 */
	private String fj(String state) {
		return fj(state, "zz-dep-2", "01");
	}

	private String call(String name, String json) throws Exception {
		return body(post("/fjjg/MobileController/" + name).contentType(MediaType.APPLICATION_JSON).content(json));
	}

	private String error(String message) {
		return "{\"status\":\"0\",\"message\":\"" + message + "\"}";
	}

	/**
	 * A null page gives an unpaged list; for a single-column select the asserts compare the rows
	 * as plain values.
	 */
	private List<?> rows(String sql, Object... params) {
		return dao.getListBySQL(sql, params, null);
	}

	private String bindState(String fjId) {
		// The first bind row of the auxiliary; fj makes at most one.
		return (String) rows("select state from t_fjjg_bind_info where fj_id = ?", fjId).get(0);
	}

	private Object inputNum(String fjId, String moduleId) {
		return rows("select input_num from t_fjjg_module_power where fj_id = ? and module_id = ?", fjId, moduleId).get(0);
	}

	@Test
	public void applyBind() throws Exception {
		String fj = fj("0");
		// From state 0 an application moves the bind to 1. A second application is refused while
		// the first is pending, an auxiliary with no bind row is refused, and a missing fjId gives
		// 缺失必要参数.
		assertEquals(OK, call("applyBind.do", "{\"fjId\":\"" + fj + "\"}"));
		assertEquals("1", bindState(fj));
		assertEquals(error("已经提交过申请，请等待民警审批"), call("applyBind.do", "{\"fjId\":\"" + fj + "\"}"));
		assertEquals(error("未分派管辖民警"), call("applyBind.do", "{\"fjId\":\"" + fj(null) + "\"}"));
		assertEquals(error("缺失必要参数"), call("applyBind.do", "{}"));
	}

	@Test
	public void doApplyBindApprovedBindsAndCopiesTheOfficersTypesAndCheckpoints() throws Exception {
		String fj = fj("0");
		// The type 99 is gone after approval and only 01 and 02 remain, so approval replaces the
		// auxiliary's types rather than adding to them.
		dao.updateBySql("insert into t_fjjg_bklx (person_id, bklx) values (?, '99')", new Object[] {fj});
		call("applyBind.do", "{\"fjId\":\"" + fj + "\"}");
		assertEquals(DONE, call("doApplyBind.do", "{\"fjId\":\"" + fj + "\",\"state\":\"1\"}"));
		assertEquals("2", bindState(fj));
		assertEquals(Arrays.asList("01", "02"), rows("select bklx from t_fjjg_bklx where person_id = ? order by bklx", fj));
		assertEquals(Arrays.asList("410100000001", "410100000002"),
				rows("select kkbh from t_fjjg_kkbh where person_id = ? order by kkbh", fj));
	}

	@Test
	public void doApplyBindRefusedGoesBackAndNeedsAPendingApply() throws Exception {
		String fj = fj("0");
		call("applyBind.do", "{\"fjId\":\"" + fj + "\"}");
		// A refusal (state 2) puts the bind back to 0 and marks the application 2. A second answer
		// then finds no pending application and gets 数据异常, while a new application is accepted.
		assertEquals(DONE, call("doApplyBind.do", "{\"fjId\":\"" + fj + "\",\"state\":\"2\"}"));
		assertEquals("0", bindState(fj));
		assertEquals(Arrays.asList("2"), rows("select state from t_fjjg_bind_apply where fj_id = ?", fj));
		assertEquals(error("数据异常"), call("doApplyBind.do", "{\"fjId\":\"" + fj + "\",\"state\":\"1\"}"));
		assertEquals(OK, call("applyBind.do", "{\"fjId\":\"" + fj + "\"}"));
	}

	@Test
	public void applyInputOnlyWhenBound() throws Exception {
		// Only a bound auxiliary (state 2) may ask for input. State 1 and a missing bind row each
		// get their own message, and moduleId is required.
		String json = "{\"fjId\":\"%s\",\"moduleId\":\"zz-module-1\"}", fj = fj("2");
		assertEquals(OK, call("applyInput.do", String.format(json, fj)));
		assertEquals(Arrays.asList("0"), rows("select state from t_fjjg_input_apply where fj_id = ? and mj_id = 'zz-mj-1'", fj));
		assertEquals(error("已经提交过申请，请等待民警审批"), call("applyInput.do", String.format(json, fj)));
		assertEquals(error("辅警还未绑定管辖民警"), call("applyInput.do", String.format(json, fj("1"))));
		assertEquals(error("辅警还未分派管辖民警"), call("applyInput.do", String.format(json, fj(null))));
		assertEquals(error("缺失必要参数"), call("applyInput.do", "{\"fjId\":\"" + fj + "\"}"));
	}

	@Test
	public void doApplyInputAddsTheCountUnlessRefused() throws Exception {
		String fj = fj("2"), apply = "{\"fjId\":\"" + fj + "\",\"moduleId\":\"zz-module-1\"}";
		String answer = "{\"fjId\":\"" + fj + "\",\"moduleId\":\"zz-module-1\",\"state\":\"%s\"}";
		// The count starts at 3. Answer 5 adds 5, giving 8. Answer 2 is a refusal and leaves 8. A
		// third answer with nothing pending gets 数据异常.
		dao.updateBySql("insert into t_fjjg_module_power (id, fj_id, module_id, input_num) values (?, ?, 'zz-module-1', 3)",
				new Object[] {fj, fj});
		call("applyInput.do", apply);
		assertEquals(DONE, call("doApplyInput.do", String.format(answer, "5")));
		assertEquals(8, inputNum(fj, "zz-module-1"));
		call("applyInput.do", apply);
		assertEquals(DONE, call("doApplyInput.do", String.format(answer, "2")));
		assertEquals(8, inputNum(fj, "zz-module-1"));
		assertEquals(error("数据异常"), call("doApplyInput.do", String.format(answer, "5")));
	}

	@Test
	public void authModuleSetsExactlyTheGivenModules() throws Exception {
		String fj = fj("2");
		String insert = "insert into t_fjjg_module_power (id, fj_id, module_id, input_num) values (?, ?, ?, 4)";
		// m1 and m2 start with count 4. Authorising m1 and m3 removes m2, keeps m1 at 4 and adds
		// m3 at 0.
		dao.updateBySql(insert, new Object[] {fj + "-1", fj, "m1"});
		dao.updateBySql(insert, new Object[] {fj + "-2", fj, "m2"});
		assertEquals(DONE, call("authModule.do", "{\"fjId\":\"" + fj + "\",\"moduleIds\":[\"m1\",\"m3\"]}"));
		assertEquals(Arrays.asList("m1", "m3"), rows("select module_id from t_fjjg_module_power where fj_id = ? order by 1", fj));
		assertEquals(4, inputNum(fj, "m1"));
		assertEquals(0, inputNum(fj, "m3"));
		assertEquals(error("缺失必要参数"), call("authModule.do", "{\"moduleIds\":[\"m1\"]}"));
	}

	@Test
	public void unBindLetsTheAuxiliaryApplyAgain() throws Exception {
		String fj = fj("2");
		// The mjId must be the bind's officer; a wrong one, or none, gives 数据异常. The right one
		// sets the state to 0, and applyBind is then accepted again.
		assertEquals(error("数据异常"), call("unBind.do", "{\"fjId\":\"" + fj + "\",\"mjId\":\"zz-fj-1\"}"));
		assertEquals(DONE, call("unBind.do", "{\"fjId\":\"" + fj + "\",\"mjId\":\"zz-mj-1\"}"));
		assertEquals("0", bindState(fj));
		assertEquals(error("数据异常"), call("unBind.do", "{\"fjId\":\"" + fj + "\"}"));
		assertEquals(OK, call("applyBind.do", "{\"fjId\":\"" + fj + "\"}"));
	}

	@Test
	public void getListsKeepTheControlledNewestFirstPaged() throws Exception {
		String dep = "t-" + UUID.randomUUID();
		dao.updateBySql("insert into t_department (id, name) values (?, '测试部门')", new Object[] {dep});
		// Three auxiliaries share a new department, two of kind T1 and one of T2, and a fourth is
		// in zz-dep-2. Each gets a pending bind and input application, created at 1001 to 1004 in
		// list order.
		String older = fj("1", dep, "T1"), newer = fj("1", dep, "T1"), otherPolice = fj("1", dep, "T2"), otherDep = fj("1");
		long time = 1000;
		for (String fj : Arrays.asList(older, newer, otherPolice, otherDep)) {
			time++;
			Object[] values = {fj, fj, time};
			dao.updateBySql("insert into t_fjjg_bind_apply (id, fj_id, mj_id, state, create_time) values (?, ?, 'zz-mj-1', '0', ?)", values);
			dao.updateBySql("insert into t_fjjg_input_apply (id, fj_id, mj_id, module_id, state, create_time)"
					+ " values (?, ?, 'zz-mj-1', 'zz-module-1', '0', ?)", values);
		}
		Page page = new Page(1, 1);
		// Departments "dep,x" and kinds "T1,T3" keep only older and newer. With page size 1, the
		// first page holds newer, the later one, and the total counts both.
		List<BindApplyBean> binds = bindApplyService.getList(new BindApplyBean(), dep + ",x", "T1,T3", page);
		assertEquals(2, page.getTotal());
		BindApplyBean bind = binds.get(0);
		assertEquals(Arrays.asList(newer, "测试辅警", "测试部门", "张建国", "郑州市公安局", "申请绑定"), Arrays.asList(bind.getFjId(),
				bind.getFjName(), bind.getFjDepName(), bind.getMjName(), bind.getMjDepName(), bind.getApplyContent()));
		// Page 2 of size 1 holds older; the total is still 2.
		page = new Page(2, 1);
		List<InputApplyBean> inputs = inputApplyService.getList(new InputApplyBean(), dep, "T1", page);
		assertEquals(Arrays.asList(older, "机动车查询", 2), Arrays.asList(inputs.get(0).getFjId(), inputs.get(0).getApplyContent(), page.getTotal()));
		// With null department, kind and page, only the bean's values narrow the list, to the one
		// row of otherDep.
		assertEquals(1, inputApplyService.getList(new InputApplyBean(otherDep, "zz-module-1"), null, null, null).size());
	}

	@Test
	public void mainPrintsThePushJson() throws Exception {
		// System.out is swapped for a UTF-8 buffer and put back in finally, so a failing main
		// leaves later output unaffected.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			InputApplyServiceImpl.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The content field is itself JSON text, hence the escaped quotes inside the outer JSON.
		assertTrue(printed.toString("UTF-8").startsWith("{\"type\":\"1\",\"content\":\"{\\\"moduleId\\\":\\\"xxxxxxsssssssssssss\\\",\\\"moduleName\\\":\\\"机动车查询\\\""));
	}
}
