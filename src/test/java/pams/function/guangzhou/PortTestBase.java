/*
 * Lets the port tests call the port controller's jobs through WebTest's MockMvc helpers. call
 * sends a GET with form parameters and postJson sends a JSON body, and each parses the answer into
 * a JSONObject. apply builds a two-port application under this test's tag, and save posts it to
 * saveApply.do, returning the new id or failing the test when the answer's code is not "0".
 */
package pams.function.guangzhou;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import pams.function.WebTest;

/** Calls of the port jobs as the pages make them; each test tags its applications with a unique app name. */
public abstract class PortTestBase extends WebTest {

    static final String URL = "/port/portControl/";

    /**
     * Set per instance from System.nanoTime; JUnit makes a new instance for each test method, so
     * each test gets its own app name to filter its rows by.
     */
    protected final String tag = "应用" + System.nanoTime();

    /**
     * params are read as name, value pairs by map and sent with the request's session.
     */
    protected JSONObject call(MockHttpSession session, String job, String... params) throws Exception {
        return JSON.parseObject(body(get(URL + job).session(session).params(map(params))));
    }

    protected JSONObject postJson(MockHttpSession session, String job, Object body) throws Exception {
        return JSON.parseObject(body(post(URL + job).session(session).contentType(MediaType.APPLICATION_JSON)
                .content(JSON.toJSONString(body))));
    }

    /** An application of this test's tag with one intranet and one outernet port. */
    protected JSONObject apply(String personName) {
        // fastjson accepts the single-quoted JSON. The template has one intranet port and one
        // outernet port, so a saved application has two ports.
        return JSON.parseObject("{'depName':'广州市公安局','city':'广州','networkTypes':'intranet,outernet','appType':'App',"
                + "'intranetPortList':[{'ip':'10.1.1.1','port':'8080','protocol':'TCP','description':'内网服务'}],"
                + "'outernetPortList':[{'ip':'20.1.1.1','port':'443','protocol':'UDP'}]}")
                .fluentPut("personName", personName).fluentPut("appName", tag);
    }

    /** Saves the application and returns its id. */
    protected String save(MockHttpSession session, JSONObject apply) throws Exception {
        // Any answer whose code is not "0" fails the test, carrying the whole answer in the error.
        JSONObject res = postJson(session, "saveApply.do", apply);
        if (!"0".equals(res.getString("code"))) {
            throw new AssertionError(res);
        }
        return res.getString("data");
    }

    /**
     * Pairs params in order, so ("page", "1", "rows", "10") gives page=1 and rows=10. An odd count
     * makes params[i + 1] throw ArrayIndexOutOfBoundsException.
     */
    private static MultiValueMap<String, String> map(String... params) {
        LinkedMultiValueMap<String, String> map = new LinkedMultiValueMap<>();
        for (int i = 0; i < params.length; i += 2) {
            map.add(params[i], params[i + 1]);
        }
        return map;
    }
}
