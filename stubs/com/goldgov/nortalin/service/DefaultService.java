/*
 * Stand-in for the data framework that the real application provides: a base service that
 * runs statements on the context's DataSource through Spring JDBC, every value a named parameter.
 * Rows are read and written as maps keyed by property name.
 */
package com.goldgov.nortalin.service;

import com.goldgov.nortalin.dao.definition.BeanDefDepository;
import com.goldgov.nortalin.dao.definition.BeanEntityDef;
import com.goldgov.nortalin.dao.definition.BeanFieldDef;
import com.goldgov.nortalin.dao.query.QueryCreator;
import com.goldgov.nortalin.dao.query.QuerySupport;
import com.goldgov.nortalin.utils.BeanDefUtils;

import java.sql.ResultSetMetaData;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.support.JdbcUtils;

public class DefaultService {

    @Autowired
    private ApplicationContext applicationContext;

    private NamedParameterJdbcTemplate jdbcTemplate;

    private BeanDefDepository beanDefDepository;

    @Autowired
    public void setDataSource(DataSource dataSource) {
        jdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        beanDefDepository = new BeanDefDepository(jdbcTemplate.getJdbcTemplate());
    }

    public BeanEntityDef getEntityDef(String tableName) {
        return beanDefDepository.getEntityDef(tableName);
    }

    public QuerySupport getQuery(Class<? extends QueryCreator> creatorClass, Map<String, Object> params) {
        return applicationContext.getBean(creatorClass).createQuery(params, beanDefDepository);
    }

    public int executeUpdate(QuerySupport query) {
        return jdbcTemplate.update(query.sql(), parameters(query.params()));
    }

    /**
     * Deletes the rows whose property holds any of the values.
     */
    public int delete(String tableName, String propertyName, Object[] values) {
        BeanFieldDef field = BeanDefUtils.includeField(getEntityDef(tableName).getFieldList(), new String[]{propertyName}).get(0);
        String sql = "DELETE FROM " + tableName + " WHERE " + field.columnName() + " IN (:" + propertyName + ")";
        return executeUpdate(new QuerySupport(sql, Map.of(propertyName, values)));
    }

    /**
     * Inserts the rows, writing the fields that the first row holds.
     */
    public void batchAdd(String tableName, List<? extends Map<String, Object>> rows) {
        List<BeanFieldDef> fields = BeanDefUtils.includeField(getEntityDef(tableName).getFieldList(), rows.get(0).keySet().toArray(new String[0]));
        String sql = "INSERT INTO " + tableName + " (" + fields.stream().map(BeanFieldDef::columnName).collect(Collectors.joining(", "))
                + ") VALUES (" + fields.stream().map(field -> ":" + field.propertyName()).collect(Collectors.joining(", ")) + ")";
        jdbcTemplate.batchUpdate(sql, rows.stream().map(this::parameters).toArray(SqlParameterSource[]::new));
    }

    public <T> List<T> listForBean(QuerySupport query, Function<Map<String, Object>, T> mapper) {
        return jdbcTemplate.query(query.sql(), parameters(query.params()), (rs, rowNum) -> {
            ResultSetMetaData metaData = rs.getMetaData();
            Map<String, Object> row = new HashMap<>();
            for (int i = 1; i <= metaData.getColumnCount(); i++) {
                row.put(JdbcUtils.convertUnderscoreNameToPropertyName(metaData.getColumnLabel(i)), rs.getObject(i));
            }
            return mapper.apply(row);
        });
    }

    /**
     * An array value becomes a list, so that IN matches any of its elements.
     */
    private MapSqlParameterSource parameters(Map<String, ?> params) {
        MapSqlParameterSource source = new MapSqlParameterSource();
        params.forEach((name, value) -> source.addValue(name, value instanceof Object[] array ? Arrays.asList(array) : value));
        return source;
    }
}
