package pams.function.liaoning;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.scms.entity.Device;
import com.xdja.pams.scms.service.DeviceService;
import com.xdja.pams.syms.entity.SystemConfig;
import com.xdja.pams.syms.service.SystemConfigService;

import java.util.Collections;

import org.apache.cxf.transport.servlet.CXFServlet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

import pams.function.WebTest;
import pams.function.liaoning.service.RequestPowerService;

/**
 * Exercises RequestPowerService.clientVerifyStr, which answers an input of the form
 * "x;card;imei;imsi" with a code, a colon and a text, under the values of the system config
 * _B_CheckDeivce. The mode is read before each test and written back after it, and check sets the
 * mode before its call. Devices are inserted straight into t_device for person ln-p1, with card
 * numbers, IMEIs and IMSIs suffixed by runKey so they don't meet rows from earlier runs. One test
 * also sends a SOAP envelope through a CXFServlet at /services/LnRequestPowerB.
 */
public class RequestPowerTest extends WebTest {

    @Autowired
    private RequestPowerService service;
    @Autowired
    private SystemConfigService configs;
    @Autowired
    private DeviceService devices;
    @Autowired
    private BaseDao baseDao;

    /**
     * The mode found before the test; restoreMode writes it back even when the test fails.
     */
    private String saved;
    /**
     * Different for each test instance; appended to card numbers and to every non-null IMEI and
     * IMSI.
     */
    private final String runKey = Long.toString(System.nanoTime());
    /**
     * Counts this instance's inserts so that each device gets its own card number.
     */
    private int deviceCount;

    @Before
    public void saveMode() {
        saved = configs.getValueByCode("_B_CheckDeivce");
    }

    @After
    public void restoreMode() throws Exception {
        mode(saved);
    }

    private void mode(String value) throws Exception {
        // Loads the config row, changes only its value and saves it back through updateBatch.
        SystemConfig config = configs.getByCode("_B_CheckDeivce");
        config.setValue(value);
        configs.updateBatch(Collections.singletonList(config));
    }

    /** A new device of ln-p1 (its card number is returned); values ending in a digit get this run's key. */
    private String device(String type, String imei, String imsi) {
        // The pre-increment makes the first card t<runKey>-1; the card number is also the row id.
        String card = "t" + runKey + "-" + ++deviceCount;
        baseDao.updateBySql("insert into t_device (id, card_no, person_id, type, imei, imsi) values (?, ?, 'ln-p1', ?, ?, ?)",
                new Object[] {card, card, type, key(imei), key(imsi)});
        return card;
    }

    private String key(String value) {
        // Null stays null, so a device can be inserted with no IMEI or IMSI.
        return value == null ? null : value + runKey;
    }

    /** The answer's code for this card, IMEI and IMSI (keyed) under this mode. */
    private String check(String mode, String card, String imei, String imsi) throws Exception {
        mode(mode);
        // Keys the IMEI and IMSI the same way device does, then keeps only the code before the
        // first colon, so "2:手机IMEI验证失败" gives "2".
        return service.clientVerifyStr("x;" + card + ";" + key(imei) + ";" + key(imsi)).split(":")[0];
    }

    @Test
    public void soapCallGivesThePersonPage() throws Exception {
        CXFServlet servlet = new CXFServlet();
        // Initialised on the web application's servlet context, from which it finds the endpoints
        // configured there.
        servlet.init(new MockServletConfig(context.getServletContext()));
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/services/LnRequestPowerB");
        // MockHttpServletRequest does not split the URI itself, so the servlet path and path info
        // are set for CXF to route the call.
        request.setServletPath("/services");
        request.setPathInfo("/LnRequestPowerB");
        request.setContentType("text/xml;charset=UTF-8");
        request.setContent(("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "xmlns:w=\"http://service.webservice.xdja.com/\"><s:Body><w:clientVerifyStr>"
                + "<w:in0>x;89860000000000000002;860000000000002;460000000000002</w:in0>"
                + "</w:clientVerifyStr></s:Body></s:Envelope>").getBytes(UTF_8));
        MockHttpServletResponse response = new MockHttpServletResponse();
        servlet.service(request, response);
        String body = response.getContentAsString(UTF_8);
        // The returned HTML page is escaped inside the XML return element, so the test looks for
        // &lt; and &gt;. Each value is checked as its own li element of class value.
        assertTrue(body, body.contains("<return>0:&lt;html&gt;"));
        for (String shown : new String[] {"王立新", "科长", "刑侦", "沈阳市公安局", "210100"}) {
            assertTrue(shown, body.contains("&lt;li class=\"value\"&gt;" + shown + "&lt;/li&gt;"));
        }
    }

