/*
 * Stand-in for the platform's sign-in, which is not rebuilt: /login.do?code=<警号> puts an
 * Operator for that existing person into the session attribute "operator".
 */
package com.xdja.pams.login.control;

import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.bims.service.UserManageService;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.login.entity.Operator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class LoginControler {

    @Autowired
    private UserManageService userManageService;

    @RequestMapping("/login.do")
    public void login(HttpServletRequest request, HttpServletResponse response, String code) {
        Person person = userManageService.queryPersonByCode(code);
        if (person == null) {
            response.setStatus(HttpServletResponse.SC_FORBIDDEN);
            Util.writeUtf8Text(response, "未知的人员:" + code);
            return;
        }
        Operator operator = new Operator();
        operator.setPerson(person);
        operator.setLoginIp(request.getRemoteAddr());
        request.getSession().setAttribute("operator", operator);
        Util.writeUtf8Text(response, "已登录:" + person.getName());
    }
}
