/*
 * Stand-in for the platform's BaseControler (com.xdja.pams, not available here): gives each
 * controller the signed-in operator and person before each handler, and the menu a page is
 * opened from (t_menu).
 */
package com.xdja.pams.common.basecontroler;

import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.login.entity.Operator;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.ModelAttribute;

public class BaseControler {

    protected Operator operator;
    protected Person person;
    protected String menuLinkPage;
    protected String menuCode;
    protected String menuName;

    @Autowired
    private BaseDao baseDao;

    @ModelAttribute
    public void initOperator(HttpServletRequest request) {
        operator = (Operator) request.getSession().getAttribute("operator");
        person = operator == null ? null : operator.getPerson();
    }

    /** Sets menuLinkPage, menuCode and menuName from the menu menuId. */
    public void setMenuInfo(HttpServletRequest request, String menuId, String parentId) throws Exception {
        List<Object[]> rows = baseDao.getListBySQL("select link_page, code, name from t_menu where id = ?",
                new Object[] {menuId}, null);
        if (rows.isEmpty()) {
            throw new Exception("菜单不存在:" + menuId);
        }
        menuLinkPage = (String) rows.get(0)[0];
        menuCode = (String) rows.get(0)[1];
        menuName = (String) rows.get(0)[2];
    }
}
