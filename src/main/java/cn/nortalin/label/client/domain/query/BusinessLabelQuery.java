/*
 * Query creator that selects the rows of the entity named by the "tableName" parameter whose
 * business_id is in the "businessIds" parameter. listByBusinessIds looks it up by class through
 * getQuery and passes both keys.
 */
package cn.nortalin.label.client.domain.query;

import com.goldgov.nortalin.dao.definition.BeanDefDepository;
import com.goldgov.nortalin.dao.definition.BeanEntityDef;
import com.goldgov.nortalin.dao.query.QueryCreator;
import com.goldgov.nortalin.dao.query.QuerySupport;
import com.goldgov.nortalin.dao.sqlbuilder.ConditionBuilder;
import com.goldgov.nortalin.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class BusinessLabelQuery implements QueryCreator {
    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDepository) {
        // A paramMap without "tableName" fails here with a NullPointerException from toString.
        BeanEntityDef entityDef = beanDepository.getEntityDef(paramMap.get("tableName").toString());

        SelectBuilder selectBuilder = new SelectBuilder(entityDef,paramMap);
        selectBuilder.where("business_id", ConditionBuilder.ConditionType.IN,"businessIds");

        return selectBuilder.build();
    }
}
