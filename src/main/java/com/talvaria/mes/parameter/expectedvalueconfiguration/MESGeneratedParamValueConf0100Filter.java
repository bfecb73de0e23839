/*
 * Builds queries over the RS_ParamValueConf0100 definition and turns matching rows into
 * MESParamValueConf0100 objects. Each for... method adds one column condition through the
 * inherited ATRowFilter methods and returns the filter, so conditions chain before
 * getFilteredObjects runs the query through MESATObject. The protected constructor lets a subclass
 * point the same column methods at another definition.
 */
package com.talvaria.mes.parameter.expectedvalueconfiguration;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public class MESGeneratedParamValueConf0100Filter extends ATRowFilter {
	private static final long serialVersionUID = 1L;
	/**
	 * This name is used only by the public constructors. Because the field is private, a subclass
	 * passes its own name through the protected constructor.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamValueConf0100";
	
	public MESGeneratedParamValueConf0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}
	
	/**
	 * The server is taken from PCContext when the filter is built, not when the query runs.
	 */
	public MESGeneratedParamValueConf0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}
	
	/**
	 * The column methods below still use the RS_ column names, so any definition passed here needs
	 * the same columns.
	 */
	protected MESGeneratedParamValueConf0100Filter(Server server, String atDefinitionName) {
		super(server, atDefinitionName);
	}

	/**
	 * Returns all MESParamValueConf0100 objects that fulfill the filter criteria.
	 */
	public List<MESParamValueConf0100> getFilteredObjects() {
		// Requested as MESParamValueConf0100; the runtime filter requests MESRtParamValueConf0100.
		return MESATObject.getFilteredMESATObjectList(this, MESParamValueConf0100.class);
	}
	/**
	 * The cast relies on the inherited method returning an object of this filter type. Because the
	 * declared return type is this generated class, a subclass needs its own cast after chaining.
	 */
	public MESGeneratedParamValueConf0100Filter forEnabledEqualTo(Boolean value) throws DatasweepException {
		return (MESGeneratedParamValueConf0100Filter) forColumnNameEqualTo("RS_Enabled", value);
	}
	public MESGeneratedParamValueConf0100Filter forEnabledNotEqualTo(Boolean value) throws DatasweepException {
		return (MESGeneratedParamValueConf0100Filter) forColumnNameNotEqualTo("RS_Enabled", value);
	}
	public MESGeneratedParamValueConf0100Filter forDisplayEqualTo(Boolean value) throws DatasweepException {
		return (MESGeneratedParamValueConf0100Filter) forColumnNameEqualTo("RS_Display", value);
	}
	public MESGeneratedParamValueConf0100Filter forDisplayNotEqualTo(Boolean value) throws DatasweepException {
		return (MESGeneratedParamValueConf0100Filter) forColumnNameNotEqualTo("RS_Display", value);
	}
	public MESGeneratedParamValueConf0100Filter forRiskAssessmentEqualTo(Long value) throws DatasweepException {
		return (MESGeneratedParamValueConf0100Filter) forColumnNameEqualTo("RS_RiskAssessment", value);
	}
	public MESGeneratedParamValueConf0100Filter forRiskAssessmentNotEqualTo(Long value) throws DatasweepException {
		return (MESGeneratedParamValueConf0100Filter) forColumnNameNotEqualTo("RS_RiskAssessment", value);
	}
	public MESGeneratedParamValueConf0100Filter forExceptionTextEqualTo(String value) throws DatasweepException {
		return (MESGeneratedParamValueConf0100Filter) forColumnNameEqualTo("RS_ExceptionText", value);
	}
	public MESGeneratedParamValueConf0100Filter forExceptionTextNotEqualTo(String value) throws DatasweepException {
		return (MESGeneratedParamValueConf0100Filter) forColumnNameNotEqualTo("RS_ExceptionText", value);
	}
	/**
	 * Only the String column gets Containing and StartingWith tests. The Boolean and Long columns
	 * get just equal and not-equal tests.
	 */
	public MESGeneratedParamValueConf0100Filter forExceptionTextContaining(String likeValue) throws DatasweepException {
		return (MESGeneratedParamValueConf0100Filter) forColumnNameContaining("RS_ExceptionText", likeValue);
	}
	public MESGeneratedParamValueConf0100Filter forExceptionTextStartingWith(String likeValue) throws DatasweepException {
		return (MESGeneratedParamValueConf0100Filter) forColumnNameStartingWith("RS_ExceptionText", likeValue);
	}
}
