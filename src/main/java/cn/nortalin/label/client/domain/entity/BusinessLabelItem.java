/*
 * One item chosen under a label, holding the item's code and name. Each item of a BusinessLabel
 * becomes one stored row.
 */
package cn.nortalin.label.client.domain.entity;

public class BusinessLabelItem {

    private String itemCode;

    private String itemName;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
