/*
 * Declares the SOAP operation that takes the semicolon-separated client string and returns person
 * HTML or code:description.
 */
package pams.function.liaoning.webservice;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService(targetNamespace = "http://service.webservice.xdja.com/")
public interface LnRequestPowerB {

    /**
     * 返回：人员信息 或错误代码：错误描述
     * 错误信息：1:安全TF卡验证失败；2:手机IMEI验证失败;3:SIM卡IMSI验证失败;6:校验失败，保存信息时出错;7:人员类型异常;5:其它错误
     */
    String clientVerifyStr(@WebParam(name = "in0", targetNamespace = "http://service.webservice.xdja.com/") String in0);
}
