/*
 * Spring configuration that joins the library as a business module would: the scanned
 * components, concrete services on table business_label, an embedded H2 database built from the
 * shipped schema, and transactions. The tests and LabelClientExample share it.
 */
package cn.nortalin.label.client;

import cn.nortalin.event.listener.handler.MessageObject;
import cn.nortalin.label.client.application.BusinessLabelAppService;
import cn.nortalin.label.client.application.impl.BusinessLabelAppServiceImpl;
import cn.nortalin.label.client.domain.entity.BusinessLabel;
import cn.nortalin.label.client.domain.entity.BusinessLabelItem;
import cn.nortalin.label.client.domain.serivce.BusinessLabelService;
import cn.nortalin.label.client.domain.serivce.impl.BusinessLabelServiceImpl;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Configuration
@ComponentScan("cn.nortalin.label.client")
@EnableTransactionManagement
public class LabelClientConfig {

    @Bean
    public DataSource dataSource() {
        return new EmbeddedDatabaseBuilder().generateUniqueName(true).setType(EmbeddedDatabaseType.H2)
                .addScript("business_label.sql").build();
    }

    @Bean
    public PlatformTransactionManager transactionManager(DataSource dataSource) {
        return new DataSourceTransactionManager(dataSource);
    }

    @Bean
    public BusinessLabelService businessLabelService() {
        return new BusinessLabelServiceImpl() {
            @Override
            protected String getTableName() {
                return "business_label";
            }
        };
    }

    @Bean
    public BusinessLabelAppService businessLabelAppService(BusinessLabelService businessLabelService) {
        return new BusinessLabelAppServiceImpl() {
            @Override
            public BusinessLabelService getBusinessLabelService() {
                return businessLabelService;
            }
        };
    }

    /**
     * A label with the given items, each item named "item " and its code.
     */
    public static BusinessLabel label(String labelCode, String labelName, String... itemCodes) {
        BusinessLabel label = new BusinessLabel();
        label.setLabelCode(labelCode);
        label.setLabelName(labelName);
        label.setItemList(Arrays.stream(itemCodes).map(itemCode -> {
            BusinessLabelItem item = new BusinessLabelItem();
            item.setItemCode(itemCode);
            item.setItemName("item " + itemCode);
            return item;
        }).toList());
        return label;
    }

    /**
     * A rename message: its data a LinkedHashMap of the code and the new name under their keys.
     */
    public static MessageObject message(String codeKey, String code, String nameKey, String name) {
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        data.put(codeKey, code);
        data.put(nameKey, name);
        return new MessageObject(data);
    }

    /**
     * Each label as "businessId labelCode labelName state [itemCode itemName, ...]", sorted.
     */
    public static List<String> describe(List<BusinessLabel> labels) {
        return labels.stream().map(label -> label.getBusinessId() + " " + label.getLabelCode() + " " + label.getLabelName() + " "
                + label.getLabelState() + " " + label.getItemList().stream().map(item -> item.getItemCode() + " " + item.getItemName())
                .sorted().toList()).sorted().toList();
    }
}
