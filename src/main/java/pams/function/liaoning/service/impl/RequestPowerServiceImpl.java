/*
 * Verifies a client's reported card and handset identifiers against the registered device and its
 * owner, and answers with a string of the form code:text. clientVerifyStr parses the
 * semicolon-separated input and hands the card number, IMEI and IMSI to checkBindStr. checkBindStr
 * looks up the device and the person, renders the person as an HTML page through transPersonStr
 * and html, and then applies the check mode read from system configuration. Code 0 carries the
 * HTML page and other codes carry an error description. Some modes write a first-seen IMEI or IMSI
 * back to the device record.
 */
package pams.function.liaoning.service.impl;

import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.bims.service.UserManageService;
import com.xdja.pams.common.util.Page;
import com.xdja.pams.scms.bean.QueryForm;
import com.xdja.pams.scms.entity.Device;
import com.xdja.pams.scms.service.DeviceService;
import com.xdja.pams.syms.service.CommonCodePbService;
import com.xdja.pams.syms.service.SystemConfigPbService;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pams.function.liaoning.service.RequestPowerService;

@Service
public class RequestPowerServiceImpl implements RequestPowerService {

    @Autowired
    private UserManageService userManageService;

    @Autowired
    private DeviceService deviceService;

    @Autowired
    private SystemConfigPbService systemConfigPbService;

    @Autowired
    private CommonCodePbService commonCodePbService;

    private static Logger log = Logger.getLogger(RequestPowerServiceImpl.class);

    @Override
    public String clientVerifyStr(String clientInfo) {
        log.debug("输入参数:" + clientInfo);
        // Input without any semicolon is rejected before splitting, since the card number is the
        // second field.
        if (StringUtils.isBlank(clientInfo) || clientInfo.indexOf(";") == -1) {
            return "5" + ":" + "其它错误";
        }

        // Fields are positional: the first is not read, then come card number, IMEI and IMSI, so
        // "x;8986;3561;4600" gives iccid 8986, imei 3561 and imsi 4600. String.split drops
        // trailing empty fields, so "x;" yields one element and fails the length check below.
        String[] info = clientInfo.split(";");

        if (info.length < 2) {
            return "5" + ":" + "其它错误";
        }
        String iccid = info[1];
        String imei = null;
        // IMEI and IMSI are optional and stay null when their fields are absent; each mode decides
        // whether null is acceptable.
        if (info.length > 2) {
            imei = info[2];
        }
        String imsi = null;
        if (info.length > 3) {
            imsi = info[3];
        }

        // A blank card number, as in "x;;123", is reported as a card failure, not as a parse
        // error.
        if (StringUtils.isBlank(iccid)) {
            return "1" + ":" + "安全TF卡验证失败";
        }
        return checkBindStr(iccid, imei, imsi);
    }

