/*
 * Builds a where clause and its parameter list together: each eq or in call with a non-blank value
 * appends a clause and its values in call order, so the ? marks and values() stay aligned.
 */
package pams.function.zhengzhou.fjjg.dao.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/** 由查询条件中非空的值拼出 where 子句，值作为参数 */
class Conditions {
	/**
	 * Starting from 1 = 1 lets every clause begin with and, and keeps the where valid when nothing
	 * is added.
	 */
	private final StringBuilder where = new StringBuilder(" where 1 = 1");
	private final List<Object> values = new ArrayList<>();

	/** column = value */
	Conditions eq(String column, String value) {
		if (StringUtils.isNotBlank(value)) {
			where.append(" and ").append(column).append(" = ?");
			values.add(value);
		}
		return this;
	}

	/** column 在逗号分隔的 commaValues 之中 */
	Conditions in(String column, String commaValues) {
		if (StringUtils.isNotBlank(commaValues)) {
			List<String> marks = new ArrayList<>();
			for (String value : commaValues.split(",")) {
				marks.add("?");
				values.add(value.trim());
			}
			where.append(" and ").append(column).append(" in (").append(String.join(", ", marks)).append(")");
		}
		return this;
	}

	String where() {
		return where.toString();
	}

	Object[] values() {
		return values.toArray();
	}
}
