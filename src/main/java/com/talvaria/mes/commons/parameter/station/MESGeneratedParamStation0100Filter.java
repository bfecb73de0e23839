package com.talvaria.mes.commons.parameter.station;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * This class provides filter-access to AT-Objects. It accesses the 
 * AtDefinition 'RS_ParamStation0100'
 *
 * <b>It is not recommended to manually change this class. <br>
 * Instead, please make use of the class 'MESParamStation0100Filter',
 * which extends 'MESGeneratedParamStation0100Filter'.</b>
 *
 */
public abstract class MESGeneratedParamStation0100Filter extends MESATObjectFilter {
	private static final long serialVersionUID = 1L;

	private static final String RS_IDENTIFIER = "RS_Identifier";

	/**
	 * Default definition. The protected constructor lets a subclass point the same RS_Identifier
	 * queries at another definition.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamStation0100";

	public MESGeneratedParamStation0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}
	
	public MESGeneratedParamStation0100Filter() {
		// The filter is bound to the current server obtained from PCContext.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * This init allows for subclasses to pass their own atDefinitionName<br>
	 * Hence all application-methods will get the result based on that
	 * subclassing AT
	 */
	protected MESGeneratedParamStation0100Filter(Server server, String atdefinitionName) {
		// MESGeneratedRtParamStation0100Filter uses this to target RS_RtParStation0100, so every
		// forIdentifier method then applies to that definition.
		super(server, atdefinitionName);
	}

	/**
	 * Provides the objects matching this filter as MESParamStation0100 instances.
	 */
	@SuppressWarnings("unchecked")
	public List<MESParamStation0100> getFilteredObjects() {
		// Rows are wrapped as MESParamStation0100; the runtime filter builds MESRtParamStation0100.
		return MESATObject.getFilteredMESATObjectList(this, MESParamStation0100.class);
	}

	/**
	 * Setup a filter for the RS_Identifier - Column with an EqualTo-Operator
	 */
	public MESGeneratedParamStation0100Filter forIdentifierEqualTo(String value)
			throws DatasweepException {
		// The cast always holds: the filter returns itself, as the generated base type so
		// runtime filters can chain too. The same holds for the other forIdentifier methods.
		return (MESGeneratedParamStation0100Filter) forColumnNameEqualTo(RS_IDENTIFIER, value);
	}

	/**
	 * Setup a filter for the RS_Identifier - Column with an NotEqualTo-Operator
	 */
	public MESGeneratedParamStation0100Filter forIdentifierNotEqualTo(String value)
			throws DatasweepException {
		return (MESGeneratedParamStation0100Filter) forColumnNameNotEqualTo(RS_IDENTIFIER, value);
	}

	/**
	 * Setup a filter for the RS_Identifier - Column with a StringContains-Operator
	 */
	public MESGeneratedParamStation0100Filter forIdentifierContaining(String value)
			throws DatasweepException {
		return (MESGeneratedParamStation0100Filter) forColumnNameContaining(RS_IDENTIFIER, value);
	}

	/**
	 * Setup a filter for the RS_Identifier - Column with a
	 * StringStartingWith-Operator
	 */
	public MESGeneratedParamStation0100Filter forIdentifierStartingWith(String value)
			throws DatasweepException {
		return (MESGeneratedParamStation0100Filter) forColumnNameStartingWith(RS_IDENTIFIER, value);
	}

}
