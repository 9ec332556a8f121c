/*
 * Domain contract for label storage, with the same operations as the application service. An
 * implementation fixes which table holds the rows.
 */
package cn.nortalin.label.client.domain.serivce;

import cn.nortalin.label.client.domain.entity.BusinessLabel;

import com.goldgov.nortalin.dao.query.QuerySupport;

import java.util.List;

public interface BusinessLabelService {

    void addBusinessLabel(String businessId,List<BusinessLabel> businessLabelList);

    void deleteBusinessLabel(String[] businessIds);

    List<BusinessLabel> listByBusinessIds(String[] businessIds);

    void updateByLabelCode(String labelCode,String labelName);

    void updateByItemCode(String itemCode,String itemName);

    /**
     * Returns null when no label carries items.
     */
    QuerySupport listByBusinessLabel(List<BusinessLabel> query);

}
