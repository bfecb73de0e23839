/*
 * Builds queries over the RS_ParamValueConf0200 table by narrowing an MESATObjectFilter one column
 * at a time, then runs the query to get MESParamValueConf0200 objects. The public constructors fix
 * the definition name, and the no-argument one takes its server from PCContext. The protected
 * constructor lets a subclass query a different table, as the runtime filter does with
 * RS_RtParValueConf0200. Every narrowing method passes its column name to the matching base
 * method, so these names must stay the same as those used by the entity's accessors.
 */
package com.talvaria.mes.commons.parameter.expectedvalueconfiguration;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

//CSON: TypeNameCheck:*
/**
 * An EXTENSION IS NEVER ALLOWED HERE!
 * This class is also a filter for the class(es) extending it!
 */
public abstract class MESGeneratedParamValueConf0200Filter extends MESATObjectFilter {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept private and separate from the entity's constant, which has the same value, so a table
	 * rename must change both.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamValueConf0200";

	public MESGeneratedParamValueConf0200Filter(final Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedParamValueConf0200Filter() {
		// The server is resolved when the filter is built, so the context must already hold one at
		// that moment.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Any definition name passed here must describe a table with the same RS_ columns, since the
	 * inherited narrowing methods keep using those names.
	 */
	protected MESGeneratedParamValueConf0200Filter(final Server server, final String atDefinitionName) {
		super(server, atDefinitionName);
	}

	public List<MESParamValueConf0200> getFilteredObjects() {
		// Results are built as MESParamValueConf0200; the runtime filter overrides this to build
		// MESRtParamValueConf0200.
		return MESATObject.getFilteredMESATObjectList(this, MESParamValueConf0200.class);
	}

	// ****************************** //
	// Generated filter methods
	// ////////////////////////////////
	public MESGeneratedParamValueConf0200Filter forEnabledEqualTo(final Boolean value) throws DatasweepException {
		// Each method narrows the filter on one column and returns it cast to
		// MESGeneratedParamValueConf0200Filter, so calls can be chained.
		return ((MESGeneratedParamValueConf0200Filter)forColumnNameEqualTo("RS_Enabled", value));
	} 
	public MESGeneratedParamValueConf0200Filter forEnabledNotEqualTo(final Boolean value) throws DatasweepException {
		return ((MESGeneratedParamValueConf0200Filter)forColumnNameNotEqualTo("RS_Enabled", value));
	}

	public MESGeneratedParamValueConf0200Filter forDisplayEqualTo(final Boolean value) throws DatasweepException {
		return ((MESGeneratedParamValueConf0200Filter)forColumnNameEqualTo("RS_Display", value));
	} 
	public MESGeneratedParamValueConf0200Filter forDisplayNotEqualTo(final Boolean value) throws DatasweepException {
		return ((MESGeneratedParamValueConf0200Filter)forColumnNameNotEqualTo("RS_Display", value));
	}

	public MESGeneratedParamValueConf0200Filter forRiskAssessmentEqualTo(final Long value) throws DatasweepException {
		return ((MESGeneratedParamValueConf0200Filter)forColumnNameEqualTo("RS_RiskAssessment", value));
	} 
	public MESGeneratedParamValueConf0200Filter forRiskAssessmentNotEqualTo(final Long value) throws DatasweepException {
		return ((MESGeneratedParamValueConf0200Filter)forColumnNameNotEqualTo("RS_RiskAssessment", value));
	}

	public MESGeneratedParamValueConf0200Filter forExceptionTextEqualTo(final String value) throws DatasweepException {
		return ((MESGeneratedParamValueConf0200Filter)forColumnNameEqualTo("RS_ExceptionText", value));
	} 
	public MESGeneratedParamValueConf0200Filter forExceptionTextNotEqualTo(final String value) throws DatasweepException {
		return ((MESGeneratedParamValueConf0200Filter)forColumnNameNotEqualTo("RS_ExceptionText", value));
	}
	/**
	 * Only the exception text column offers substring matching. For example,
	 * forExceptionTextContaining("valve") passes "valve" unchanged to forColumnNameContaining on
	 * RS_ExceptionText, and that base method decides how the match is done.
	 */
	public MESGeneratedParamValueConf0200Filter forExceptionTextContaining(final String value) throws DatasweepException {
		return ((MESGeneratedParamValueConf0200Filter)forColumnNameContaining("RS_ExceptionText", value));
	} 
	public MESGeneratedParamValueConf0200Filter forExceptionTextStartingWith(final String value) throws DatasweepException {
		return ((MESGeneratedParamValueConf0200Filter)forColumnNameStartingWith("RS_ExceptionText", value));
	}
}
//CSON: TypeNameCheck:*
