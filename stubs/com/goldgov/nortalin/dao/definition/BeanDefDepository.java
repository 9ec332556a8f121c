/*
 * Stand-in for the data framework that the real application provides: reads an entity's
 * definition from the database's own column metadata, once per table, column business_id being
 * property businessId.
 */
package com.goldgov.nortalin.dao.definition;

import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.support.JdbcUtils;

public class BeanDefDepository {

    private final JdbcTemplate jdbcTemplate;

    private final Map<String, BeanEntityDef> entityDefs = new ConcurrentHashMap<>();

    public BeanDefDepository(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    public BeanEntityDef getEntityDef(String name) {
        return entityDefs.computeIfAbsent(name, this::readEntityDef);
    }

    private BeanEntityDef readEntityDef(String name) {
        return jdbcTemplate.query("SELECT * FROM " + name + " WHERE 1 = 0", (ResultSetExtractor<BeanEntityDef>) rs -> {
            ResultSetMetaData metaData = rs.getMetaData();
            List<BeanFieldDef> fields = new ArrayList<>();
            for (int i = 1; i <= metaData.getColumnCount(); i++) {
                String column = metaData.getColumnName(i).toLowerCase();
                fields.add(new BeanFieldDef(JdbcUtils.convertUnderscoreNameToPropertyName(column), column));
            }
            return new BeanEntityDef(name, fields);
        });
    }
}
