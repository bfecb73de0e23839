/*
 * Builds queries over RS_ParamEqAllowedTrig0100 rows, narrowed by conditions on the
 * RS_AllowedGraphTriggers column, and turns the matches into MESParamEqAllowedTrig0100 objects.
 * Conditions are added one call at a time. Each call returns the filter, so calls can be chained
 * before getFilteredObjects runs the query.
 */
package com.talvaria.mes.parameter.allowedgraphtriggers;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public abstract class MESGeneratedParamEqAllowedTrig0100Filter extends
		MESATObjectFilter {
	private static final long serialVersionUID = 1L;

	private static final String ATDEFINITION_NAME = "RS_ParamEqAllowedTrig0100";

	public MESGeneratedParamEqAllowedTrig0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedParamEqAllowedTrig0100Filter() {
		// With no argument, the server comes from PCContext.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Lets a subclass pass another definition name while reusing the condition methods, which name
	 * only the column.
	 */
	protected MESGeneratedParamEqAllowedTrig0100Filter(Server server,
	    String atDefinitionName) {
		super(server, atDefinitionName);
	}

	/** @return filtered list */
	public List<MESParamEqAllowedTrig0100> getFilteredObjects() {
		// Builds MESParamEqAllowedTrig0100; the runtime filter builds MESRtParamEqAllowedTrig0100.
		return MESATObject.getFilteredMESATObjectList(this,
				MESParamEqAllowedTrig0100.class);
	}

	public MESGeneratedParamEqAllowedTrig0100Filter forAllowedGraphTriggersEqualTo(
			String val) throws DatasweepException {
		// The parent returns its own filter type. The cast gives back this type so that a further
		// forAllowedGraphTriggers call can follow in the same chain.
		return (MESGeneratedParamEqAllowedTrig0100Filter) forColumnNameEqualTo(
				"RS_AllowedGraphTriggers", val);
	}

	public MESGeneratedParamEqAllowedTrig0100Filter forAllowedGraphTriggersNotEqualTo(
			String val) throws DatasweepException {
		return (MESGeneratedParamEqAllowedTrig0100Filter) forColumnNameNotEqualTo(
				"RS_AllowedGraphTriggers", val);
	}

	public MESGeneratedParamEqAllowedTrig0100Filter forAllowedGraphTriggersContaining(
			String val) throws DatasweepException {
		return (MESGeneratedParamEqAllowedTrig0100Filter) forColumnNameContaining(
				"RS_AllowedGraphTriggers", val);
	}

	public MESGeneratedParamEqAllowedTrig0100Filter forAllowedGraphTriggersStartingWith(
			String val) throws DatasweepException {
		return (MESGeneratedParamEqAllowedTrig0100Filter) forColumnNameStartingWith(
				"RS_AllowedGraphTriggers", val);
	}

}
