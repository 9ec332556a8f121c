/*
 * Stand-in for the data framework that the real application provides: one field of an
 * entity, its property name and the column that stores it.
 */
package com.goldgov.nortalin.dao.definition;

public record BeanFieldDef(String propertyName, String columnName) {
}
