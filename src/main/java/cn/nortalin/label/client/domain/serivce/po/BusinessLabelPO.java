/*
 * Map-backed record for one stored row, built on ValueMap. The typed accessors read and write
 * fixed keys, and those key names are the property names used by the service, such as "businessId"
 * in deletes. BusinessLabelConverter fills these rows for inserts and reads them back after
 * queries.
 */
package cn.nortalin.label.client.domain.serivce.po;

import com.goldgov.nortalin.service.ValueMap;

import java.util.Map;

public class BusinessLabelPO extends ValueMap {
    /**
     * Map keys behind the accessors; renaming one changes which property the row reads and writes.
     */
    public static final String BUSINESS_LABEL_ID = "businessLabelId";
    public static final String LABEL_NAME = "labelName";
    public static final String LABEL_CODE = "labelCode";
    public static final String ITEM_NAME = "itemName";
    public static final String ITEM_CODE = "itemCode";
    public static final String LABEL_STATE = "labelState";
    public static final String BUSINESS_ID = "businessId";

    /**
     * Used by BusinessLabelConverter to build rows for insertion.
     */
    public BusinessLabelPO(){}

    /**
     * Wraps an existing value map, letting a query result row be viewed through the typed
     * accessors.
     */
    public BusinessLabelPO(Map<String, Object> map) {
        super(map);
    }

    public void setBusinessLabelId(String businessLabelId){
        super.setValue(BUSINESS_LABEL_ID,businessLabelId);
    }
    
    public String getBusinessLabelId(){
        return super.getValueAsString(BUSINESS_LABEL_ID);
    }
    
    public void setLabelName(String labelName){
        super.setValue(LABEL_NAME,labelName);
    }
    
    public String getLabelName(){
        return super.getValueAsString(LABEL_NAME);
    }
    
    public void setLabelCode(String labelCode){
        super.setValue(LABEL_CODE,labelCode);
    }
    
    public String getLabelCode(){
        return super.getValueAsString(LABEL_CODE);
    }
    
    public void setItemName(String itemName){
        super.setValue(ITEM_NAME,itemName);
    }
    
    public String getItemName(){
        return super.getValueAsString(ITEM_NAME);
    }
    
    public void setItemCode(String itemCode){
        super.setValue(ITEM_CODE,itemCode);
    }
    
    public String getItemCode(){
        return super.getValueAsString(ITEM_CODE);
    }
    
    /**
     * Stored as the Integer given; the getter reads it back through ValueMap's integer accessor.
     */
    public void setLabelState(Integer labelState){
        super.setValue(LABEL_STATE,labelState);
    }
    
    public Integer getLabelState(){
        return super.getValueAsInteger(LABEL_STATE);
    }
    
    public void setBusinessId(String businessId){
        super.setValue(BUSINESS_ID,businessId);
    }
    
    public String getBusinessId(){
        return super.getValueAsString(BUSINESS_ID);
    }
}
