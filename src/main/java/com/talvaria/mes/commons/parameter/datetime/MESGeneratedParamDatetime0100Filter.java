/*
 * Builds queries over RS_ParamDatetime0100 rows. The inherited MESATObjectFilter collects the
 * column conditions, and the for methods add equality or inequality tests on RS_Timestamp.
 * getFilteredObjects passes the filter and MESParamDatetime0100.class to
 * MESATObject.getFilteredMESATObjectList to get typed results. The protected constructor lets
 * subclasses apply the same conditions to another table.
 */
package com.talvaria.mes.commons.parameter.datetime;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public abstract class MESGeneratedParamDatetime0100Filter extends MESATObjectFilter {

	private static final long serialVersionUID = 1L;
	private static final String ATDEFINITION_NAME = "RS_ParamDatetime0100";

	public MESGeneratedParamDatetime0100Filter(final Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Without a server argument, the filter binds to whatever PCContext.getServerImpl returns when
	 * it is constructed.
	 */
	public MESGeneratedParamDatetime0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	protected MESGeneratedParamDatetime0100Filter(final Server server, final String atdefinitionName) {
		super(server, atdefinitionName);
	}

	public List<MESParamDatetime0100> getFilteredObjects() {
		// Rows are returned as MESParamDatetime0100; the runtime filter overrides this to build
		// MESRtParamDatetime0100.
		return MESATObject.getFilteredMESATObjectList(this, MESParamDatetime0100.class);
	}

	public MESGeneratedParamDatetime0100Filter forTimestampEqualTo(final Time value) throws DatasweepException {
		// The cast always holds: the result is this filter, so runtime filters can chain too.
		return (MESGeneratedParamDatetime0100Filter) forColumnNameEqualTo("RS_Timestamp", value);
	}

	/**
	 * Same as forTimestampEqualTo, but it keeps the rows whose RS_Timestamp differs from value.
	 */
	public MESGeneratedParamDatetime0100Filter forTimestampNotEqualTo(final Time value) throws DatasweepException {
		return (MESGeneratedParamDatetime0100Filter) forColumnNameNotEqualTo("RS_Timestamp", value);
	}

}
