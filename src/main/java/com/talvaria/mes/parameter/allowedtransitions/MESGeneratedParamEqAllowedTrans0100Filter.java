/*
 * Query filter on the RS_ParamEqAllowedTrans0100 definition, with conditions on the
 * RS_AllowedTransitions column that return the filter so calls can be chained. The no-argument
 * constructor takes its server from PCContext. The protected one lets a subclass aim the same
 * condition methods at another definition name.
 */
package com.talvaria.mes.parameter.allowedtransitions;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public class MESGeneratedParamEqAllowedTrans0100Filter extends ATRowFilter {

	private static final long serialVersionUID = 1L;
	private static final String ATDEFINITION_NAME = "RS_ParamEqAllowedTrans0100";

	public MESGeneratedParamEqAllowedTrans0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedParamEqAllowedTrans0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	protected MESGeneratedParamEqAllowedTrans0100Filter(Server server, String atDefinitionName) {
		// Passes the given definition name through instead of the fixed constant.
		super(server, atDefinitionName);
	}

	/**
	 * Yields MESParamEqAllowedTrans0100 objects; the runtime filter overrides this to build
	 * MESRtParamEqAllowedTrans0100.
	 */
	public List<MESParamEqAllowedTrans0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESParamEqAllowedTrans0100.class);
	}

	/**
	 * Each for... method returns this filter cast to MESGeneratedParamEqAllowedTrans0100Filter;
	 * the cast always holds.
	 */
	public MESGeneratedParamEqAllowedTrans0100Filter forAllowedTransitionsEqualTo(String value) throws DatasweepException {
		// All four conditions compare the raw stored column text; nothing here decodes separators
		// or escapes.
		return (MESGeneratedParamEqAllowedTrans0100Filter) forColumnNameEqualTo("RS_AllowedTransitions", value);
	}

	public MESGeneratedParamEqAllowedTrans0100Filter forAllowedTransitionsNotEqualTo(String value) throws DatasweepException {
		return (MESGeneratedParamEqAllowedTrans0100Filter) forColumnNameNotEqualTo("RS_AllowedTransitions", value);
	}

	public MESGeneratedParamEqAllowedTrans0100Filter forAllowedTransitionsContaining(String substr) throws DatasweepException {
		return (MESGeneratedParamEqAllowedTrans0100Filter) forColumnNameContaining("RS_AllowedTransitions", substr);
	}

	public MESGeneratedParamEqAllowedTrans0100Filter forAllowedTransitionsStartingWith(String prefix) throws DatasweepException {
		return (MESGeneratedParamEqAllowedTrans0100Filter) forColumnNameStartingWith("RS_AllowedTransitions", prefix);
	}
}
