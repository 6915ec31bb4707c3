/*
 * Builds Oracle SQL over the person, department and person-image tables and runs it through the
 * shared BaseDao, mapping rows to JxPerson, JxDepartment, Person, Department or id strings. Each
 * filter is appended with ? placeholders only when its input is present, and its values are added
 * to a parameter list in the same order, so clause order and list order must stay aligned.
 * Department trees are walked with CONNECT BY, downward to take in sub-departments or upward
 * through parent_id to collect ancestors. Comma-separated id strings are split into IN lists, with
 * person lists cut into groups of 1000 joined by OR.
 */
package pams.function.jingxin.jxmsapi.dao.impl;

import com.xdja.pams.bims.entity.Department;
import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.util.Page;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.jingxin.jxmsapi.bean.JxQueryBean;
import pams.function.jingxin.jxmsapi.dao.JxmsApiDao;
import pams.function.jingxin.jxmsapi.entity.JxDepartment;
import pams.function.jingxin.jxmsapi.entity.JxPerson;

/**
 * 精信服务接口实现类
 *
 */
@Repository
public class JxmsApiDaoImpl implements JxmsApiDao {

    /**
     * Runs a SQL string with a positional parameter array; the paged overload also takes a count
     * statement and a Page.
     */
    @Autowired
    private BaseDao baseDao;

    @Override
    public List<JxPerson> queryPerson(JxQueryBean queryBean, Page page) {
        // The (+) makes the image join outer, so a person without an image row is still returned
        // with a null img_summary; only persons with flag '0' are kept.
        String select = "select p.id,p.name,p.identifier,p.dep_id, d.code as dep_code,d.name as dep_name,p.order_field , p.flag,i.c_img_summary as img_summary from t_person p, t_department d,T_PERSON_IMAGE i where p.id=i.person_id(+) and p.dep_id = d.id and p.flag='0' ";
        List<Object> param = new ArrayList<Object>();

        if(StringUtils.isNotBlank(queryBean.getId())){
            select += " and p.id = ?";
            param.add(queryBean.getId());
        }

        if(StringUtils.isNotBlank(queryBean.getName())){
            select += " and p.name like ?";
            // Name is matched as a substring, e.g. "Li" is bound as "%Li%".
            param.add("%"+queryBean.getName()+"%");
        }

        if(StringUtils.isNotBlank(queryBean.getUnitID())){
            // The unit filter covers the given department and every department below it, since the
            // tree is walked downward from the start id.
            select += " and p.dep_id in (select id from t_department  connect by prior id=parent_id  start with id= ?)";
            param.add(queryBean.getUnitID());

        }
        // One ? per id, e.g. three pids give "?,?,?" once the trailing comma is cut; the empty
        // check keeps subSequence from being called with end -1 on an empty string.
        if (queryBean.getPids() != null && !queryBean.getPids().isEmpty()) {
            String ids = "";
            for (String id : queryBean.getPids()) {
                ids += "?,";
                param.add(id);
            }
            ids = (String) ids.subSequence(0, ids.length() - 1);
            select += " and p.id in (" + ids + ")";
        }

        // The count wraps the full filtered query and reuses the same parameters, so the total
        // matches the rows that get paged.
        String selectCount = "select count(id) from ("+select+") ";

        return this.baseDao.getListBySQL(selectCount,select,param.toArray(), page, JxPerson.class);

    }


    @Override
    public List<JxDepartment> queryDepartment(JxQueryBean queryBean, Page page) {
        // "where 1=1" lets every optional filter begin with " and".
        String select ="select id,name,code,dep_abb,order_field,flag,parent_id  from  t_department where 1=1 ";
        List<Object> param = new ArrayList<Object>();
        if(StringUtils.isNotBlank(queryBean.getId())){
            select += " and id = ?";
            param.add(queryBean.getId());
        }

        if(StringUtils.isNotBlank(queryBean.getName())){
            select += " and name like ?";
            param.add("%"+queryBean.getName()+"%");
        }
        // Same placeholder building as the person id list, with the same guard against an empty
        // list.
        if (queryBean.getDeptIds() != null && !queryBean.getDeptIds().isEmpty()) {
            String ids = "";
            for (String id : queryBean.getDeptIds()) {
                ids += "?,";
                param.add(id);
            }
            ids = (String) ids.subSequence(0, ids.length() - 1);
            select += " and id in (" + ids + ")";
        }

        String selectCount = "select count(id) from ("+select+") ";

        return this.baseDao.getListBySQL(selectCount,select,param.toArray(), page, JxDepartment.class);
    }

