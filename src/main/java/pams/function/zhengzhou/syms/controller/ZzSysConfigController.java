/*
 * Backs the system parameter page for two configuration groups. index resolves the menu page and
 * puts theme data in the model. query loads the groups stored under the codes zz_old_pn_config and
 * zz_new_pn_config, sorts each group's children by code, filters them by name and writes them as
 * grid JSON with total and rows. update saves an edited batch and logs the outcome. The controller
 * is session scoped, and update reads the logged-in Operator from the session attribute operator.
 */
package pams.function.zhengzhou.syms.controller;

import com.alibaba.fastjson.JSON;
import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.common.basecontroler.BaseControler;
import com.xdja.pams.common.bean.PageParam;
import com.xdja.pams.common.util.MessageManager;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.login.entity.Operator;
import com.xdja.pams.logms.service.SystemLogService;
import com.xdja.pams.syms.entity.SystemConfig;
import com.xdja.pams.syms.service.SystemConfigService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

import pams.function.zhengzhou.syms.bean.ZzInfoUpdateBean;

@Controller
@Scope("session")
@RequestMapping("syms/zzsysconfigcontroller")
public class ZzSysConfigController extends BaseControler {
    private static final Logger log = LoggerFactory
            .getLogger(ZzSysConfigController.class);

    @Autowired
    private SystemConfigService systemConfigService;

    @Autowired
    private ResourceBundleMessageSource message;

    @Autowired
    private SystemLogService systemLogService;

    /**
     * 系统参数管理首页
     */
    @RequestMapping(value = {"/index.do"})
    public String index(HttpServletRequest request, PageParam page, HttpServletResponse response, ModelMap map) {
        // The error view is the fallback: it is replaced by the menu page only after setMenuInfo
        // succeeds, so a later failure still returns the menu page, with errMsg set.
        String sendUrl = "error/error";
        try {
            setMenuInfo(request, page.getMenuId(), page.getParentId());
            sendUrl = super.menuLinkPage;

            // 系统主题
            SystemConfig sysCfgTheme = this.systemConfigService
                    .getByCode("systemTheme");
            // The systemTheme entry is optional, while theme always comes from the logged-in
            // person.
            if (sysCfgTheme != null) {
                map.put("sysCfgTheme", sysCfgTheme);
            }
            String theme = this.operator.getPerson().getTheme();
            map.put("theme", theme);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            map.put("errMsg", MessageManager.getProMessage(this.message, "common.error.exception"));
        }
        return sendUrl;
    }

    @RequestMapping(value = {"/query.do"})
    public void query(HttpServletResponse response, String name) {
        List<SystemConfig> list = new ArrayList<SystemConfig>();

        SystemConfig oldConfig = systemConfigService.getByCode("zz_old_pn_config");
        SystemConfig newConfig = systemConfigService.getByCode("zz_new_pn_config");

        list.add(oldConfig);
        list.add(newConfig);
        try {
            // Sorts each group's children in place by code, ascending, by comparing every pair and
            // swapping those out of order; codes c, a, b become a, b, c. A failure is only logged,
            // and the rows are still built from whatever order remains.
            for (SystemConfig pSC : list) {
                List<SystemConfig> children = pSC.getcSystemConfig();
                for (int i = 0; i < children.size(); i++) {
                    for (int j = i + 1; j < children.size(); j++) {
                        if (children.get(i).getCode().compareTo(children.get(j).getCode()) > 0) {
                            SystemConfig temp = children.get(i);
                            children.set(i, children.get(j));
                            children.set(j, temp);
                        }
                    }
                }
            }

        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();
        for (SystemConfig pSC : list) {
            String id = "";
            List<SystemConfig> listMatch = null;
            // An empty name, or a group without a name, keeps every child. Otherwise the whole
            // group is kept when its own name or any child's name contains the text, and it is
            // skipped when nothing matches.
            if (Util.varCheckEmp(name) || pSC.getName() == null) {
                listMatch = pSC.getcSystemConfig();
            } else {

                if (pSC.getName().contains(name)) {
                    id = pSC.getId();
                } else {
                    for (SystemConfig cSC : pSC.getcSystemConfig()) {
                        if (cSC.getName().contains(name)) {
                            id = pSC.getId();
                            break;
                        }

                    }
                }
                if (!Util.varCheckEmp(id)) {
                    // A matched group is fetched again by id, and its children are taken from that
                    // result rather than from the list sorted above.
                    listMatch = this.systemConfigService.getById(id)
                            .getcSystemConfig();
                }
            }
            if (null != listMatch) {
                for (SystemConfig cSC : listMatch) {
                    // Each row names its group, uses the group id as type, and carries a
                    // validatebox editor limiting the value to 0 to 128 characters.
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", cSC.getId());
                    map.put("name", cSC.getName());
                    map.put("code", cSC.getCode());
                    map.put("value", cSC.getValue());
                    map.put("note", cSC.getNote());
                    map.put("group", pSC.getName());
                    Map<String, Object> editor = new HashMap<>();
                    editor.put("type", "validatebox");
                    Map<String, Object> options = new HashMap<>();
                    options.put("validType", "length[0,128]");
                    editor.put("options", options);
                    map.put("editor", editor);
                    map.put("type", pSC.getId());
                    listmap.add(map);
                }
            }
        }
        Map<String, Object> map = new HashMap<>();
        // total equals the number of rows, so the whole filtered set is sent in one reply.
        map.put("total", listmap.size());
        map.put("rows", listmap);

        Util.writeUtf8JSON(response, Util.toJsonStr(map));
    }

    @RequestMapping({"/update.do"})
    public void update(@RequestBody String json, HttpServletRequest request, HttpServletResponse response) {
        // The body is parsed with fastjson into a bean whose systemConfigList holds the entries to
        // save.
        ZzInfoUpdateBean zzInfoUpdateBean = JSON.parseObject(json, ZzInfoUpdateBean.class);
        List<SystemConfig> list = zzInfoUpdateBean.getSystemConfigList();
        HttpSession session = request.getSession();
        Operator operator = (Operator) session.getAttribute("operator");
        Person person = operator.getPerson();
        Map<String, String> map = new HashMap<>();
        try {
            this.systemConfigService.updateBatch(list);
            map.put("flag", "1");
            map.put("message", "修改成功");
        } catch (Exception e) {
            // A fresh map drops the success entries, so the reply holds flag 0 and the exception
            // message.
            map = new HashMap<>();
            map.put("flag", "0");
            map.put("message", e.getMessage());
        }

        // The log records operation type 3 and the flag as its result, 1 for success and 0 for
        // failure, and is written in both cases before the reply.
        this.systemLogService.saveOperateLog(person
                        .getCode(), person.getName(), person
                        .getDepartment().getCode(), person.getDepartment()
                        .getName(), operator.getLoginIp(), 3, Integer
                        .parseInt(map.get("flag")), "", "", "",
                this.menuCode, this.menuName);

        Util.writeUtf8JSON(response, Util.toJsonStr(map));
    }
}
