/*
 * Stand-in for the platform's DeviceService (com.xdja.pams, not available here): the device
 * lookups and the update that pams.function calls, on t_device.
 */
package com.xdja.pams.scms.service;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.util.Page;
import com.xdja.pams.scms.bean.QueryForm;
import com.xdja.pams.scms.entity.Device;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeviceService {

    @Autowired
    private BaseDao baseDao;

    /** The device of this card number (ICCID), or null. */
    public Device getByCardNO(String cardNo) {
        List<?> list = baseDao.getListByHQL("from Device where cardNo = ?", new Object[] {cardNo});
        return list.isEmpty() ? null : (Device) list.get(0);
    }

    /** Whether a device already holds this value as its "imei" or its "imsi" (type). */
    public boolean isExistImeiOrImsi(String value, String type) {
        String field = "imsi".equals(type) ? "imsi" : "imei";
        return !baseDao.getListByHQL("from Device where " + field + " = ?", new Object[] {value}).isEmpty();
    }

    public void update(Device device) {
        baseDao.update(device);
    }

    /** That page of the devices matching every non-blank field of the form. */
    @SuppressWarnings("unchecked")
    public List<Device> queryDeviceByImeiImsiIccid(QueryForm form, Page page) {
        StringBuilder where = new StringBuilder(" where 1 = 1");
        List<Object> values = new ArrayList<>();
        if (StringUtils.isNotBlank(form.getIccid())) {
            where.append(" and cardNo = ?");
            values.add(form.getIccid());
        }
        if (StringUtils.isNotBlank(form.getImei())) {
            where.append(" and imei = ?");
            values.add(form.getImei());
        }
        if (StringUtils.isNotBlank(form.getImsi())) {
            where.append(" and imsi = ?");
            values.add(form.getImsi());
        }
        return baseDao.getListByHQL("select count(*) from Device" + where, "from Device" + where, values.toArray(),
                page);
    }
}
