/*
 * Stand-in for the data framework that the real application provides: a map of values
 * keyed by property name, with typed reads.
 */
package com.goldgov.nortalin.service;

import java.util.HashMap;
import java.util.Map;

public class ValueMap extends HashMap<String, Object> {

    public ValueMap() {
    }

    public ValueMap(Map<String, Object> map) {
        super(map);
    }

    public void setValue(String key, Object value) {
        put(key, value);
    }

    public String getValueAsString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public Integer getValueAsInteger(String key) {
        Object value = get(key);
        return value == null ? null : value instanceof Number number ? number.intValue() : Integer.valueOf(value.toString());
    }
}
