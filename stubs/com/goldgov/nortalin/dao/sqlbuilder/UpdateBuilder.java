/*
 * Stand-in for the data framework that the real application provides: builds an UPDATE
 * that sets the entity's fields that the parameter map holds.
 */
package com.goldgov.nortalin.dao.sqlbuilder;

import com.goldgov.nortalin.dao.definition.BeanEntityDef;
import com.goldgov.nortalin.dao.query.QuerySupport;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class UpdateBuilder {

    private final BeanEntityDef entityDef;

    private final Map<String, Object> params;

    private final ConditionBuilder condition;

    public UpdateBuilder(BeanEntityDef entityDef, Map<String, Object> paramMap) {
        this.entityDef = entityDef;
        this.params = new HashMap<>(paramMap);
        this.condition = new ConditionBuilder(params);
    }

    public ConditionBuilder where(String column, ConditionBuilder.ConditionType type, String paramName) {
        return condition.and(column, type, paramName);
    }

    public QuerySupport build() {
        String sets = entityDef.getFieldList().stream().filter(field -> params.containsKey(field.propertyName()))
                .map(field -> field.columnName() + " = :" + field.propertyName()).collect(Collectors.joining(", "));
        return new QuerySupport("UPDATE " + entityDef.tableName() + " SET " + sets + condition.toWhere(), params);
    }
}
