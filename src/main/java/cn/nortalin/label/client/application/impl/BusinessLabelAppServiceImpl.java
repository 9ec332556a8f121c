/*
 * Application-layer adapter that forwards every call to the domain service returned by
 * getBusinessLabelService, which a subclass supplies. Only addBusinessLabel does work of its own:
 * it fills in each label before the service deletes and re-inserts that business's rows. All other
 * methods pass their arguments through unchanged.
 */
package cn.nortalin.label.client.application.impl;

import cn.nortalin.label.client.application.BusinessLabelAppService;
import cn.nortalin.label.client.domain.entity.BusinessLabel;
import cn.nortalin.label.client.domain.serivce.BusinessLabelService;

import com.goldgov.nortalin.dao.query.QuerySupport;

import java.util.List;

public abstract class BusinessLabelAppServiceImpl implements BusinessLabelAppService {

    /**
     * Called afresh on every operation, so a subclass may return any implementation of the domain
     * service contract.
     */
    public abstract BusinessLabelService getBusinessLabelService();

    @Override
    public void addBusinessLabel(String businessId, List<BusinessLabel> businessLabelList) {

        // Mutates the caller's label objects in place, overwriting any businessId or state they
        // carried. This makes every stored row carry the same id that the service's delete step
        // just cleared. An empty list stamps nothing, but the service still removes the business's
        // labels.
        businessLabelList.forEach(label->{
            label.setBusinessId(businessId);
            label.setLabelState(1);
        });

        getBusinessLabelService().addBusinessLabel(businessId,businessLabelList);
    }

    @Override
    public void deleteBusinessLabel(String[] businessIds) {
        getBusinessLabelService().deleteBusinessLabel(businessIds);
    }

    @Override
    public List<BusinessLabel> listByBusinessIds(String[] businessIds) {
        return getBusinessLabelService().listByBusinessIds(businessIds);
    }

    @Override
    public void updateByLabelCode(String labelCode, String labelName) {
        getBusinessLabelService().updateByLabelCode(labelCode,labelName);
    }

    @Override
    public void updateByItemCode(String itemCode, String itemName) {
        getBusinessLabelService().updateByItemCode(itemCode,itemName);
    }

    @Override
    public QuerySupport listByBusinessLabel(List<BusinessLabel> query) {
        return getBusinessLabelService().listByBusinessLabel(query);
    }
}
