/*
 * Builds queries over rows of the RS_ParamExcpEnableNDef0200 table. A caller creates the filter
 * and adds conditions through the for methods, then calls getFilteredObjects to run the query.
 * Each for method passes a fixed column name and the given value to an inherited forColumnName
 * helper and returns the filter. Subclasses reuse the same column conditions on another table by
 * passing its name to the protected constructor.
 */
package com.talvaria.mes.commons.parameter.excptenablenodef;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Filter Class for the filtering of RS_ParamExcpEnableNDef0200.
 */
@SuppressWarnings({ "javadoc", "unused" })
public abstract class MESGeneratedParamExcpEnableNDef0200Filter extends MESATObjectFilter {
	private static final long serialVersionUID = 1L;

	// Private, so a subclass cannot override it; only the two public constructors pass it up,
	// while the protected constructor takes the table name from its caller.
	private static final String ATDEFINITION_NAME = "RS_ParamExcpEnableNDef0200";

	/**
	 * Standard Constructor
	 */
	public MESGeneratedParamExcpEnableNDef0200Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Parameterless Constructor
	 */
	public MESGeneratedParamExcpEnableNDef0200Filter() {
		// Takes the server from PCContext when the filter is built, instead of from the caller.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Constructor for subclasses of MESGeneratedParamExcpEnableNDef0200Filter.
	 * 
	 * @param server
	 * @param atDefinitionName
	 */
	protected MESGeneratedParamExcpEnableNDef0200Filter(Server server, String atDefinitionName) {
		// The for methods still name the RS_Enabled, RS_Message and RS_RiskAssessment columns, so
		// the table passed here is queried with those column names.
		super(server, atDefinitionName);
	}

	/*
	 * Filter method.
	 * Returns the objects matching this filter as instances of MESParamExcpEnableNDef0200.
	 */
	@SuppressWarnings("unchecked")
	public List<MESParamExcpEnableNDef0200> getFilteredObjects() {
		// Rows are wrapped as MESParamExcpEnableNDef0200; the runtime filter overrides this to
		// build MESRtParamExcpEnableNDef0200.
		return MESATObject.getFilteredMESATObjectList(this, MESParamExcpEnableNDef0200.class);
	}

	// Each for method returns this filter as MESGeneratedParamExcpEnableNDef0200Filter so calls
	// can be chained, on runtime filters too.
	public MESGeneratedParamExcpEnableNDef0200Filter forEnabledEqualTo(Boolean enabled) throws DatasweepException {
		return (MESGeneratedParamExcpEnableNDef0200Filter) forColumnNameEqualTo("RS_Enabled", enabled);
	}

	public MESGeneratedParamExcpEnableNDef0200Filter forEnabledNotEqualTo(Boolean enabled) throws DatasweepException {
		return (MESGeneratedParamExcpEnableNDef0200Filter) forColumnNameNotEqualTo("RS_Enabled", enabled);
	}

	public MESGeneratedParamExcpEnableNDef0200Filter forMessageEqualTo(String message) throws DatasweepException {
		return (MESGeneratedParamExcpEnableNDef0200Filter) forColumnNameEqualTo("RS_Message", message);
	}

	public MESGeneratedParamExcpEnableNDef0200Filter forMessageNotEqualTo(String message) throws DatasweepException {
		return (MESGeneratedParamExcpEnableNDef0200Filter) forColumnNameNotEqualTo("RS_Message", message);
	}

	// Containing and starting-with matches exist only for the message, the one String column of
	// this table.
	public MESGeneratedParamExcpEnableNDef0200Filter forMessageContaining(String message) throws DatasweepException {
		return (MESGeneratedParamExcpEnableNDef0200Filter) forColumnNameContaining("RS_Message", message);
	}

	public MESGeneratedParamExcpEnableNDef0200Filter forMessageStartingWith(String message) throws DatasweepException {
		return (MESGeneratedParamExcpEnableNDef0200Filter) forColumnNameStartingWith("RS_Message", message);
	}

	// Risk assessment is compared as the Long choice-list value stored in the row, not as its
	// localized text.
	public MESGeneratedParamExcpEnableNDef0200Filter forRiskAssessmentEqualTo(Long riskAssessment) throws DatasweepException {
		return (MESGeneratedParamExcpEnableNDef0200Filter) forColumnNameEqualTo("RS_RiskAssessment", riskAssessment);
	}

	public MESGeneratedParamExcpEnableNDef0200Filter forRiskAssessmentNotEqualTo(Long riskAssessment) throws DatasweepException {
		return (MESGeneratedParamExcpEnableNDef0200Filter) forColumnNameNotEqualTo("RS_RiskAssessment", riskAssessment);
	}

}
