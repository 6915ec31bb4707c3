/*
 * One-method contract for client verification, called by LnRequestPowerBImpl.
 */
package pams.function.liaoning.service;

public interface RequestPowerService {

    /**
     * 校验客户端（"x;ICCID;IMEI;IMSI"），返回：0:人员信息网页 或 错误代码:错误描述
     */
    String clientVerifyStr(String clientInfo);
}
