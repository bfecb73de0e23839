/*
 * Builds queries over RS_ParamEqStatCheckDef0100 rows. Each column method adds a condition on one
 * column through the inherited forColumnName methods and returns the filter, so calls can be
 * chained. getFilteredObjects then runs the query and wraps each row as
 * MESParamEqStatCheckDef0100. The three string columns offer equal, not-equal, containing and
 * starting-with tests, while the Long risk column offers only equal and not-equal. The server
 * comes from the caller or, for the no-argument constructor, from PCContext.
 */
package com.talvaria.mes.parameter.eqmstatuscheckdef;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public abstract class MESGeneratedParamEqStatCheckDef0100Filter extends MESATObjectFilter {

	private static final long serialVersionUID = 1L;
	/**
	 * Private, so subclasses cannot read it; they choose another definition through the protected
	 * constructor instead.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamEqStatCheckDef0100";

	public MESGeneratedParamEqStatCheckDef0100Filter(final Server server) {
		super(server, MESGeneratedParamEqStatCheckDef0100Filter.ATDEFINITION_NAME);
	}
	public MESGeneratedParamEqStatCheckDef0100Filter() {
		// For code running where PCContext already holds a server; the result matches passing that
		// server to the constructor above.
		super(PCContext.getServerImpl(), MESGeneratedParamEqStatCheckDef0100Filter.ATDEFINITION_NAME);
	}
	/**
	 * Lets a subclass reuse every column method against another AT definition, provided that
	 * definition has columns with the same names.
	 */
	protected MESGeneratedParamEqStatCheckDef0100Filter(final Server server, final String atdefinitionName) {
		super(server, atdefinitionName);
	}

	/**
	 * Results are built as MESParamEqStatCheckDef0100; the runtime filter overrides this to
	 * build MESRtParamEqStatCheckDef0100.
	 */
	public List<MESParamEqStatCheckDef0100> getFilteredObjects() {
		// The class argument tells the helper which wrapper to build for each row; a subclass that
		// wants another type must override this method.
		return MESATObject.getFilteredMESATObjectList(this, MESParamEqStatCheckDef0100.class);
	}
	/**
	 * RS_MinimumClassStatus
	 */
	public MESGeneratedParamEqStatCheckDef0100Filter forMinimumClassStatusEqualTo(final String value) throws DatasweepException {
		// The cast always holds: the inherited column method returns this filter. The same holds
		// for every column method below.
		return (MESGeneratedParamEqStatCheckDef0100Filter) forColumnNameEqualTo("RS_MinimumClassStatus", value);
	}
	public MESGeneratedParamEqStatCheckDef0100Filter forMinimumClassStatusNotEqualTo(final String value) throws DatasweepException {
		return (MESGeneratedParamEqStatCheckDef0100Filter) forColumnNameNotEqualTo("RS_MinimumClassStatus", value);
	}
	public MESGeneratedParamEqStatCheckDef0100Filter forMinimumClassStatusContaining(final String value) throws DatasweepException {
		return (MESGeneratedParamEqStatCheckDef0100Filter) forColumnNameContaining("RS_MinimumClassStatus", value);
	}
	public MESGeneratedParamEqStatCheckDef0100Filter forMinimumClassStatusStartingWith(final String value) throws DatasweepException {
		return (MESGeneratedParamEqStatCheckDef0100Filter) forColumnNameStartingWith("RS_MinimumClassStatus", value);
	}

	/**
	 * RS_MinimumEntityStatus
	 */
	public MESGeneratedParamEqStatCheckDef0100Filter forMinimumEntityStatusEqualTo(final String value) throws DatasweepException {
		// Chained calls such as forMinimumClassStatusEqualTo(a).forMinimumEntityStatusEqualTo(b)
		// each add their own condition to this same filter object.
		return (MESGeneratedParamEqStatCheckDef0100Filter) forColumnNameEqualTo("RS_MinimumEntityStatus", value);
	}
	public MESGeneratedParamEqStatCheckDef0100Filter forMinimumEntityStatusNotEqualTo(final String value) throws DatasweepException {
		return (MESGeneratedParamEqStatCheckDef0100Filter) forColumnNameNotEqualTo("RS_MinimumEntityStatus", value);
	}
	public MESGeneratedParamEqStatCheckDef0100Filter forMinimumEntityStatusContaining(final String value) throws DatasweepException {
		return (MESGeneratedParamEqStatCheckDef0100Filter) forColumnNameContaining("RS_MinimumEntityStatus", value);
	}
	public MESGeneratedParamEqStatCheckDef0100Filter forMinimumEntityStatusStartingWith(final String value) throws DatasweepException {
		return (MESGeneratedParamEqStatCheckDef0100Filter) forColumnNameStartingWith("RS_MinimumEntityStatus", value);
	}

	/**
	 * RS_RiskAssessment
	 */
	public MESGeneratedParamEqStatCheckDef0100Filter forRiskAssessmentEqualTo(final Long value) throws DatasweepException {
		// The Long goes to the inherited method as it is; this column has only the equality pair,
		// unlike the string columns.
		return (MESGeneratedParamEqStatCheckDef0100Filter) forColumnNameEqualTo("RS_RiskAssessment", value);
	}
	public MESGeneratedParamEqStatCheckDef0100Filter forRiskAssessmentNotEqualTo(final Long value) throws DatasweepException {
		return (MESGeneratedParamEqStatCheckDef0100Filter) forColumnNameNotEqualTo("RS_RiskAssessment", value);
	}

	/**
	 * RS_ExceptionText
	 */
	public MESGeneratedParamEqStatCheckDef0100Filter forExceptionTextEqualTo(final String value) throws DatasweepException {
		// The column name string must match the one the entity class reads and writes, or queries
		// will miss the stored values.
		return (MESGeneratedParamEqStatCheckDef0100Filter) forColumnNameEqualTo("RS_ExceptionText", value);
	}
	public MESGeneratedParamEqStatCheckDef0100Filter forExceptionTextNotEqualTo(final String value) throws DatasweepException {
		return (MESGeneratedParamEqStatCheckDef0100Filter) forColumnNameNotEqualTo("RS_ExceptionText", value);
	}
	public MESGeneratedParamEqStatCheckDef0100Filter forExceptionTextContaining(final String value) throws DatasweepException {
		return (MESGeneratedParamEqStatCheckDef0100Filter) forColumnNameContaining("RS_ExceptionText", value);
	}
	public MESGeneratedParamEqStatCheckDef0100Filter forExceptionTextStartingWith(final String value) throws DatasweepException {
		return (MESGeneratedParamEqStatCheckDef0100Filter) forColumnNameStartingWith("RS_ExceptionText", value);
	}

}
