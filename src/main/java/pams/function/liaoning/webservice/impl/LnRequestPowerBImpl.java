/*
 * Exposes client verification as a JAX-WS endpoint whose clientVerifyStr passes its argument
 * unchanged to the injected RequestPowerService and returns that reply as is.
 */
package pams.function.liaoning.webservice.impl;

import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pams.function.liaoning.service.RequestPowerService;
import pams.function.liaoning.webservice.LnRequestPowerB;

/**
 * 发布为 /services/LnRequestPowerB（applicationContext.xml 的 jaxws:endpoint）
 */
@Component
@WebService(endpointInterface = "pams.function.liaoning.webservice.LnRequestPowerB",
        targetNamespace = "http://service.webservice.xdja.com/", serviceName = "LnRequestPowerB")
public class LnRequestPowerBImpl implements LnRequestPowerB {

    /**
     * Set by Spring, so the endpoint must run as the Spring-managed instance, or this field stays
     * null.
     */
    @Autowired
    private RequestPowerService requestPowerService;

    @Override
    public String clientVerifyStr(String in0) {
        return requestPowerService.clientVerifyStr(in0);
    }
}
