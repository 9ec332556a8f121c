/*
 * Converts between the BusinessLabel object graph and flat BusinessLabelPO rows, one row per label
 * item. Each conversion stores both its input and its result in the fields, and callers read them
 * back through the getters afterwards. An instance therefore reflects only its last call, and
 * callers create a new converter for each conversion.
 */
package cn.nortalin.label.client.domain.serivce.po;

import cn.nortalin.label.client.domain.entity.BusinessLabel;
import cn.nortalin.label.client.domain.entity.BusinessLabelItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class BusinessLabelConverter {

    private List<BusinessLabelPO> businessLabelPOList;

    private List<BusinessLabel> businessLabelList;

    /**
     * A label with three items yields three rows, each repeating the label's businessId, name,
     * code and state. Labels with null or empty item lists yield nothing. Row order follows input
     * order.
     */
    public void toPO(List<BusinessLabel> businessLabelList){
        this.businessLabelList = businessLabelList;

        List<BusinessLabelPO> poList = new ArrayList<>();

        businessLabelList.forEach(businessLabel -> {
            List<BusinessLabelItem> itemList = businessLabel.getItemList();
            if(itemList == null || itemList.isEmpty()){
                return ;
            }
            itemList.forEach(businessLabelItem -> {
                BusinessLabelPO po = new BusinessLabelPO();
                po.setBusinessId(businessLabel.getBusinessId());
                po.setLabelName(businessLabel.getLabelName());
                po.setLabelCode(businessLabel.getLabelCode());
                po.setLabelState(businessLabel.getLabelState());

                po.setItemName(businessLabelItem.getItemName());
                po.setItemCode(businessLabelItem.getItemCode());
                poList.add(po);
            });
        });

        this.businessLabelPOList = poList;
    }

    /**
     * Rows are grouped by label code, then by business id, and each group becomes one
     * BusinessLabel holding one item per row. For example, rows (L1,b1,x), (L1,b1,y) and (L1,b2,x)
     * become two labels with two items and one item. Collectors.groupingBy uses hash maps, so
     * output order need not follow row order. A row with a null labelCode or businessId makes
     * groupingBy throw a NullPointerException.
     */
    public void valueOf(List<BusinessLabelPO> businessLabelPOList){
        this.businessLabelPOList = businessLabelPOList;

        //以标签编码分组
        Map<String,List<BusinessLabelPO>> labelMap = businessLabelPOList.stream().collect(Collectors.groupingBy(item->item.getLabelCode()));
        List<BusinessLabel> labelList = new ArrayList<>();
        labelMap.forEach((labelCode,valueList)->{
            //以业务分组
            Map<String,List<BusinessLabelPO>> businessIdMap = valueList.stream().collect(Collectors.groupingBy(item->item.getBusinessId()));

            businessIdMap.forEach((businessId,list)->{
                BusinessLabel label = new BusinessLabel();
                label.setBusinessId(businessId);
                label.setLabelCode(labelCode);
                // Name and state come from the first row of the group; other rows' values are not
                // read.
                label.setLabelName(list.get(0).getLabelName());
                label.setLabelState(list.get(0).getLabelState());

                List<BusinessLabelItem> itemList = new ArrayList<>();
                list.forEach(item->{
                    BusinessLabelItem businessLabelItem = new BusinessLabelItem();
                    businessLabelItem.setItemCode(item.getItemCode());
                    businessLabelItem.setItemName(item.getItemName());
                    itemList.add(businessLabelItem);
                });
                label.setItemList(itemList);
                labelList.add(label);
            });

        });


        this.businessLabelList = labelList;
    }

    public List<BusinessLabelPO> getBusinessLabelPOList() {
        return businessLabelPOList;
    }

    public List<BusinessLabel> getBusinessLabelList() {
        return businessLabelList;
    }


}
