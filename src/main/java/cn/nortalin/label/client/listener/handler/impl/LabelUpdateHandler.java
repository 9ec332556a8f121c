/*
 * Takes a message whose data is a string map and passes its labelCode and labelName entries to
 * updateByLabelCode on each registered BusinessLabelAppService, in list order, under the module
 * "label" and action "UPDATE_LABEL_ACTION".
 */
package cn.nortalin.label.client.listener.handler.impl;

import cn.nortalin.event.listener.handler.AbstractMessageObjectHandler;
import cn.nortalin.event.listener.handler.MessageObject;
import cn.nortalin.label.client.application.BusinessLabelAppService;

import java.util.LinkedHashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LabelUpdateHandler extends AbstractMessageObjectHandler {

    /**
     * Because required is false, this stays null when no BusinessLabelAppService bean exists, and
     * doHandler then does nothing.
     */
    @Autowired(required = false)
    private List<BusinessLabelAppService> businessLabelAppServiceList;

    @Override
    protected void doHandler(MessageObject messageObject) {
        // Casting first means a non-LinkedHashMap payload fails with ClassCastException before the
        // service check.
        LinkedHashMap<String,String> data = (LinkedHashMap<String, String>) messageObject.getData();
        // No BusinessLabelAppService beans registered
        if (businessLabelAppServiceList == null) {
            return;
        }
        businessLabelAppServiceList.forEach(businessLabelAppService -> {
            // Absent keys reach each service as null arguments.
            businessLabelAppService.updateByLabelCode(data.get("labelCode"),data.get("labelName"));
        });


    }

    @Override
    public String getModuleName() {
        return "label";
    }

    @Override
    public String getActionName() {
        return "UPDATE_LABEL_ACTION";
    }
}
