/*
 * Tests the push settings page under /syms/zzsysconfigcontroller/. index.do forwards to its JSP
 * with the user's theme, query.do lists the seeded config rows under a name filter, and update.do
 * writes values by row id. The written values are read back through SystemConfigPbService by code.
 */
package pams.function.zhengzhou;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import com.xdja.pams.common.util.Util;
import com.xdja.pams.syms.service.SystemConfigPbService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

import pams.function.WebTest;

/** The push settings page: groups zz_old_pn_config and zz_new_pn_config of the seed data. */
public class ZzSysConfigControllerTest extends WebTest {
	private static final String URL = "/syms/zzsysconfigcontroller/";

	@Autowired
	private SystemConfigPbService systemConfigPbService;

	/** The codes of query.do's rows for that name filter. */
	@SuppressWarnings("unchecked")
	private List<Object> codes(String name) throws Exception {
		// Besides returning the codes, the helper checks that total equals the row count, so each
		// filter here fits in one answer.
		Map<String, Object> result = Util.readValue(body(get(URL + "query.do").param("name", name)), Map.class);
		List<Object> codes = new ArrayList<>();
		for (Map<String, Object> row : (List<Map<String, Object>>) result.get("rows")) {
			codes.add(row.get("code"));
		}
		assertEquals(codes.size(), result.get("total"));
		return codes;
	}

	private String update(String json) throws Exception {
		return body(post(URL + "update.do").session(signIn("zz001")).contentType(MediaType.APPLICATION_JSON).content(json));
	}

	@Test
	public void indexOpensTheMenusPageWithTheTheme() throws Exception {
		mvc.perform(get(URL + "index.do").param("menuId", "zz-menu-pn").session(signIn("zz001")))
				.andExpect(forwardedUrl("/WEB-INF/views/zhengzhou/zzSysConfig.jsp")).andExpect(model().attribute("theme", "blue"));
	}

	@Test
	public void queryListsBothGroupsSortedByCode() throws Exception {
		// The old group comes before the new one although new_ sorts first, so rows are ordered by
		// group and then by code within each group.
		assertEquals(Arrays.asList("old_pn_cache", "old_pn_fjjg_appid", "old_pn_receive_type", "old_pn_url",
				"new_pn_cache", "new_pn_fjjg_appid", "new_pn_receive_type", "new_pn_url"), codes(null));
	}

	@Test
	public void queryKeepsTheGroupMatchedByItsOwnOrAChildsName() throws Exception {
		// A name matching a group or one of its children returns all four of that group's rows; 推送
		// matches both groups, and an unmatched name returns none.
		assertEquals(Arrays.asList("new_pn_cache", "new_pn_fjjg_appid", "new_pn_receive_type", "new_pn_url"), codes("新推送服务"));
		assertEquals(Arrays.asList("old_pn_cache", "old_pn_fjjg_appid", "old_pn_receive_type", "old_pn_url"), codes("旧推送地址"));
		assertEquals(8, codes("推送").size());
		assertEquals(0, codes("没有这个").size());
	}

	@Test
	public void updateStoresTheValuesWhereThePushReadsThem() throws Exception {
		String value = "http://127.0.0.1/" + UUID.randomUUID();
		// Written by row id zz-pn-new-url and read back by code new_pn_url, so both name the same
		// row.
		assertEquals("{\"flag\":\"1\",\"message\":\"修改成功\"}",
				update("{\"systemConfigList\":[{\"id\":\"zz-pn-new-url\",\"value\":\"" + value + "\",\"note\":\"地址\"}]}"));
		assertEquals(value, systemConfigPbService.getValueByCode("new_pn_url"));
		assertEquals(true, body(get(URL + "query.do")).contains("\"value\":\"" + value + "\""));
		// A batch holding one unknown id fails with that id in the message, and new_pn_cache still
		// reads 1 afterwards, not the 9 sent before the unknown entry.
		assertEquals("{\"flag\":\"0\",\"message\":\"系统参数不存在:nobody\"}",
				update("{\"systemConfigList\":[{\"id\":\"zz-pn-new-cache\",\"value\":\"9\"},{\"id\":\"nobody\",\"value\":\"x\"}]}"));
		assertEquals("1", systemConfigPbService.getValueByCode("new_pn_cache"));
	}
}
