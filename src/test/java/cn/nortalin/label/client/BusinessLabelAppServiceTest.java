/*
 * The storage jobs, through the application service bean on H2, and the rules they rest on:
 * replacing on save, the label search's AND and OR, and the rollback of a failed save.
 */
package cn.nortalin.label.client;

import static cn.nortalin.label.client.LabelClientConfig.describe;
import static cn.nortalin.label.client.LabelClientConfig.label;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cn.nortalin.label.client.application.BusinessLabelAppService;
import cn.nortalin.label.client.domain.entity.BusinessLabel;

import com.goldgov.nortalin.dao.query.QuerySupport;

import java.util.List;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Each test runs in the context built by LabelClientConfig, which Spring's test framework caches
 * and shares, so every test uses the same H2 database and relies on emptyTable to clear it first.
 */
@SpringJUnitConfig(LabelClientConfig.class)
class BusinessLabelAppServiceTest {

    @Autowired
    private BusinessLabelAppService service;

    /**
     * Built from the context's DataSource so the tests can read and clear table business_label
     * directly, without going through the service under test.
     */
    private NamedParameterJdbcTemplate jdbc;

    @Autowired
    void setDataSource(DataSource dataSource) {
        jdbc = new NamedParameterJdbcTemplate(dataSource);
    }

    @BeforeEach
    void emptyTable() {
        // Without this, rows saved by earlier tests in the shared database would show up in rows()
        // and find() and break the exact list comparisons.
        jdbc.getJdbcTemplate().update("DELETE FROM business_label");
    }

    private List<String> rows() {
        // Each row becomes one space-separated string in column order, so business b1, label A
        // Alpha, item a1 named "item a1" and state 1 read "b1 A Alpha a1 item a1 1". ORDER BY 1
        // sorts on that string, which lets the expected lists be written in a fixed order.
        return jdbc.getJdbcTemplate().queryForList("SELECT CONCAT_WS(' ', business_id, label_code, label_name, item_code, item_name, label_state)"
                + " FROM business_label ORDER BY 1", String.class);
    }

    /**
     * Saves all the given labels for one business in a single call; the tests expect each call to
     * replace what the business had before.
     */
    private void add(String businessId, BusinessLabel... labels) {
        service.addBusinessLabel(businessId, List.of(labels));
    }

    @Test
    void addStoresOneRowPerItemPerLabel() {
        add("b1", label("A", "Alpha", "a1", "a2"), label("B", "Beta", "b1"));
        // Two labels with three items in all give three rows, with label A's code and name
        // repeated beside each of a1 and a2.
        assertEquals(List.of("b1 A Alpha a1 item a1 1", "b1 A Alpha a2 item a2 1", "b1 B Beta b1 item b1 1"), rows());
    }

    @Test
    void deleteRemovesTheBusinessesRows() {
        add("b1", label("A", "Alpha", "a1"));
        add("b2", label("A", "Alpha", "a1"));
        add("b3", label("A", "Alpha", "a1"));
        // Several business ids go in at once; b2 is not listed and must keep its row.
        service.deleteBusinessLabel(new String[]{"b1", "b3"});
        assertEquals(List.of("b2 A Alpha a1 item a1 1"), rows());
    }

    @Test
    void listFoldsRowsBackIntoLabels() {
        add("b1", label("A", "Alpha", "a1", "a2"), label("B", "Beta", "b1"));
        add("b2", label("A", "Alpha", "a1"));
        add("b3", label("C", "Gamma", "c1"));
        // The rows of one business and label are expected back as one label holding all its items.
        // b3 was not asked for, so its label C is absent.
        assertEquals(List.of("b1 A Alpha 1 [a1 item a1, a2 item a2]", "b1 B Beta 1 [b1 item b1]", "b2 A Alpha 1 [a1 item a1]"),
                describe(service.listByBusinessIds(new String[]{"b1", "b2"})));
    }

    @Test
    void updateByLabelCodeRenamesTheLabelEverywhere() {
        add("b1", label("A", "Alpha", "a1", "a2"), label("B", "Beta", "b1"));
        add("b2", label("A", "Alpha", "a1"));
        // Every row with label code A is renamed, across both businesses, while label B keeps its
        // name.
        service.updateByLabelCode("A", "Ant");
        assertEquals(List.of("b1 A Ant a1 item a1 1", "b1 A Ant a2 item a2 1", "b1 B Beta b1 item b1 1", "b2 A Ant a1 item a1 1"), rows());
    }

    @Test
    void updateByItemCodeRenamesTheItemEverywhere() {
        add("b1", label("A", "Alpha", "a1", "a2"));
        add("b2", label("A", "Alpha", "a1"));
        // Only rows with item code a1 change, in both businesses; a2 keeps "item a2".
        service.updateByItemCode("a1", "first");
        assertEquals(List.of("b1 A Alpha a1 first 1", "b1 A Alpha a2 item a2 1", "b2 A Alpha a1 first 1"), rows());
    }

    private List<String> find(BusinessLabel... labels) {
        // The service returns the search as SQL with named parameters rather than as results, so
        // it is run here on the same table and sorted on its first column, the business id.
        QuerySupport query = service.listByBusinessLabel(List.of(labels));
        return jdbc.queryForList(query.sql() + " ORDER BY 1", query.params(), String.class);
    }

    @Test
    void listByBusinessLabelFindsBusinessesWithEveryLabel() {
        add("b1", label("A", "Alpha", "a1"), label("B", "Beta", "b1"));
        add("b2", label("A", "Alpha", "a1"));
        // b2 has only label A, so it fails the AND with label B.
        assertEquals(List.of("b1"), find(label("A", "Alpha", "a1"), label("B", "Beta", "b1")));
    }

    @Test
    void savingAgainReplacesTheLabels() {
        add("b1", label("A", "Alpha", "a1"));
        // The second save for b1 leaves only label B, because the earlier A row is removed.
        add("b1", label("B", "Beta", "b1"));
        assertEquals(List.of("b1 B Beta b1 item b1 1"), rows());
        // A label with no items stores no row, and since the save still replaces, b1 ends with
        // none at all.
        add("b1", label("C", "Gamma"));
        assertEquals(List.of(), rows());
    }

    @Test
    void labelSearchIsAndAcrossLabelsAndOrWithinOne() {
        // The only label has no items, and the service is expected to build no search and return
        // null.
        assertNull(service.listByBusinessLabel(List.of(label("A", "Alpha"))));
        add("b1", label("A", "Alpha", "a1"));
        add("b2", label("A", "Alpha", "a2"), label("B", "Beta", "b1"));
        add("b3", label("A", "Alpha", "a1"), label("B", "Beta", "b2"));
        add("b4", label("A", "Alpha", "a1"), label("B", "Beta", "b1"));
        // Within label A, item a1 or a2 matches. Across labels, A and B with b1 must both match,
        // while C, which has no items, must add no condition. b1 lacks B and b3 has B only with
        // b2, so b2 and b4 remain.
        assertEquals(List.of("b2", "b4"), find(label("A", "Alpha", "a1", "a2"), label("B", "Beta", "b1"), label("C", "Gamma")));
    }

    @Test
    void aFailedSaveKeepsTheOldLabels() {
        add("b1", label("A", "Alpha", "a1"));
        // The 65-character label code is expected to make the save fail. The old A row surviving
        // shows that the save's replacement of b1's labels was rolled back as a whole.
        assertThrows(DataAccessException.class, () -> add("b1", label("B".repeat(65), "Beta", "b1")));
        assertEquals(List.of("b1 A Alpha a1 item a1 1"), rows());
    }
}