    @Override
    public List<JxPerson> queryPersonByCodeOrIdentifier(String codeOrIdentifier) {
        // The one value is bound twice so it can match either the code or the identifier column;
        // this query is not paged.
        String select = "select p.id,p.name,p.identifier,p.dep_id, d.code as dep_code,d.name as dep_name,p.order_field , p.flag ,i.c_img_summary as img_summary from t_person p, t_department d ,T_PERSON_IMAGE i where p.id=i.person_id(+) and p.dep_id = d.id and p.flag='0' and  (p.code= ? or p.identifier=?)";
        List<Object> param = new ArrayList<Object>();
        param.add(codeOrIdentifier);
        param.add(codeOrIdentifier);

        return this.baseDao.getListBySQL(select, param.toArray(), JxPerson.class);
    }

    /**
     * Returns departments reached by walking upward from the given department ids and from the
     * departments of the given persons, so each start department comes with its ancestors.
     */
    @Override
    public List<Department> getParentDep(String personIds, String depIds) {
        String dTmp = "";
        String pTmp = " id in (";
        List<Object> pParam = new ArrayList<Object>();
        if (personIds != null) {
            int i = 0;
            // After every 1000th id the group is closed and "or id in (" opens a new one; e.g.
            // 2500 ids give groups of 1000, 1000 and 500, and the last group is closed after the
            // loop.
            for (String personId : personIds.split(",")) {
                pTmp += "?";
                pParam.add(personId);
                i++;
                if (i%1000 == 0) {
                    pTmp += ") or id in (";
                } else {
                    pTmp += ",";
                }
            }
        }
        // every id list is closed with an empty-string entry
        pTmp += "?) ";
        pParam.add("");
        List<Object> param = new ArrayList<Object>();
        if (depIds != null) {
            for (String depId : depIds.split(",")) {
                dTmp += "?,";
                param.add(depId);
            }
        }
        // With no department ids the literal '' keeps the IN list non-empty and adds no parameter.
        if (dTmp.equals("")) {
            dTmp = "''";
        }
        if (dTmp.endsWith(",")) {
            dTmp = dTmp.substring(0, dTmp.length() - 1);
        }
        // department ids come first in the statement, person ids after them
        param.addAll(pParam);
        // The department id list appears before the person subquery here, which is why department
        // parameters were placed first.
        String select = "select  * from t_department connect by prior parent_id = id start with ( id in ( "+ dTmp +") or id in (select distinct dep_id from t_person where "+ pTmp+"))";
        return this.baseDao.getListBySQL(select, param.toArray(), Department.class);
    }

    @Override
    public List<Person> getPersonByIds(String personIds, String depIds) {
        String dTmp = "";
        String pTmp = " id in (";
        List<Object> param = new ArrayList<Object>();
        if (personIds != null) {
            int i = 0;
            for (String personId : personIds.split(",")) {
                pTmp += "?";
                param.add(personId);
                i++;
                if (i%1000 == 0) {
                    pTmp += ") or id in (";
                } else {
                    pTmp += ",";
                }
            }
        }
        // every id list is closed with an empty-string entry
        pTmp += "?) ";
        param.add("");
        // Department values follow the person values and the closing empty entry, matching the
        // statement where the person list comes before the department list.
        if (depIds != null) {
            for (String depId : depIds.split(",")) {
                dTmp += "?,";
                param.add(depId);
            }
        }
        if (dTmp.equals("")) {
            dTmp = "''";
        }
        if (dTmp.endsWith(",")) {
            dTmp = dTmp.substring(0, dTmp.length() - 1);
        }
        String select = "select * from t_person where ( " + pTmp + " or dep_id in " +
                "(select id from t_department connect by prior id = parent_id start with id in " +
                "(select id from t_department where id in ("+ dTmp +"))) ) and jx_flag = '1' and flag='" + "0" + "'";
        return this.baseDao.getListBySQL(select,param.toArray(), Person.class);
    }

