package com.talvaria.mes.commons.base.impl.fastbeanreader;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderOrderConstraint;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IDBColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IDBSpec;

import java.util.List;

/**
 * Builds the ORDER BY clause of a query.
 *
 * <pre>
 * ORDER BY T.xyz ASC, T.abc DESC
 * </pre>
 * There is no table clause generated, the fields are just taken as specified in their
 * DB format. Finding the right table name is a job for the DB spec.
 *
 */
 class SQLStatementBuilderOrderByClause {
	public SQLStatementBuilderOrderByClause(IDBSpec theSpec,
			List<FastBeanReaderOrderConstraint> theOrderConstraints) {
		spec = theSpec;
		orderConstraints = theOrderConstraints;
	}

	/**
	 * Composes the ORDER BY clause with a sequence of comma-separated field names,
	 * according to their definition in the {@link IDBSpec} implementation.
	 *
	 * @return the ORDER BY clause, or an empty string if there are no order constraints
	 */
	public String buildSQL() {
		// Returns an empty string, not a bare "ORDER BY ", when there are no constraints.
		if (orderConstraints.isEmpty()) {
			return "";
		}

		StringBuilder result = new StringBuilder();
		result.append("ORDER BY ");
		String direction;
		IDBColumnDescriptor descriptor;
		boolean isNoSeparation = true;

		for (FastBeanReaderOrderConstraint qualifier : orderConstraints) {
			direction = qualifier.isAscending() ?  "ASC" : "DESC";
			String propertyName = qualifier.getPropertyName();
			descriptor = spec.getColumnDescriptorByPropertyName(propertyName);
			// An unknown property stops the build, and the message names the bean class.
			if (descriptor == null) {
				throw new MESRuntimeException("Property " + spec.getBeanClass().getSimpleName() +
						"." + propertyName + " not specified!");
			}
			// A comma goes before every constraint except the first.
			if (isNoSeparation) {
				isNoSeparation = false;
			} else {
				result.append(", ");
			}

			// The column text comes from the descriptor as it is; no table name is added here.
			result.append(descriptor.getNameForOrdedBy());
			result.append(" ");
			result.append(direction);
		}
		return result.toString();
	}

	private final IDBSpec spec;

	private final List<FastBeanReaderOrderConstraint> orderConstraints;
}
