/*
 * Part of the stand-in for the platform's Oracle database: H2 in Oracle mode does not take
 * "limit ?", so pages are asked for the Oracle 12 way ("offset ? rows fetch next ? rows only").
 */
package com.xdja.pams.common.basedao;

import org.hibernate.dialect.H2Dialect;
import org.hibernate.dialect.pagination.LimitHandler;
import org.hibernate.dialect.pagination.Oracle12LimitHandler;

public class H2OracleDialect extends H2Dialect {

    @Override
    public LimitHandler getLimitHandler() {
        return Oracle12LimitHandler.INSTANCE;
    }
}
