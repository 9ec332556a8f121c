/*
 * Abstract storage service over DefaultService that keeps labels as flat rows, one row per item
 * per label per business, in the table named by getTableName. Saving replaces a business's rows,
 * deleting and batch-inserting inside one transaction. Reading runs BusinessLabelQuery and folds
 * the rows back through BusinessLabelConverter. The two update methods rename by code across all
 * businesses. Label search builds one nested select per label, so a business must match every
 * label through chained IN subqueries.
 */
package cn.nortalin.label.client.domain.serivce.impl;

import cn.nortalin.label.client.domain.entity.BusinessLabel;
import cn.nortalin.label.client.domain.entity.BusinessLabelItem;
import cn.nortalin.label.client.domain.query.BusinessLabelQuery;
import cn.nortalin.label.client.domain.serivce.BusinessLabelService;
import cn.nortalin.label.client.domain.serivce.po.BusinessLabelConverter;
import cn.nortalin.label.client.domain.serivce.po.BusinessLabelPO;

import com.goldgov.nortalin.dao.ParamMap;
import com.goldgov.nortalin.dao.definition.BeanEntityDef;
import com.goldgov.nortalin.dao.query.QuerySupport;
import com.goldgov.nortalin.dao.sqlbuilder.ConditionBuilder;
import com.goldgov.nortalin.dao.sqlbuilder.SelectBuilder;
import com.goldgov.nortalin.dao.sqlbuilder.UpdateBuilder;
import com.goldgov.nortalin.service.DefaultService;
import com.goldgov.nortalin.utils.BeanDefUtils;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.transaction.annotation.Transactional;

public abstract class BusinessLabelServiceImpl extends DefaultService implements BusinessLabelService {

    /**
     * Table used both for every statement and for the entity definition lookup.
     */
    protected abstract String getTableName();

    /**
     * Transactional, so the delete and the insert commit or roll back together. Rows are deleted
     * by the businessId parameter, but inserted rows take businessId from each label; the
     * application layer sets both to the same value.
     */
    @Override
    @Transactional
    public void addBusinessLabel(String businessId, List<BusinessLabel> businessLabelList) {

        //删除该业务所有的标签
        deleteBusinessLabel(new String[]{businessId});

        if(!businessLabelList.isEmpty()){
            BusinessLabelConverter converter = new BusinessLabelConverter();
            converter.toPO(businessLabelList);

            // Labels without items produce no rows, so this list can be empty even when the input
            // was not. In that case the business simply ends up with no labels.
            if(!converter.getBusinessLabelPOList().isEmpty()){
                batchAdd(getTableName(),converter.getBusinessLabelPOList());
            }

        }

    }

    @Override
    public void deleteBusinessLabel(String[] businessIds) {
        // Removes every row whose businessId property matches any of the given ids.
        delete(getTableName(),"businessId",businessIds);
    }

    @Override
    public List<BusinessLabel> listByBusinessIds(String[] businessIds) {
        // "tableName" tells BusinessLabelQuery which entity to select from, and "businessIds"
        // feeds its IN condition.
        Map<String,Object> paramMap = ParamMap.create("tableName",getTableName()).set("businessIds",businessIds).toMap();
        List<BusinessLabelPO> businessLabelPOS = super.listForBean(getQuery(BusinessLabelQuery.class,paramMap),BusinessLabelPO::new);
        BusinessLabelConverter converter = new BusinessLabelConverter();
        // Regroups the flat rows into one BusinessLabel per label code and business.
        converter.valueOf(businessLabelPOS);
        return converter.getBusinessLabelList();
    }

    @Override
    public void updateByLabelCode(String labelCode, String labelName) {
        // Renames the label on every row with this code, for all businesses at once.
        Map<String,Object> paramMap = ParamMap.create("labelCode",labelCode).set("labelName",labelName).toMap();

        UpdateBuilder builder = new UpdateBuilder(getEntityDef(getTableName()),paramMap);
        builder.where("label_code", ConditionBuilder.ConditionType.EQUALS,"labelCode");

        super.executeUpdate(builder.build());
    }

