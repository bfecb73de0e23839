/*
 * A unit of work whose execute may throw any exception.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.service;

public interface IBulkChangeExecutionTransaction {
	public void execute() throws Exception;
}
