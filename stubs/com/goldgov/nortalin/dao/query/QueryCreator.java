/*
 * Stand-in for the data framework that the real application provides: a bean that builds a
 * query from its parameters; DefaultService.getQuery finds it by class.
 */
package com.goldgov.nortalin.dao.query;

import com.goldgov.nortalin.dao.definition.BeanDefDepository;

import java.util.Map;

public interface QueryCreator {

    QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository);
}