    /**
     * 检查返回字符串
     */
    private String checkBindStr(String iccid, String imei, String imsi) {
        // An unknown card number fails before any configuration or person lookup.
        Device device = deviceService.getByCardNO(iccid);
        if (null == device) {
            return "1" + ":" + "安全TF卡验证失败";
        }

        // The mode value selects one branch below; a value matching none of them, including a
        // missing one, reaches the final success return.
        String verifyType = systemConfigPbService.getValueByCode("_B_CheckDeivce");

        QueryForm form = null;

        Person person = userManageService.queryPersonById(device.getPersonId());
        // Person type 2 is refused whatever the check mode.
        if ("2".equals(person.getPersonType())) {
            return "7" + ":" + "人员类型异常";
        }
        // The HTML page is built once before branching, so every success path returns the same
        // text, and the code-table lookups run even when a later check fails.
        String personStr = transPersonStr(person);

        if ("0".equals(verifyType)) {
            // 0 不校验
            return "0" + ":" + personStr;
        } else if ("1".equals(verifyType)) {
            // 1 只校验TF卡

            if (device != null) {
                return "0" + ":" + personStr;
            }
            return "1" + ":" + "安全TF卡验证失败";
        } else if ("2".equals(device.getType())) {
            return "0" + ":" + personStr;
        }else if ("2".equals(verifyType)) {
            // 2 校验TF IMEI
            form = new QueryForm();
            form.setIccid(iccid);
            form.setImei(imei);
            // Requires a non-blank IMEI and at least one device matching both the card number and
            // that IMEI.
            if (StringUtils.isNotBlank(imei) && checkDeviceExist(form)) {
                return "0" + ":" + personStr;
            }
            return "2" + ":" + "手机IMEI验证失败";
        } else if ("3".equals(verifyType)) {
            // 3 只校验imsi
            form = new QueryForm();
            form.setIccid(iccid);
            form.setImsi(imsi);
            if (StringUtils.isNotBlank(imsi) && checkDeviceExist(form)) {
                return "0" + ":" + personStr;
            }
            return "3" + ":" + "SIM卡IMSI验证失败";

        } else if ("4".equals(verifyType)) {
            // 4 校验TF卡 imei
            if (null == device) {
                return "1" + ":" + "安全TF卡验证失败";
            }

            // The first IMEI reported for a device without one is bound to it, unless
            // isExistImeiOrImsi reports the value already in use; after that only an exact match
            // passes. The incoming IMEI is not checked for blank before this lookup and the save.
            if (StringUtils.isBlank(device.getImei())) {// 判断imei是否存在
                boolean isExist = deviceService.isExistImeiOrImsi(imei, "imei");
                if (isExist) {
                    return "2" + ":" + "手机IMEI验证失败";
                }

                // 保存
                try {
                    device.setImei(imei);
                    deviceService.update(device);
                } catch (Exception e) {
                    log.error("保存imei信息出错", e);
                    // A failed update is reported as code 6 instead of letting the exception reach
                    // the caller.
                    return "6" + ":" + "校验失败，保存信息时出错";
                }
                return "0" + ":" + personStr;
            } else if (device.getImei().equals(imei)) {
                return "0" + ":" + personStr;
            } else {
                return "2" + ":" + "手机IMEI验证失败";
            }
        } else if ("5".equals(verifyType)) {
            // 5 校验TF卡 imsi
            if (null == device) {
                return "1" + ":" + "安全TF卡验证失败";
            }

            // Same first-use binding as mode 4, applied to the IMSI; a later mismatch gives code
            // 3.
            if (StringUtils.isBlank(device.getImsi())) {// 判断imsi是否存在
                boolean isExist = deviceService.isExistImeiOrImsi(imsi, "imsi");
                if (isExist) {
                    return "3" + ":" + "SIM卡IMSI验证失败";
                }

                // 保存
                try {
                    device.setImsi(imsi);
                    deviceService.update(device);
                } catch (Exception e) {
                    log.error("保存imei信息出错", e);
                    return "6" + ":" + "校验失败，保存信息时出错";
                }
                return "0" + ":" + personStr;
            } else if (device.getImsi().equals(imsi)) {
                return "0" + ":" + personStr;
            } else {
                return "3" + ":" + "SIM卡IMSI验证失败";
            }
        } else if ("6".equals(verifyType)) {
            // 6 按imei和imsi查询设备
            form = new QueryForm();
            form.setIccid(iccid);
            form.setImsi(imsi);
            form.setImei(imei);
            // Both values must be non-blank and must match one device together with the card
            // number. Any failure is reported as the IMSI error, code 3, even when only the IMEI
            // is wrong.
            if (StringUtils.isNoneBlank(imei, imsi) && checkDeviceExist(form)) {
                return "0" + ":" + personStr;
            }
            return "3" + ":" + "SIM卡IMSI验证失败";
        } else if ("7".equals(verifyType)) {
            // 7 校验TF卡 imei 和 imsi
            if (null == device) {
                return "1" + ":" + "安全TF卡验证失败";
            }

            // Records whether either identifier was newly bound, so the device is written at most
            // once for both.
            boolean isSaveInfo = false;
            // IMSI is checked before IMEI, so code 3 is returned when both are wrong. If the IMSI
            // is newly set on the object and the IMEI check then fails, the method returns without
            // calling update.
            if (StringUtils.isBlank(device.getImsi())) {// 判断imsi是否存在
                boolean isExist = deviceService.isExistImeiOrImsi(imsi, "imsi");
                if (isExist) {
                    return "3" + ":" + "SIM卡IMSI验证失败";
                }
                isSaveInfo = true;
                device.setImsi(imsi);
            } else {
                if (!device.getImsi().equals(imsi)) {
                    return "3" + ":" + "SIM卡IMSI验证失败";
                }
            }

            if (StringUtils.isBlank(device.getImei())) {// 判断imei是否存在
                boolean isExist = deviceService.isExistImeiOrImsi(imei, "imei");
                if (isExist) {
                    return "2" + ":" + "手机IMEI验证失败";
                }
                isSaveInfo = true;
                device.setImei(imei);
            } else {
                if (!device.getImei().equals(imei)) {
                    return "2" + ":" + "手机IMEI验证失败";
                }
            }

            if (isSaveInfo) {
                // 保存
                try {
                    deviceService.update(device);
                } catch (Exception e) {
                    log.error("保存imei信息出错", e);
                    return "6" + ":" + "校验失败，保存信息时出错";
                }
            }

            return "0" + ":" + personStr;
        }
        // Reached for any unrecognised mode value.
        return "0" + ":" + personStr;

    }

