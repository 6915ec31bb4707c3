/*
 * Stand-in for the platform's BaseDao (com.xdja.pams, not available here): only the members that
 * pams.function calls, doing the work through Hibernate on the configured database.
 */
package com.xdja.pams.common.basedao;

import com.xdja.pams.common.util.Page;

import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Entity;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.hibernate.transform.AliasedTupleSubsetResultTransformer;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.support.DefaultConversionService;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
@SuppressWarnings("rawtypes")
public class BaseDao {

    @Autowired
    private SessionFactory sessionFactory;

    private Session session() {
        return sessionFactory.getCurrentSession();
    }

    public Object getObjectById(Class<?> clazz, Serializable id) {
        return id == null ? null : session().get(clazz, id);
    }

    /** Saves a new entity and returns its generated id. */
    public Serializable create(Object entity) {
        return session().save(entity);
    }

    public void update(Object entity) {
        session().update(entity);
    }

    public void delete(Object entity) {
        session().delete(entity);
    }

    /** Runs a native insert, update or delete; returns the row count. */
    public int updateBySql(String sql, Object[] values) {
        return bind(session().createNativeQuery(numbered(sql)), values).executeUpdate();
    }

    public List getListByHQL(String hql, Object[] values) {
        return bind(session().createQuery(numbered(hql)), values).list();
    }

    /** Sets the page's total from countHql and returns that page's rows of hql. */
    public List getListByHQL(String countHql, String hql, Object[] values, Page page) {
        if (page != null) {
            Object count = bind(session().createQuery(numbered(countHql)), values).uniqueResult();
            page.setTotal(((Number) count).intValue());
        }
        return paged(bind(session().createQuery(numbered(hql)), values), page).list();
    }

    /**
     * Native query. A null clazz gives the scalar values (Object[] rows for several columns), an
     * entity class the mapped entities, any other class one bean a row, filled by column alias.
     */
    public <T> List<T> getListBySQL(String sql, Object[] params, Class<T> clazz) {
        return getListBySQL(null, sql, params, null, clazz);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getListBySQL(String countSql, String sql, Object[] params, Page page, Class<T> clazz) {
        if (page != null && countSql != null) {
            Object count = bind(session().createNativeQuery(numbered(countSql)), params).uniqueResult();
            page.setTotal(((Number) count).intValue());
        }
        NativeQuery query = session().createNativeQuery(numbered(sql));
        if (clazz != null && clazz.isAnnotationPresent(Entity.class)) {
            query.addEntity(clazz);
        } else if (clazz != null) {
            query.setResultTransformer(new AliasToBean(clazz));
        }
        return paged(bind(query, params), page).list();
    }

    private static Query paged(Query query, Page page) {
        if (page != null && page.getPage() > 0 && page.getRp() > 0) {
            query.setFirstResult((page.getPage() - 1) * page.getRp());
            query.setMaxResults(page.getRp());
        }
        return query;
    }

    private static Query bind(Query query, Object[] values) {
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                query.setParameter(i + 1, values[i]);
            }
        }
        return query;
    }

    /** Numbers the plain ? placeholders outside quotes (?1, ?2, ...), as Hibernate 5.6 wants them. */
    static String numbered(String sql) {
        StringBuilder out = new StringBuilder();
        char quote = 0;
        int n = 0;
        for (char c : sql.toCharArray()) {
            out.append(c);
            if (quote != 0) {
                quote = c == quote ? 0 : quote;
            } else if (c == '\'' || c == '"') {
                quote = c;
            } else if (c == '?') {
                out.append(++n);
            }
        }
        return out.toString();
    }

    /** Fills a bean from each row, matching aliases to properties without regard to case or '_'. */
    private static class AliasToBean extends AliasedTupleSubsetResultTransformer {
        private final Class<?> clazz;
        /** property names by their lower-case form */
        private final Map<String, String> names = new HashMap<>();

        AliasToBean(Class<?> clazz) {
            this.clazz = clazz;
            for (PropertyDescriptor pd : BeanUtils.getPropertyDescriptors(clazz)) {
                names.put(pd.getName().toLowerCase(), pd.getName());
            }
        }

        @Override
        public Object transformTuple(Object[] tuple, String[] aliases) {
            BeanWrapper bean = new BeanWrapperImpl(BeanUtils.instantiateClass(clazz));
            bean.setConversionService(DefaultConversionService.getSharedInstance());
            for (int i = 0; i < aliases.length; i++) {
                String name = names.get(aliases[i].replace("_", "").toLowerCase());
                if (name != null && bean.isWritableProperty(name)) {
                    bean.setPropertyValue(name, tuple[i]);
                }
            }
            return bean.getWrappedInstance();
        }

        @Override
        public boolean isTransformedValueATupleElement(String[] aliases, int tupleLength) {
            return false;
        }
    }
}
