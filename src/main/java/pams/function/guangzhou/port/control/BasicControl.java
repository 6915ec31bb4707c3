/*
 * Session-scoped controller that serves a fixed list of city names for the port pages.
 */
package pams.function.guangzhou.port.control;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

import pams.function.guangzhou.common.control.CommonControl;

@Controller
@Scope("session")
public class BasicControl extends CommonControl {

    private static Logger log = LoggerFactory.getLogger(BasicControl.class);


    @RequestMapping("/port/portControl/getCityList.do")
    public void getCityList(HttpServletRequest request, HttpServletResponse response) {
        // Returns these 22 names, in this order, as the data of a code "0" ResponseBean. The list
        // is fixed in code and uses no request input.
        String[] cityArray = {
                "省厅","广州","佛山","深圳","东莞","清远","汕头","潮州","揭阳","梅州",
                "河源","韶关","江门","阳江","茂名","湛江","珠海","肇庆","云浮","中山","惠州","汕尾"
        };
        super.writeResponseBeanSuccess(response, log, cityArray);
    }

}