    /**
     * 转成网页的字符串
     */
    private String transPersonStr(Person person) {
        // Each person field passes through html. Position and police type are first turned into
        // display names through code tables 2011 and 2012. The department name is read through
        // getDepartment, so the person must have a department.
        String showInfo = "<html>\n" + "<head>\n" + "<meta charset=\"utf-8\">\n" + "<title>用户信息</title>\n"
                + "\n" + "<style>\n" + ".infolist ul {\n" + "    padding: 0;\n" + "    margin: 0;\n"
                + "    margin-top: 0.3ex;\n" + "}\n" + "\n" + ".infolist ul li {\n"
                + "    list-style-type: none; \n" + "    display: inline;\n" + "}\n" + "\n" + "li.key {\n"
                + "    float: left;\n" + "    width: 5em;\n" + "    color: #606060;\n" + "}\n" + "\n"
                + "li.key:after {\n" + "    content: \"：\";\n" + "}\n" + "\n" + "li.value {\n"
                + "    color: #303030;\n" + "}\n" + "</style>\n" + "\n" + "</head>\n" + "\n" + "<body>\n"
                + "<div class=\"infolist\">\n" + "<ul>\n" + "<li class=\"key\">姓名</li>\n" + "<li class=\"value\">"
                + html(person.getName()) + "</li>\n" + "</ul>\n" + "<ul>\n" + "<li class=\"key\">警号</li>\n"
                + "<li class=\"value\">" + html(person.getCode()) + "</li>\n" + "</ul>\n" + "<ul>\n"
                + "<li class=\"key\">职务</li>\n" + "<li class=\"value\">"
                + html(commonCodePbService.getCodeNameByCode(person.getPosition(), "2011")) + "</li>\n" + "</ul>\n"
                + "<ul>\n" + "<li class=\"key\">手机号</li>\n" + "<li class=\"value\">" + html(person.getMobile())
                + "</li>\n" + "</ul>\n" + "<ul>\n" + "<li class=\"key\">身份证号</li>\n" + "<li class=\"value\">"
                + html(person.getIdentifier()) + "</li>\n" + "</ul>\n" + "<ul>\n" + "<li class=\"key\">警种</li>\n"
                + "<li class=\"value\">" + html(commonCodePbService.getCodeNameByCode(person.getPolice(), "2012"))
                + "</li>\n" + "</ul>\n" + "<ul>\n" + "<li class=\"key\">单位名称</li>\n" + "<li class=\"value\">"
                + html(person.getDepartment().getName()) + "</li>\n" + "</ul>\n" + "<ul>\n"
                + "<li class=\"key\">单位编号</li>\n" + "<li class=\"value\">" + html(person.getDepCode())
                + "</li>\n" + "</ul>\n" + "</div>\n" + "</body>\n" + "</html>\n";

        return showInfo;
    }

    private static String html(Object value) {
        // Null becomes an empty string and HTML-special characters are escaped, so a name such as
        // A<B shows as text rather than being parsed as markup.
        return StringEscapeUtils.escapeHtml4(Objects.toString(value, ""));
    }

    /**
     * 检验是否存在符合查询条件的设备
     */
    private boolean checkDeviceExist(QueryForm form) {

        Page page = new Page();
        // Only the first page of a single row is requested, since only existence matters.
        page.setPage(1);
        page.setRp(1);
        List<Device> list = deviceService.queryDeviceByImeiImsiIccid(form, page);
        // A null or empty result means no matching device.
        if (list != null && list.size() > 0) {
            return true;
        }

        return false;
    }

}
