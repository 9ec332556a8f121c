/*
 * Runs the library as a business module and its host would: stores labels for two businesses,
 * reads them, finds businesses by label, hands two rename messages to the matching handler beans,
 * reads again, deletes one business's labels, and prints each result.
 */
package cn.nortalin.label.client;

import static cn.nortalin.label.client.LabelClientConfig.describe;
import static cn.nortalin.label.client.LabelClientConfig.label;
import static cn.nortalin.label.client.LabelClientConfig.message;

import cn.nortalin.event.listener.handler.AbstractMessageObjectHandler;
import cn.nortalin.event.listener.handler.MessageObject;
import cn.nortalin.label.client.application.BusinessLabelAppService;

import com.goldgov.nortalin.dao.query.QuerySupport;

import java.util.List;

import javax.sql.DataSource;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * The example builds its own context from LabelClientConfig and closes it through
 * try-with-resources when done.
 */
public class LabelClientExample {

    public static void main(String[] args) {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(LabelClientConfig.class)) {
            BusinessLabelAppService service = context.getBean(BusinessLabelAppService.class);
            // Both ids are read back together after each step, so every print shows how that step
            // changed both businesses.
            String[] businessIds = {"order-1", "order-2"};

            service.addBusinessLabel("order-1", List.of(label("color", "Color", "red", "blue"), label("size", "Size", "M")));
            // Both orders share color red and differ on size, M against L.
            service.addBusinessLabel("order-2", List.of(label("color", "Color", "red"), label("size", "Size", "L")));
            System.out.println("stored: " + describe(service.listByBusinessIds(businessIds)));

            // By the rules BusinessLabelAppServiceTest checks, only order-1 has both a matching
            // color and size M.
            QuerySupport query = service.listByBusinessLabel(List.of(label("color", "Color", "blue", "red"), label("size", "Size", "M")));
            NamedParameterJdbcTemplate jdbc = new NamedParameterJdbcTemplate(context.getBean(DataSource.class));
            // The first column is read as a String, and distinct() collapses any repeated business
            // id.
            System.out.println("with color blue or red, and size M: " + jdbc.queryForList(query.sql(), query.params(), String.class).stream().distinct().toList());

            // Renaming color reaches both orders, and renaming item red also reaches both, since
            // each has red.
            send(context, "UPDATE_LABEL_ACTION", "labelCode", "color", "labelName", "Colour");
            send(context, "UPDATE_LABEL_ITEM_ACTION", "labelItemCode", "red", "labelItemName", "crimson");
            System.out.println("renamed: " + describe(service.listByBusinessIds(businessIds)));

            // Only order-1's rows go, so the last print shows order-2 alone.
            service.deleteBusinessLabel(new String[]{"order-1"});
            System.out.println("order-1 deleted: " + describe(service.listByBusinessIds(businessIds)));
        }
    }

    /**
     * The host's part: hands a message of module label to the handler beans of its action.
     */
    private static void send(AnnotationConfigApplicationContext context, String action, String codeKey, String code, String nameKey, String name) {
        // The data is a LinkedHashMap, so the print shows the code key before the name key.
        MessageObject message = message(codeKey, code, nameKey, name);
        System.out.println("message label/" + action + ": " + message.getData());
        // Every handler bean whose module is label and whose action matches gets the message. If
        // none match, nothing happens and no error is raised.
        context.getBeansOfType(AbstractMessageObjectHandler.class).values().stream()
                .filter(handler -> handler.getModuleName().equals("label") && handler.getActionName().equals(action))
                .forEach(handler -> handler.handle(message));
    }
}
