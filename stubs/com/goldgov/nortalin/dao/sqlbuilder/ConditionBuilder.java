/*
 * Stand-in for the data framework that the real application provides: builds a WHERE
 * condition with named parameters; groupBegin opens a parenthesis that groupEnd closes.
 */
package com.goldgov.nortalin.dao.sqlbuilder;

import com.goldgov.nortalin.dao.query.QuerySupport;

import java.util.Map;

public class ConditionBuilder {

    public enum ConditionType { EQUALS, IN }

    private final Map<String, Object> params;

    private final StringBuilder sql = new StringBuilder();

    public ConditionBuilder(Map<String, Object> params) {
        this.params = params;
    }

    public ConditionBuilder and(String column, ConditionType type, String paramName) {
        return append(" AND ", column, type, ":" + paramName);
    }

    /**
     * Nests the subquery and carries its parameters into this condition's.
     */
    public ConditionBuilder and(String column, ConditionType type, QuerySupport query) {
        params.putAll(query.params());
        return append(" AND ", column, type, query.sql());
    }

    public ConditionBuilder or(String column, ConditionType type, String paramName) {
        return append(" OR ", column, type, ":" + paramName);
    }

    public ConditionBuilder groupBegin(String column, ConditionType type, String paramName) {
        join(" AND ").append('(');
        return or(column, type, paramName);
    }

    public ConditionBuilder groupEnd() {
        sql.append(')');
        return this;
    }

    /**
     * The condition as a WHERE clause, or empty when there is none.
     */
    String toWhere() {
        return sql.length() == 0 ? "" : " WHERE " + sql;
    }

    private ConditionBuilder append(String joiner, String column, ConditionType type, String value) {
        join(joiner).append(column).append(type == ConditionType.IN ? " IN (" + value + ")" : " = " + value);
        return this;
    }

    private StringBuilder join(String joiner) {
        return sql.length() == 0 || sql.charAt(sql.length() - 1) == '(' ? sql : sql.append(joiner);
    }
}
