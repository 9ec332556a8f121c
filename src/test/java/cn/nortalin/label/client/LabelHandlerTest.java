/*
 * The two rename messages, handed to the scanned handler beans as the host would, and a handler
 * in a context without any BusinessLabelAppService.
 */
package cn.nortalin.label.client;

import static cn.nortalin.label.client.LabelClientConfig.describe;
import static cn.nortalin.label.client.LabelClientConfig.label;
import static cn.nortalin.label.client.LabelClientConfig.message;
import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.nortalin.label.client.application.BusinessLabelAppService;
import cn.nortalin.label.client.listener.handler.impl.LabelItemUpdateHandler;
import cn.nortalin.label.client.listener.handler.impl.LabelUpdateHandler;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * This test shares LabelClientConfig, and so its database, with BusinessLabelAppServiceTest but
 * never clears the table. Instead store saves h1 again before each test, which resets h1's labels.
 */
@SpringJUnitConfig(LabelClientConfig.class)
class LabelHandlerTest {

    @Autowired
    private BusinessLabelAppService service;

    @Autowired
    private LabelUpdateHandler labelUpdateHandler;

    @Autowired
    private LabelItemUpdateHandler labelItemUpdateHandler;

    @BeforeEach
    void store() {
        service.addBusinessLabel("h1", List.of(label("H", "Hue", "h1", "h2")));
    }

    @Test
    void labelUpdateMessageRenamesTheLabel() {
        // The keys labelCode and labelName carry the code and the new name. Only the label name
        // changes, and the items keep theirs.
        labelUpdateHandler.handle(message("labelCode", "H", "labelName", "Colour"));
        assertEquals(List.of("h1 H Colour 1 [h1 item h1, h2 item h2]"), describe(service.listByBusinessIds(new String[]{"h1"})));
    }

    @Test
    void labelItemUpdateMessageRenamesTheItem() {
        // Only item h2 is renamed; h1 keeps "item h1".
        labelItemUpdateHandler.handle(message("labelItemCode", "h2", "labelItemName", "dark"));
        assertEquals(List.of("h1 H Hue 1 [h1 item h1, h2 dark]"), describe(service.listByBusinessIds(new String[]{"h1"})));
    }

    @Test
    void handlerWithoutServicesReturns() {
        // This context holds just the handler class, with no BusinessLabelAppService or
        // DataSource. The test passes if handle returns without throwing.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(LabelUpdateHandler.class)) {
            context.getBean(LabelUpdateHandler.class).handle(message("labelCode", "H", "labelName", "Colour"));
        }
    }
}
