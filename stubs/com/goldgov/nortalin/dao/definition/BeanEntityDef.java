/*
 * Stand-in for the data framework that the real application provides: the definition of an
 * entity, its table and its fields.
 */
package com.goldgov.nortalin.dao.definition;

import java.util.List;

public record BeanEntityDef(String tableName, List<BeanFieldDef> fieldList) {

    public List<BeanFieldDef> getFieldList() {
        return fieldList;
    }
}
