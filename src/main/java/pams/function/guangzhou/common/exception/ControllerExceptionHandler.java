/*
 * Turns exceptions thrown from controller handlers into a JSON ResponseBean with ErrorCode "1" and
 * the exception message as data, written as UTF-8 to the response. Spring picks the handler with
 * the closest matching exception type. GuangzhouException and its subclasses therefore reach the
 * first method, and every other Exception reaches the second. The two methods differ only in their
 * log text.
 */
package pams.function.guangzhou.common.exception;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;

import pams.function.guangzhou.common.bean.ErrorCode;
import pams.function.guangzhou.common.bean.ResponseBean;

/**
 * Controller异常处理器
 *
 */
@ControllerAdvice
public class ControllerExceptionHandler {

    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * 自定义异常捕获
     * @param response
     * @param exception
     */
    @ExceptionHandler(GuangzhouException.class)
    public void handleException(HttpServletResponse response, GuangzhouException exception) {
        ResponseBean<String> responseBean = new ResponseBean<>();
        // An exception without a message gives null data, so the client sees only the failure
        // code.
        responseBean.setData(exception.getMessage());
        responseBean.setCode(ErrorCode.CODE_1);

        String responseJson = JSON.toJSONString(responseBean);
        response.setContentType("application/json;charset=UTF-8");
        logger.error("接口调用失败:{}", exception.getMessage());
        try {
            response.getOutputStream().write(responseJson.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // If the body cannot be written, the failure is only logged and nothing else is sent.
            logger.error("向客户端返回数据失败", e);
        }
    }

    /**
     * 未知的异常捕获
     * @param response
     * @param exception
     */
    @ExceptionHandler(Exception.class)
    public void handleException(HttpServletResponse response, Exception exception) {
        ResponseBean<String> responseBean = new ResponseBean<>();
        responseBean.setData(exception.getMessage());
        responseBean.setCode(ErrorCode.CODE_1);

        String responseJson = JSON.toJSONString(responseBean);
        response.setContentType("application/json;charset=UTF-8");
        logger.error("系统内部错误{}", exception.getMessage());
        try {
            response.getOutputStream().write(responseJson.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            logger.error("未知异常,向客户端返回数据失败", e);
        }
    }

}
