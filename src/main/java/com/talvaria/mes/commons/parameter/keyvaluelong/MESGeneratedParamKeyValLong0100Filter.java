package com.talvaria.mes.commons.parameter.keyvaluelong;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Generated class of filter for AT RS_ParamKeyValLong0100.
 * 
 * DO NOT MODIFY!
 */
public abstract class MESGeneratedParamKeyValLong0100Filter extends MESATObjectFilter {
	private static final long serialVersionUID = 1L;
	/**
	 * Private, so subclasses that target another definition pass their own name through the
	 * protected constructor.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamKeyValLong0100";

	public MESGeneratedParamKeyValLong0100Filter(final Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedParamKeyValLong0100Filter() {
		// Uses the server held by PCContext, so a server must be available there when this is
		// built.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Lets a subclass query another AT definition that has the same RS_DataKey and RS_DataValue
	 * columns.
	 */
	protected MESGeneratedParamKeyValLong0100Filter(final Server server, final String atDefinitionName) {
		super(server, atDefinitionName);
	}

	/**
	 * Get the objects that passed the filtering.
	 *
	 * @return A list with the filter object
	 */
	public List<MESParamKeyValLong0100> getFilteredObjects() {
		// Results are built as MESParamKeyValLong0100; the runtime filter overrides this to build
		// MESRtParamKeyValLong0100.
		return MESATObject.getFilteredMESATObjectList(this, MESParamKeyValLong0100.class);
	}

	/**
	 * Adds a filter specifying, that attribute dataKey is equal to the specified filter
	 * value.
	 *
	 * @param filterValue
	 *            The filter value.
	 * @return The dgtPrivateFilter object.
	 * @throws DatasweepException
	 *             If any datasweep error occurs.
	 */
	public MESGeneratedParamKeyValLong0100Filter forDataKeyEqualTo(final String filterValue)
			throws DatasweepException {
		// This cast, like the one in every other for* method here, always holds: the result
		// is this filter, so runtime filters can chain too.
		return (MESGeneratedParamKeyValLong0100Filter) forColumnNameEqualTo("RS_DataKey", filterValue);
	}

	/**
	 * Adds a filter specifying, that attribute dataKey is not equal to the specified
	 * filter value.
	 *
	 * @param filterValue
	 *            The filter value.
	 * @return The dgtPrivateFilter object.
	 * @throws DatasweepException
	 *             If any datasweep error occurs.
	 */
	public MESGeneratedParamKeyValLong0100Filter forDataKeyNotEqualTo(final String filterValue)
			throws DatasweepException {
		return (MESGeneratedParamKeyValLong0100Filter) forColumnNameNotEqualTo("RS_DataKey", filterValue);
	}

	/**
	 * Adds a filter specifying, that attribute dataKey contains the specified filter
	 * value.
	 *
	 * @param filterValue
	 *            The filter value.
	 * @return The dgtPrivateFilter object.
	 * @throws DatasweepException
	 *             If any datasweep error occurs.
	 */
	public MESGeneratedParamKeyValLong0100Filter forDataKeyContaining(final String filterValue)
			throws DatasweepException {
		// Matches the value anywhere inside the key, while forDataKeyStartingWith matches only at
		// the front.
		return (MESGeneratedParamKeyValLong0100Filter) forColumnNameContaining("RS_DataKey",
				filterValue);
	}

	/**
	 * Adds a filter specifying, that attribute dataKey starts with the specified filter
	 * value.
	 *
	 * @param filterValue
	 *            The filter value.
	 * @return The dgtPrivateFilter object.
	 * @throws DatasweepException
	 *             If any datasweep error occurs.
	 */
	public MESGeneratedParamKeyValLong0100Filter forDataKeyStartingWith(final String filterValue)
			throws DatasweepException {
		return (MESGeneratedParamKeyValLong0100Filter) forColumnNameStartingWith("RS_DataKey",
				filterValue);
	}

	/**
	 * Adds a filter specifying, that attribute dataValue is equal to the specified filter
	 * value.
	 *
	 * @param filterValue
	 *            The filter value.
	 * @return The dgtPrivateFilter object.
	 * @throws DatasweepException
	 *             If any datasweep error occurs.
	 */
	public MESGeneratedParamKeyValLong0100Filter forDataValueEqualTo(final Long filterValue)
			throws DatasweepException {
		// The value must be a Long to match the type that getDataValue reads from the same column.
		return (MESGeneratedParamKeyValLong0100Filter) forColumnNameEqualTo("RS_DataValue", filterValue);
	}

	/**
	 * Adds a filter specifying, that attribute dataValue is not equal to the specified
	 * filter value.
	 *
	 * @param filterValue
	 *            The filter value.
	 * @return The dgtPrivateFilter object.
	 * @throws DatasweepException
	 *             If any datasweep error occurs.
	 */
	public MESGeneratedParamKeyValLong0100Filter forDataValueNotEqualTo(final Long filterValue)
			throws DatasweepException {
		return (MESGeneratedParamKeyValLong0100Filter) forColumnNameNotEqualTo("RS_DataValue", filterValue);
	}
}
