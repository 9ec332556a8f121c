/*
 * One label attached to one business, holding the label's code, name and state plus the items
 * chosen under it. When passed to listByBusinessLabel as a filter, only the code and the item
 * codes are used.
 */
package cn.nortalin.label.client.domain.entity;

import java.util.List;

public class BusinessLabel {

    private String businessId;

    private String labelCode;

    private String labelName;

    /**
     * Copied into every stored row for this label. addBusinessLabel in the application layer
     * always sets it to 1.
     */
    private Integer labelState;

    /**
     * Each item becomes one stored row. A null or empty list means the label is skipped both on
     * save and when filtering.
     */
    private List<BusinessLabelItem> itemList;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getLabelCode() {
        return labelCode;
    }

    public void setLabelCode(String labelCode) {
        this.labelCode = labelCode;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public Integer getLabelState() {
        return labelState;
    }

    public void setLabelState(Integer labelState) {
        this.labelState = labelState;
    }

    public List<BusinessLabelItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<BusinessLabelItem> itemList) {
        this.itemList = itemList;
    }
}
