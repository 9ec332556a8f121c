/*
 * Stand-in for the data framework that the real application provides: an SQL statement
 * with its named parameters.
 */
package com.goldgov.nortalin.dao.query;

import java.util.Map;

public record QuerySupport(String sql, Map<String, Object> params) {
}
