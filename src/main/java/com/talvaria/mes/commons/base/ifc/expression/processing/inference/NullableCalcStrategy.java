package com.talvaria.mes.commons.base.ifc.expression.processing.inference;

/**
 * Strategy that is to be applied when merging {@link IExpressionTypeDescriptor}s
 * for operations.
 */
public enum NullableCalcStrategy {
	
	/**
	 * The {@link IExpressionTypeDescriptor} is to be flagged as nullable if
	 * at least one of the merged descriptors is flagged as nullable.
	 */
	ANY,
	
	/**
	 * The {@link IExpressionTypeDescriptor} is to be flagged as nullable if
	 * all merged descriptors are flagged as nullable.
	 */
	ALL,

	/**
	 * The {@link IExpressionTypeDescriptor} is to always be flagged as nullable.
	 * (this is for operators and function that can return null)
	 */
	ALWAYS,
	
	/**
	 * The {@link IExpressionTypeDescriptor} is to never be flagged as nullable.
	 * (this is for operators and functions that cannot return null)
	 */
	NEVER;
}
