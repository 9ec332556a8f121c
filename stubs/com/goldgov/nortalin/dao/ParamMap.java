/*
 * Stand-in for the data framework that the real application provides: a chainable builder of
 * named query parameters.
 */
package com.goldgov.nortalin.dao;

import java.util.HashMap;
import java.util.Map;

public class ParamMap {

    private final Map<String, Object> map = new HashMap<>();

    public static ParamMap create() {
        return new ParamMap();
    }

    public static ParamMap create(String key, Object value) {
        return create().set(key, value);
    }

    public ParamMap set(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public Map<String, Object> toMap() {
        return map;
    }
}
