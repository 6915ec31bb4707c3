package pams.function.jingxin.jxmsapi.dao;

import com.xdja.pams.bims.entity.Department;
import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.common.util.Page;

import java.util.List;

import pams.function.jingxin.jxmsapi.bean.JxQueryBean;
import pams.function.jingxin.jxmsapi.entity.JxDepartment;
import pams.function.jingxin.jxmsapi.entity.JxPerson;

/**
 * 精信服务接口
 *
 */
public interface JxmsApiDao {

    /**
     * 分页查询人员
     */
    List<JxPerson> queryPerson(JxQueryBean queryBean, Page page);

    /**
     * 分页查询单位
     */
    List<JxDepartment> queryDepartment(JxQueryBean queryBean, Page page);

    /**
     * 按警号或身份证号查询人员
     */
    List<JxPerson> queryPersonByCodeOrIdentifier(String codeOrIdentifier);

    /**
     * 查询单位及人员所在单位的全部上级单位
     */
    List<Department> getParentDep(String personIds, String depIds);

    /**
     * 查询人员及单位下的全部人员
     */
    List<Person> getPersonByIds(String personIds, String depIds);

    /**
     * 查询单位及其全部下级单位
     */
    List<Department> getDepByIds(String depIds);

    /**
     * 查询同时在两组人员、单位范围内的人员id
     */
    List<String> getJxServiceNOPersonId(String depIds, String personIds, String sDepIDs, String sPersonIds);
}