    @Override
    public List<Department> getDepByIds(String depIds) {
        String dTmp = "";
        List<Object> param = new ArrayList<Object>();
        if (depIds != null) {
            for (String depId : depIds.split(",")) {
                dTmp += "?,";
                param.add(depId);
            }
        }
        if (dTmp.equals("")) {
            dTmp = "''";
        }
        if (dTmp.endsWith(",")) {
            dTmp = dTmp.substring(0, dTmp.length() - 1);
        }
        String select ="select * from t_department where flag='0' connect by prior id = parent_id and flag='0' " +
                "start with id in " +
                "(select id from t_department where id in ("+ dTmp +"))";

        return this.baseDao.getListBySQL(select,param.toArray(), Department.class);
    }

    @Override
    public List<String> getJxServiceNOPersonId(String depIds, String personIds, String sDepIDs, String sPersonIds) {
        String dTmp = "";
        String pTmp = " id in (";
        List<Object> param = new ArrayList<Object>();
        if (personIds != null) {
            int i = 0;
            for (String personId : personIds.split(",")) {
                pTmp += "?";
                param.add(personId);
                i++;
                if (i%1000 == 0) {
                    pTmp += ") or id in (";
                } else {
                    pTmp += ",";
                }
            }
        }
        // every id list is closed with an empty-string entry
        pTmp += "?) ";
        param.add("");
        // Parameters are added in statement order: first person ids, empty entry, first department
        // ids, then the second set in the same pattern.
        if (depIds != null) {
            for (String depId : depIds.split(",")) {
                dTmp += "?,";
                param.add(depId);
            }
        }
        if (dTmp.equals("")) {
            dTmp = "''";
        }
        if (dTmp.endsWith(",")) {
            dTmp = dTmp.substring(0, dTmp.length() - 1);
        }
        // The second selection is built exactly like the first, appending its values to the same
        // parameter list after all of the first set's.
        String sdTmp = "";
        String spTmp = " id in (";
        if (sPersonIds != null) {
            int i = 0;
            for (String personId : sPersonIds.split(",")) {
                spTmp += "?";
                param.add(personId);
                i++;
                if (i%1000 == 0) {
                    spTmp += ") or id in (";
                } else {
                    spTmp += ",";
                }
            }
        }
        // The closing empty entry also gives a valid list when sPersonIds is null.
        spTmp += "?)";
        param.add("");
        if (sDepIDs != null) {
            for (String depId : sDepIDs.split(",")) {
                sdTmp += "?,";
                param.add(depId);
            }
        }
        if (sdTmp.equals("")) {
            sdTmp = "''";
        }
        if (sdTmp.endsWith(",")) {
            sdTmp = sdTmp.substring(0, sdTmp.length() - 1);
        }
        // The two parenthesised conditions are joined with AND, so an id must pass both selections
        // to be returned.
        String select = "select distinct id from t_person where ( " + pTmp + " or dep_id in " +
                "(select id from t_department connect by prior id = parent_id start with id in " +
                "(select id from t_department where id in ("+ dTmp +"))) ) " +
                " and (" + spTmp + " or dep_id in " +
                "(select id from t_department connect by prior id = parent_id start with id in " +
                "(select id from t_department where id in ("+ sdTmp +"))) ) " +
                " and jx_flag = '1' and flag='" + "0" + "'";
        return this.baseDao.getListBySQL(select,param.toArray(), null);
    }
}
