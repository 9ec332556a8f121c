/*
 * Contract for attaching labels, each with chosen items, to business records. It covers replacing
 * them per business, reading them back, renaming a label or item by code everywhere, and building
 * a query that finds businesses by label.
 */
package cn.nortalin.label.client.application;

import cn.nortalin.label.client.domain.entity.BusinessLabel;

import com.goldgov.nortalin.dao.query.QuerySupport;

import java.util.List;

public interface BusinessLabelAppService {

    /**
     * Replaces whatever labels the business already had with the given list.
     */
    void addBusinessLabel(String businessId,List<BusinessLabel> businessLabelList);

    void deleteBusinessLabel(String[] businessIds);

    List<BusinessLabel> listByBusinessIds(String[] businessIds);

    void updateByLabelCode(String labelCode,String labelName);

    void updateByItemCode(String itemCode,String itemName);

    /**
     *
     * @param query 根据标签查询业务，业务需同时拥有所有标签（与），同一标签下的标签项满足其一即可（或）
     * @return 查询对象，没有带标签项的标签时返回null
     */
    QuerySupport listByBusinessLabel(List<BusinessLabel> query);

}
