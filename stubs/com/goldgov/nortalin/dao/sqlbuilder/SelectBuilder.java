/*
 * Stand-in for the data framework that the real application provides: builds a SELECT on
 * an entity's table.
 */
package com.goldgov.nortalin.dao.sqlbuilder;

import com.goldgov.nortalin.dao.definition.BeanEntityDef;
import com.goldgov.nortalin.dao.definition.BeanFieldDef;
import com.goldgov.nortalin.dao.query.QuerySupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectBuilder {

    private final BeanEntityDef entityDef;

    private final Map<String, Object> params;

    private final ConditionBuilder condition;

    private final List<String> columns = new ArrayList<>();

    /**
     * Selects every field of the entity.
     */
    public SelectBuilder(BeanEntityDef entityDef, Map<String, Object> paramMap) {
        this(entityDef, paramMap, false);
    }

    /**
     * With bindFieldsYourself, nothing is selected until bindFields names the fields.
     */
    public SelectBuilder(BeanEntityDef entityDef, Map<String, Object> paramMap, boolean bindFieldsYourself) {
        this.entityDef = entityDef;
        this.params = new HashMap<>(paramMap);
        this.condition = new ConditionBuilder(params);
        if (!bindFieldsYourself) {
            bindFields("", entityDef.getFieldList());
        }
    }

    public SelectBuilder bindFields(String alias, List<BeanFieldDef> fields) {
        fields.forEach(field -> columns.add(alias.isEmpty() ? field.columnName() : alias + "." + field.columnName()));
        return this;
    }

    public ConditionBuilder where() {
        return condition;
    }

    public ConditionBuilder where(String column, ConditionBuilder.ConditionType type, String paramName) {
        return condition.and(column, type, paramName);
    }

    public ConditionBuilder get() {
        return condition;
    }

    public QuerySupport build() {
        String sql = "SELECT " + String.join(", ", columns) + " FROM " + entityDef.tableName() + condition.toWhere();
        return new QuerySupport(sql, params);
    }
}