    @Test
    public void badInputUnknownCardAndPersonType() {
        // Fewer than two fields gives 5. An empty or unknown card gives 1. A seeded card whose
        // person has an unexpected type gives 7.
        assertEquals("5:其它错误", service.clientVerifyStr("x"));
        assertEquals("5:其它错误", service.clientVerifyStr("x;"));
        assertEquals("1:安全TF卡验证失败", service.clientVerifyStr("x;;1;1"));
        assertEquals("1:安全TF卡验证失败", service.clientVerifyStr("x;no-such-card;1;1"));
        assertEquals("7:人员类型异常", service.clientVerifyStr("x;89860000000000000003;1;1"));
    }

    @Test
    public void modesThatOnlyCheck() throws Exception {
        // card holds IMEI e and IMSI s, other holds neither, and type2 is a device of type 2
        // holding neither.
        String card = device("1", "e", "s");
        String other = device("1", null, null);
        String type2 = device("2", null, null);
        // Modes 0 and 1 pass with IMEI and IMSI values that no device holds.
        assertEquals("0", check("0", other, "x", "x"));
        assertEquals("0", check("1", other, "x", "x"));
        // 2, 3 and 6 pass only when the card's own device holds the IMEI / IMSI
        assertEquals("0", check("2", card, "e", "x"));
        assertEquals("2", check("2", other, "e", "x"));
        assertEquals("2", check("2", card, "x", "s"));
        // With no IMEI or IMSI fields, and mode 2 still set by the previous check, the answer is
        // code 2 with its text.
        assertEquals("2:手机IMEI验证失败", service.clientVerifyStr("x;" + card));
        // A type 2 device passes mode 2 with any IMEI.
        assertEquals("0", check("2", type2, "x", "x"));
        assertEquals("0", check("3", card, "x", "s"));
        assertEquals("3", check("3", other, "x", "s"));
        assertEquals("3", check("3", card, "e", "x"));
        // Mode 6 needs both values; a missing IMSI fails with code 3.
        assertEquals("0", check("6", card, "e", "s"));
        assertEquals("3", check("6", other, "e", "s"));
        assertEquals("3", check("6", card, "e", "x"));
        // Mode 9 passes a device that holds neither value.
        assertEquals("0", check("9", other, "x", "x"));
    }

    @Test
    public void modes4And5StoreTheFirstImeiOrImsi() throws Exception {
        // Another device of the same person already holds "held" for both values, so the new card
        // cannot take that value.
        device("1", "held", "held");
        String card = device("1", null, null);
        assertEquals("2", check("4", card, "held", "x"));
        // The first new IMEI is stored on the card's empty device, so the same one passes again
        // and a different one, f, fails with 2.
        assertEquals("0", check("4", card, "e", "x"));
        assertEquals("0", check("4", card, "e", "x"));
        assertEquals("2", check("4", card, "f", "x"));
        // Mode 5 repeats this for the IMSI with code 3: a held value fails, the first new one is
        // stored, and a different one fails.
        assertEquals("3", check("5", card, "x", "held"));
        assertEquals("0", check("5", card, "x", "s"));
        assertEquals("0", check("5", card, "x", "s"));
        assertEquals("3", check("5", card, "x", "t"));
        // Reading the device back shows mode 4 stored the IMEI and mode 5 the IMSI.
        Device device = devices.getByCardNO(card);
        assertEquals(key("e"), device.getImei());
        assertEquals(key("s"), device.getImsi());
    }

    @Test
    public void mode7StoresBoth() throws Exception {
        device("1", "held", "held");
        String card = device("1", null, null);
        // An IMSI held elsewhere fails with 3 and an IMEI held elsewhere with 2. The IMSI is still
        // null afterwards, so a failed call leaves s unstored.
        assertEquals("3", check("7", card, "e", "held"));
        assertEquals("2", check("7", card, "held", "s"));
        assertEquals(null, devices.getByCardNO(card).getImsi());
        // Both values are stored in one call, after which either value changed fails with its own
        // code.
        assertEquals("0", check("7", card, "e", "s"));
        Device device = devices.getByCardNO(card);
        assertEquals(key("e"), device.getImei());
        assertEquals(key("s"), device.getImsi());
        assertEquals("0", check("7", card, "e", "s"));
        assertEquals("2", check("7", card, "f", "s"));
        assertEquals("3", check("7", card, "e", "t"));
    }
}
