/*
 * Receives mobile JSON requests for the bind and module-permission workflows and hands each one to
 * a service. Every endpoint has the same shape: parse the POST body into a map, check the required
 * keys, build a bean, call one service method, then write a ResultBean as UTF-8 JSON to the
 * response. Any exception is caught, logged and turned into a failure result with status "0" and
 * the exception's message, including a missing parameter. The HTTP call therefore returns normally
 * either way. All endpoints but authModule run the service call inside a lock on the interned fjId
 * string, so requests for one fjId are serialized across sessions in this JVM.
 */
package pams.function.zhengzhou.fjjg.mobile.control;

import com.xdja.pams.common.basecontroler.BaseControler;
import com.xdja.pams.common.util.Util;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.avalon.framework.parameters.ParameterException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

import pams.function.zhengzhou.fjjg.bean.BindApplyBean;
import pams.function.zhengzhou.fjjg.bean.BindInfoBean;
import pams.function.zhengzhou.fjjg.bean.InputApplyBean;
import pams.function.zhengzhou.fjjg.mobile.bean.ModuleAuthBean;
import pams.function.zhengzhou.fjjg.mobile.bean.ResultBean;
import pams.function.zhengzhou.fjjg.service.BindApplyService;
import pams.function.zhengzhou.fjjg.service.BindInfoService;
import pams.function.zhengzhou.fjjg.service.InputApplyService;
import pams.function.zhengzhou.fjjg.service.ModulePowerService;

/**
 * Session scope gives each HTTP session its own controller instance, while the injected services
 * are shared. The fjId locks below are shared too, because interned strings are JVM-wide.
 */
@Controller
@Scope("session")
public class MobileController extends BaseControler {
	private static final Logger log = LoggerFactory.getLogger(MobileController.class);

	@Autowired
	private BindApplyService bindApplyService;

	@Autowired
	private InputApplyService inputApplyService;

	@Autowired
	private BindInfoService bindInfoService;

	@Autowired
	private ModulePowerService modulePowerService;

	@SuppressWarnings("unchecked")
	@RequestMapping(value = "/fjjg/MobileController/applyBind.do", method = RequestMethod.POST)
	public void applyBind(@RequestBody String reqJson, HttpServletRequest request, HttpServletResponse response) {
		ResultBean result = new ResultBean();
		try {
			// Parses the body as a String-to-String map; a missing key yields null, which the
			// hasText check rejects along with empty or blank values.
			Map<String, String> params = Util.readValue(reqJson, Map.class, String.class, String.class);
			String fjId = params.get("fjId");
			if (!StringUtils.hasText(fjId)) {
				// Thrown so that the catch block below reports it like any other failure, with
				// this text as the response message.
				throw new ParameterException("缺失必要参数");
			}
			// 同一个终端，不允许重复提交申请
			synchronized (fjId.intern()) {
				// intern() returns one canonical String per distinct value, so concurrent requests
				// with equal fjId text lock the same object, and the pending-application check in
				// applyBind cannot interleave between them in this JVM.
				bindApplyService.applyBind(fjId);
			}
			result.setMessage("申请成功");
		} catch (Exception e) {
			log.error("辅警申请绑定异常", e);
			// Failure status is "0"; on success the status stays at whatever ResultBean holds by
			// default.
			result.setStatus("0");
			result.setMessage(e.getMessage());
		}
		// Sits outside the try so that a response is written on both success and failure.
		Util.writeUtf8Text(response, Util.toJsonStr(result));
	}

	@SuppressWarnings("unchecked")
	@RequestMapping(value = "/fjjg/MobileController/applyInput.do", method = RequestMethod.POST)
	public void applyInput(@RequestBody String reqJson, HttpServletRequest request, HttpServletResponse response) {
		ResultBean result = new ResultBean();
		try {
			Map<String, String> params = Util.readValue(reqJson, Map.class, String.class, String.class);
			String fjId = params.get("fjId");
			String moduleId = params.get("moduleId");
			if (!StringUtils.hasText(fjId) || !StringUtils.hasText(moduleId)) {
				throw new ParameterException("缺失必要参数");
			}
			InputApplyBean bean = new InputApplyBean(fjId, moduleId);
			// This is the same interned object applyBind locks on, so a bind request and an input
			// request for one fjId also serialize against each other.
			synchronized (fjId.intern()) {
				inputApplyService.applyInput(bean);
			}
			result.setMessage("申请成功");
		} catch (Exception e) {
			log.error("辅警申请高级权限异常", e);
			result.setStatus("0");
			result.setMessage(e.getMessage());
		}
		Util.writeUtf8Text(response, Util.toJsonStr(result));
	}

