/*
 * Rewrites a given where condition string and returns the condition to use.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.celleditors;

public interface IUniverseWhereConditionBuilder {

	String buildWhereCondition(String whereCondition);
}
