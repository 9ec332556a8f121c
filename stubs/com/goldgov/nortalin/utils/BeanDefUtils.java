/*
 * Stand-in for the data framework that the real application provides: helpers over entity
 * definitions.
 */
package com.goldgov.nortalin.utils;

import com.goldgov.nortalin.dao.definition.BeanFieldDef;

import java.util.Arrays;
import java.util.List;

public class BeanDefUtils {

    /**
     * Keeps the fields whose property name is one of the given names.
     */
    public static List<BeanFieldDef> includeField(List<BeanFieldDef> fields, String[] propertyNames) {
        List<String> names = Arrays.asList(propertyNames);
        return fields.stream().filter(field -> names.contains(field.propertyName())).toList();
    }
}