	@SuppressWarnings("unchecked")
	@RequestMapping(value = "/fjjg/MobileController/doApplyBind.do", method = RequestMethod.POST)
	public void doApplyBind(@RequestBody String reqJson, HttpServletRequest request, HttpServletResponse response) {
		ResultBean result = new ResultBean();
		try {
			Map<String, String> params = Util.readValue(reqJson, Map.class, String.class, String.class);
			String fjId = params.get("fjId");
			String state = params.get("state");
			if (!StringUtils.hasText(fjId) || !StringUtils.hasText(state)) {
				throw new ParameterException("缺失必要参数");
			}
			// The client's state is passed through unchanged; doApplyBind treats "1" as approval
			// and any other value as rejection.
			BindApplyBean bean = new BindApplyBean(fjId, state);
			synchronized (fjId.intern()) {
				bindApplyService.doApplyBind(bean);
			}
			result.setMessage("操作成功");
		} catch (Exception e) {
			log.error("民警办理绑定申请异常", e);
			result.setStatus("0");
			result.setMessage(e.getMessage());
		}
		Util.writeUtf8Text(response, Util.toJsonStr(result));
	}

	@SuppressWarnings("unchecked")
	@RequestMapping(value = "/fjjg/MobileController/doApplyInput.do", method = RequestMethod.POST)
	public void doApplyInput(@RequestBody String reqJson, HttpServletRequest request, HttpServletResponse response) {
		ResultBean result = new ResultBean();
		try {
			Map<String, String> params = Util.readValue(reqJson, Map.class, String.class, String.class);
			String fjId = params.get("fjId");
			String moduleId = params.get("moduleId");
			String state = params.get("state");
			// Only fjId and state are required; moduleId may be null and is passed on as is.
			if (!StringUtils.hasText(fjId) || !StringUtils.hasText(state)) {
				throw new ParameterException("缺失必要参数");
			}
			InputApplyBean bean = new InputApplyBean(fjId, moduleId, state);
			synchronized (fjId.intern()) {
				inputApplyService.doApplyInput(bean);
			}
			result.setMessage("操作成功");
		} catch (Exception e) {
			log.error("民警办理高级权限申请异常", e);
			result.setStatus("0");
			result.setMessage(e.getMessage());
		}
		Util.writeUtf8Text(response, Util.toJsonStr(result));
	}

	@SuppressWarnings("unchecked")
	@RequestMapping(value = "/fjjg/MobileController/authModule.do", method = RequestMethod.POST)
	public void authModule(@RequestBody String reqJson, HttpServletRequest request, HttpServletResponse response) {
		ResultBean result = new ResultBean();
		try {
			// Read as a generic map because moduleIds arrives as a JSON array, which a
			// String-to-String map cannot hold.
			Map<String, Object> params = Util.readValue(reqJson, Map.class);
			// Converted by string concatenation, so a numeric JSON value such as 42 becomes "42",
			// while an absent key stays null.
			String fjId = params.get("fjId") == null ? null : params.get("fjId") + "";
			// The unchecked cast expects a JSON list; moduleIds is not checked here and may be
			// null.
			List<String> moduleIds = (List<String>) params.get("moduleIds");
			if (!StringUtils.hasText(fjId)) {
				throw new ParameterException("缺失必要参数");
			}
			ModuleAuthBean bean = new ModuleAuthBean(fjId, moduleIds);
			// Called without the per-fjId lock that the other endpoints take.
			modulePowerService.authModule(bean);
			result.setMessage("操作成功");
		} catch (Exception e) {
			log.error("民警发放模块权限异常", e);
			result.setStatus("0");
			result.setMessage(e.getMessage());
		}
		Util.writeUtf8Text(response, Util.toJsonStr(result));
	}

	@SuppressWarnings("unchecked")
	@RequestMapping(value = "/fjjg/MobileController/unBind.do", method = RequestMethod.POST)
	public void unBind(@RequestBody String reqJson, HttpServletRequest request, HttpServletResponse response) {
		ResultBean result = new ResultBean();
		try {
			Map<String, String> params = Util.readValue(reqJson, Map.class, String.class, String.class);
			String fjId = params.get("fjId");
			// mjId is optional here and may be null when passed into the bean.
			String mjId = params.get("mjId");
			if (!StringUtils.hasText(fjId)) {
				throw new ParameterException("缺失必要参数");
			}
			BindInfoBean bean = new BindInfoBean(fjId, mjId);
			synchronized (fjId.intern()) {
				bindInfoService.unBind(bean);
			}
			result.setMessage("操作成功");
		} catch (Exception e) {
			log.error("民警解绑辅警异常", e);
			result.setStatus("0");
			result.setMessage(e.getMessage());
		}
		Util.writeUtf8Text(response, Util.toJsonStr(result));
	}
}
