package com.talvaria.mes.parameter.allowedtransitions;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Row filter over RS_ParamEqAllowedTrans0100. The protected constructor lets subclasses reuse the
 * same column queries on another definition.
 */
public class MESGeneratedParamEqAllowedTrans0100Filter extends ATRowFilter {

	private static final long serialVersionUID = 1L;
	private static final String ATDEFINITION_NAME = "RS_ParamEqAllowedTrans0100";

	public MESGeneratedParamEqAllowedTrans0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Without a server argument, the filter binds to PCContext.getServerImpl().
	 */
	public MESGeneratedParamEqAllowedTrans0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	protected MESGeneratedParamEqAllowedTrans0100Filter(Server server, String atDefinitionName) {
		super(server, atDefinitionName);
	}

	/**
	 * Always yields MESParamEqAllowedTrans0100 objects, whichever definition the filter is bound
	 * to.
	 */
	public List<MESParamEqAllowedTrans0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESParamEqAllowedTrans0100.class);
	}

	/**
	 * Each for... method casts its result to MESParamEqAllowedTrans0100Filter and throws
	 * ClassCastException if that cast does not hold.
	 */
	public MESParamEqAllowedTrans0100Filter forAllowedTransitionsEqualTo(String value) throws DatasweepException {
		return (MESParamEqAllowedTrans0100Filter) forColumnNameEqualTo("RS_AllowedTransitions", value);
	}

	public MESParamEqAllowedTrans0100Filter forAllowedTransitionsNotEqualTo(String value) throws DatasweepException {
		return (MESParamEqAllowedTrans0100Filter) forColumnNameNotEqualTo("RS_AllowedTransitions", value);
	}

	public MESParamEqAllowedTrans0100Filter forAllowedTransitionsContaining(String substr) throws DatasweepException {
		return (MESParamEqAllowedTrans0100Filter) forColumnNameContaining("RS_AllowedTransitions", substr);
	}

	/**
	 * Matches against the encoded string. For example, prefix "Pump:" selects rows whose property
	 * type is Pump.
	 */
	public MESParamEqAllowedTrans0100Filter forAllowedTransitionsStartingWith(String prefix) throws DatasweepException {
		return (MESParamEqAllowedTrans0100Filter) forColumnNameStartingWith("RS_AllowedTransitions", prefix);
	}
}
