/*
 * Shared base for the JSON controllers. getRequestBean reads a request body as UTF-8 JSON into a
 * bean and then calls forgePerson. The write methods serialize a result with fastjson and write it
 * as UTF-8 bytes to the response output stream. ResponseBean replies wrap the data with ErrorCode
 * "0" or "1", while page replies are written as the PageResponseBean itself. Subclasses read the
 * inherited person field after getRequestBean or forgePerson, so one of those must run first when
 * the forged identity is wanted.
 */
package pams.function.guangzhou.common.control;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.common.basecontroler.BaseControler;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pams.function.guangzhou.common.bean.ErrorCode;
import pams.function.guangzhou.common.bean.PageResponseBean;
import pams.function.guangzhou.common.bean.ResponseBean;

public class CommonControl extends BaseControler {

    /**
     * Used by logObject when the caller passes a null logger, and used for every output-stream
     * write failure whatever logger the caller gave.
     */
    private static Logger log = LoggerFactory.getLogger(CommonControl.class);

    /**
     * 打印对象
     * @param logger 你自己定的logger
     * @param objectName 对象名字
     * @param object 对象
     * @param type 1:入参(从方法内部往外看) 2:出参(从外部用户使用的角度看)
     */
    public void logObject(Logger logger, String objectName, Object object, int type) {

        if(logger == null) {
            logger = log;
        }

        // The Throwable is created only for its stack trace: index 0 is logObject itself, 1 its
        // caller and 2 the caller's caller. Type 1 names the caller and type 2 names one frame
        // further out; any other type leaves both the label and the method prefix empty. The
        // length checks stop a short trace from throwing.
        Throwable ex = new Throwable();
        String  typeName = "";
        String  method = "";

        StackTraceElement[] stackElements = ex.getStackTrace();

        if (type == 1) {
            typeName = "【入参】";
            if (stackElements.length > 1) {
                method = stackElements[1].getMethodName() + "() :: ";
            }
        }
        if (type == 2) {
            typeName = "[出参]";
            if (stackElements.length > 2) {
                method = stackElements[2].getMethodName() + "() :: ";
            }
        }
        String jsonString = JSON.toJSONString(object);
        logger.info(method + typeName + objectName + "的值为 ：" + jsonString);

    }

    /**
     * 从HttpServletRequest中获取requestJsonBean
     * @param request
     * @param logger
     * @param tClass
     * @param <T>
     * @return
     * @throws IOException
     */
    public <T> T getRequestBean(HttpServletRequest request, Logger logger, Class<T> tClass) throws IOException {
        // The whole body is consumed here, so the request input stream cannot be read again
        // afterwards.
        String requestJson = CharStreams.toString(new InputStreamReader(request.getInputStream(), Charsets.UTF_8));
        logger.debug("获取到的请求内容为,requestJson:{}", requestJson);
        // If parsing throws, the forgePerson call below is never reached, so this call leaves
        // person unchanged.
        T t = JSON.parseObject(requestJson, tClass);

        // 保存person
        this.forgePerson(request);

        return t;
    }

    /**
     * 伪造人员，用请求参数中的人员id构造人员信息；仅在以 -Dguangzhou.forgePerson=true 启动时生效
     * @param request
     */
    public void forgePerson(HttpServletRequest request) {
        String forgePersonId = request.getParameter("forgePersonId");
        // Both checks must hold: a non-blank forgePersonId request parameter and the JVM system
        // property guangzhou.forgePerson equal to "true" (Boolean.getBoolean reads system
        // properties, not the request). Otherwise person is left as it was.
        if (StringUtils.isNotBlank(forgePersonId) && Boolean.getBoolean("guangzhou.forgePerson")) {
            super.person = new Person();
            super.person.setId(forgePersonId);
            log.debug("伪造人员，personId:{}", forgePersonId);
        }
    }

    /**
     * 向控制器回写错误信息
     * @param response
     * @param logger
     * @param data
     * @param <T>
     */
    public <T> void writeResponseBeanWrong(HttpServletResponse response, Logger logger, T data) {
        ResponseBean<T> responseBean = new ResponseBean<>();
        responseBean.setData(data);
        responseBean.setCode(ErrorCode.CODE_1);

        String responseJson = JSON.toJSONString(responseBean);
        logger.debug("返回给客户端数据为:{}", responseJson);

        response.setContentType("application/json;charset=UTF-8");
        try {
            response.getOutputStream().write(responseJson.getBytes(Charsets.UTF_8));
        } catch (IOException e) {
            // A write failure is logged with the class logger rather than the caller's and then
            // swallowed, so the method still returns normally.
            log.error("向客户端返回数据失败{}", e.getMessage());
        }
    }

    public <T> void writeResponseBeanSuccess(HttpServletResponse response, Logger logger, T data) {
        ResponseBean<T> responseBean = new ResponseBean<>();
        responseBean.setData(data);
        responseBean.setCode(ErrorCode.CODE_0);

        String responseJson = JSON.toJSONString(responseBean);
        logger.debug("返回给客户端数据为:{}", responseJson);

        response.setContentType("application/json;charset=UTF-8");
        try {
            response.getOutputStream().write(responseJson.getBytes(Charsets.UTF_8));
        } catch (IOException e) {
            log.error("向客户端返回数据失败{}", e.getMessage());
        }
    }

    /**
     * 向控制器回写空的列表分页信息
     * @param response
     * @param logger
     */
    public void writePageResponseBeanWrong(HttpServletResponse response, Logger logger) {

        // Sends an empty page, with total 0 and no rows, through the success path, so the client
        // gets the same shape as a query with no matches.
        PageResponseBean pageResponseBean = new PageResponseBean();
        pageResponseBean.setTotal(0);
        pageResponseBean.setRows(new ArrayList());
        this.writePageResponseBeanSuccess(response, logger, pageResponseBean);
    }

    /**
     * 向控制器回写列表分页信息
     * @param response
     * @param logger
     * @param pageResponseBean 列表分页信息
     */
    public void writePageResponseBeanSuccess(HttpServletResponse response, Logger logger, PageResponseBean pageResponseBean) {

        // The page bean is serialized directly, not wrapped in a ResponseBean, so no ErrorCode is
        // added here.
        String responseJson = JSON.toJSONString(pageResponseBean);
        logger.debug("返回给客户端数据为:{}", responseJson);

        response.setContentType("application/json;charset=UTF-8");
        try {
            response.getOutputStream().write(responseJson.getBytes(Charsets.UTF_8));
        } catch (IOException e) {
            log.error("向客户端返回数据失败{}", e.getMessage());
        }
    }


}