    @Override
    public void updateByItemCode(String itemCode, String itemName) {
        // Renames the item on every row with this item code, for all businesses at once.
        Map<String,Object> paramMap = ParamMap.create("itemCode",itemCode).set("itemName",itemName).toMap();

        UpdateBuilder builder = new UpdateBuilder(getEntityDef(getTableName()),paramMap);
        builder.where("item_code", ConditionBuilder.ConditionType.EQUALS,"itemCode");

        super.executeUpdate(builder.build());
    }

    @Override
    public QuerySupport listByBusinessLabel(List<BusinessLabel> query) {
        //过滤空标签项
        query = query.stream().filter(businessLabel -> businessLabel.getItemList() != null && !businessLabel.getItemList().isEmpty()).collect(Collectors.toList());
        // No usable label means no query, which matches the interface contract, so callers must
        // check for null.
        if(query.isEmpty()){
            return null;
        }
        // Recursion starts at the first label, whose select becomes the outermost query.
        SelectBuilder selectBuilder = buildLabelQuery(query,0);
        return selectBuilder.build();
    }

    /**
     * Example: for labels A with items a1 and a2, and B with item b1, index 0 selects businessId
     * where label_code=:labelCode0 and (item_code=:itemCode00 or item_code=:itemCode01). It adds
     * business_id in (a select where label_code=:labelCode1 and item_code=:itemCode10). Nesting
     * gives AND across labels and OR within a label. Past the last label it returns null, which
     * ends the recursion.
     */
    private SelectBuilder buildLabelQuery(List<BusinessLabel> businessLabelList,int index){
        if(index >= businessLabelList.size()){
            return null;
        }
        Map<String,Object> paramMap = ParamMap.create().toMap();

        BusinessLabel businessLabel = businessLabelList.get(index);
        // Parameter names carry the label index, and item names carry the item index too, such as
        // labelCode1 or itemCode10.
        String labelCodeKey = "labelCode" + index;
        paramMap.put(labelCodeKey,businessLabel.getLabelCode());
        List<BusinessLabelItem> itemList = businessLabel.getItemList();
        for(int i=0;i< itemList.size();i++){
            paramMap.put("itemCode"+index+i,itemList.get(i).getItemCode());
        }
        BeanEntityDef entityDef = getEntityDef(getTableName());
        SelectBuilder selectBuilder = new SelectBuilder(entityDef,paramMap,true);
        // Only businessId is selected, so the result can serve as an IN subquery. The group starts
        // with item 0; the filter in listByBusinessLabel guarantees every label here has at least
        // one item.
        ConditionBuilder conditionBuilder = selectBuilder.bindFields("", BeanDefUtils.includeField(entityDef.getFieldList(),new String[]{"businessId"}))
                .where().and("label_code", ConditionBuilder.ConditionType.EQUALS,labelCodeKey).groupBegin("item_code", ConditionBuilder.ConditionType.EQUALS,"itemCode"+index+0);
        // The remaining items are ORed into the same group as item 0.
        for(int i=1;i< itemList.size();i++){
            conditionBuilder.or("item_code", ConditionBuilder.ConditionType.EQUALS,"itemCode"+index+i);
        }
        // Closes the group, so the next label's IN is ANDed with the whole group.
        conditionBuilder.groupEnd();
        //递归拼接子查询
        ++index;
        SelectBuilder subBuilder = buildLabelQuery(businessLabelList,index);
        if(subBuilder!=null){
            // The deeper query restricts business_id, so a business must also satisfy every later
            // label.
            selectBuilder.get().and( "business_id", ConditionBuilder.ConditionType.IN,subBuilder.build());
        }
        return selectBuilder;
    }
}
