package pams.function.jingxin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.util.Page;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.ReflectionTestUtils;

import pams.function.WebTest;
import pams.function.jingxin.jxmsapi.bean.JxQueryBean;
import pams.function.jingxin.jxmsapi.dao.JxmsApiDao;
import pams.function.jingxin.jxmsapi.dao.impl.JxmsApiDaoImpl;
import pams.function.jingxin.jxmsapi.entity.JxDepartment;

/**
 * Tests JxmsApiDao in two ways. queryDepartment runs on the test database through the injected
 * DAO. The other queries run on a JxmsApiDaoImpl built by hand, whose baseDao is Recorder, so only
 * the SQL text and the bound values are checked. Those checks pin the order of the values, the
 * closing empty value added to person id lists, and how an IN list is split after 1000 ids.
 */
public class JxmsApiDaoTest extends WebTest {

    @Autowired
    private JxmsApiDao jxmsApiDao;

    /** Keeps the statements that the DAO hands on, for the calls that need Oracle's CONNECT BY or (+). */
    private static class Recorder extends BaseDao {
        /**
         * The last statement handed on; each call overwrites the previous one.
         */
        String countSql;
        String sql;
        Object[] params;

        @Override
        public <T> List<T> getListBySQL(String countSql, String sql, Object[] params, Page page, Class<T> clazz) {
            this.countSql = countSql;
            this.sql = sql;
            this.params = params;
            // every placeholder is matched by one value
            assertEquals(sql.length() - sql.replace("?", "").length(), params.length);
            // An empty list lets the DAO finish without touching a database.
            return Collections.emptyList();
        }
    }

    /**
     * Shared by every DAO that recorded builds in this instance, so each test reads only its own
     * last call.
     */
    private final Recorder recorder = new Recorder();

    /**
     * Built outside Spring, with the private baseDao field set by reflection so no statement
     * reaches the database.
     */
    private JxmsApiDao recorded() {
        JxmsApiDaoImpl dao = new JxmsApiDaoImpl();
        ReflectionTestUtils.setField(dao, "baseDao", recorder);
        return dao;
    }

    @Test
    public void queryDepartmentFiltersAndPagesOnTheDatabase() {
        JxQueryBean query = new JxQueryBean();
        query.setName("精信");
        query.setDeptIds(Arrays.asList("jx-dep-city", "jx-dep-branch", "jx-dep-closed", "dep-root"));
        // Three of the four ids match the filters, as page.getTotal shows, and a page size of 2
        // returns only two of them.
        Page page = new Page(1, 2);
        List<JxDepartment> rows = jxmsApiDao.queryDepartment(query, page);
        assertEquals(3, page.getTotal());
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).getName().startsWith("精信"));

        // Adding the id narrows the result to one row, whose short name, parent and order field
        // are checked as mapped from the columns.
        query.setId("jx-dep-branch");
        rows = jxmsApiDao.queryDepartment(query, new Page(1, 10));
        assertEquals(1, rows.size());
        JxDepartment branch = rows.get(0);
        assertEquals("分局", branch.getDepAbb());
        assertEquals("jx-dep-city", branch.getParentId());
        assertEquals(Integer.valueOf(3), branch.getOrderField());
    }

    @Test
    public void queryPersonBindsEachFilterInOrder() {
        JxQueryBean query = new JxQueryBean();
        query.setId("p1");
        query.setName("张");
        query.setUnitID("u1");
        query.setPids(Arrays.asList("a", "b"));
        Page page = new Page(1, 10);
        recorded().queryPerson(query, page);
        // Values are bound in the order id, name wrapped in % for a LIKE, unit id, then each pid;
        // the pids come last because the statement ends with their IN list.
        assertArrayEquals(new Object[] {"p1", "%张%", "u1", "a", "b"}, recorder.params);
        assertTrue(recorder.sql.contains("p.id=i.person_id(+)"));
        assertTrue(recorder.sql.contains("start with id= ?)"));
        assertTrue(recorder.sql.endsWith(" and p.id in (?,?)"));
        // The count wraps the full row statement, so the total uses the same filters as the rows.
        assertEquals("select count(id) from (" + recorder.sql + ") ", recorder.countSql);
    }

    @Test
    public void queryPersonByCodeOrIdentifierBindsTheValueTwice() {
        recorded().queryPersonByCodeOrIdentifier("JX001");
        // The single value is bound twice, once for code and once for identifier.
        assertArrayEquals(new Object[] {"JX001", "JX001"}, recorder.params);
        assertTrue(recorder.sql.endsWith("(p.code= ? or p.identifier=?)"));
    }

    @Test
    public void getParentDepPutsDepartmentsFirstAndClosesThePersonList() {
        recorded().getParentDep("p1,p2", "d1");
        // Departments are bound before persons, and the person list gets an extra empty value, so
        // "p1,p2" makes three placeholders.
        assertArrayEquals(new Object[] {"d1", "p1", "p2", ""}, recorder.params);
        assertTrue(recorder.sql.contains("start with ( id in ( ?) or id in (select distinct dep_id from t_person where  id in (?,?,?) ))"));

        // With neither list, the department IN list holds the literal '' and only the person
        // list's closing empty value is bound.
        recorded().getParentDep(null, null);
        assertArrayEquals(new Object[] {""}, recorder.params);
        assertTrue(recorder.sql.contains("id in ( '')"));
    }

    @Test
    public void getPersonByIdsSplitsAfterAThousandIds() {
        List<String> ids = new ArrayList<>();
        // 1001 ids: the first IN list takes p0 to p999, and a second, joined by or, takes p1000
        // and the closing empty value. The two departments follow, 1004 values in all.
        for (int i = 0; i < 1001; i++) {
            ids.add("p" + i);
        }
        recorded().getPersonByIds(String.join(",", ids), "d1,d2");
        assertEquals(1001 + 1 + 2, recorder.params.length);
        assertEquals("p999", recorder.params[999]);
        assertEquals("p1000", recorder.params[1000]);
        assertArrayEquals(new Object[] {"", "d1", "d2"}, Arrays.copyOfRange(recorder.params, 1001, 1004));
        assertTrue(recorder.sql.contains("?) or id in (?,?) "));
        assertTrue(recorder.sql.contains("where id in (?,?))"));
        assertTrue(recorder.sql.endsWith("and jx_flag = '1' and flag='0'"));
    }

    @Test
    public void getDepByIdsBindsEachDepartment() {
        recorded().getDepByIds("d1,d2");
        assertArrayEquals(new Object[] {"d1", "d2"}, recorder.params);
        // Each department id is bound once, with no closing empty value.
        assertTrue(recorder.sql.startsWith("select * from t_department where flag='0' connect by prior id = parent_id and flag='0' "));
    }

    @Test
    public void getJxServiceNOPersonIdBindsTheFourListsInStatementOrder() {
        recorded().getJxServiceNOPersonId("d1", "p1", "sd1,sd2", "sp1");
        // Arguments (d1, p1, sd1 sd2, sp1) give p1, "", d1, then sp1, "", sd1, sd2. In each half
        // the person list comes first and closes with an empty value, and the department list
        // follows with none.
        assertArrayEquals(new Object[] {"p1", "", "d1", "sp1", "", "sd1", "sd2"}, recorder.params);
        assertTrue(recorder.sql.startsWith("select distinct id from t_person where (  id in (?,?)  or dep_id in "));
        assertTrue(recorder.sql.contains(" and ( id in (?,?) or dep_id in "));
    }
}
