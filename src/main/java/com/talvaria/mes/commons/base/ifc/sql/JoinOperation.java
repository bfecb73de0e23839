package com.talvaria.mes.commons.base.ifc.sql;

/**
 * Enumeration of the supported join operations.
 * 
 *
 */
enum JoinOperation {

	/**
	 * Each constant needs a keyword case in JoinDescriptor, or building its fragment throws.
	 */
	INNER_JOIN, LEFT_OUTER_JOIN
}
