/*
 * Abstract base that maps one row of the RS_ParamEqStatCheckDef0100 AT definition to typed
 * properties: two minimum status names and an exception text as strings, and a risk assessment as
 * a Long. Each getter reads its column from dgtATRow and casts it. Each setter reads the old
 * value, writes the column, then fires a property change under the bean name with the old and new
 * values. Constructors, save preparation and Save all hand their work straight to
 * BulkSaveableMESATObject.
 */
package com.talvaria.mes.parameter.eqmstatuscheckdef;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public abstract class MESGeneratedParamEqStatCheckDef0100 extends BulkSaveableMESATObject {

	/**
	 * Returned by getATDefinitionName; a subclass that maps another AT definition declares its own
	 * constant and overrides that method, as the runtime class does.
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamEqStatCheckDef0100";
	@Override
	public String getATDefinitionName() {
		return MESGeneratedParamEqStatCheckDef0100.ATDEFINITION_NAME;
	}

	public MESGeneratedParamEqStatCheckDef0100(final long key) {
		super(key);
	}
	public MESGeneratedParamEqStatCheckDef0100(final MESGeneratedParamEqStatCheckDef0100 source) {
		super(source);
	}
	public MESGeneratedParamEqStatCheckDef0100(final ATRow baseATRow) {
		super(baseATRow);
	}
	public MESGeneratedParamEqStatCheckDef0100() {
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * RS_MinimumClassStatus
	 */
	public String getMinimumClassStatus() {
		// The cast assumes the column holds a String; a value of another type raises
		// ClassCastException.
		return (String) dgtATRow.getValue("RS_MinimumClassStatus");
	}
	public void setMinimumClassStatus(final String value) {
		// The old value is read before the write so the change event carries both; reading it
		// afterwards would report the new value as the old one.
		final String oldValue = getMinimumClassStatus();
		dgtATRow.setValue("RS_MinimumClassStatus", value);
		this.pcs.firePropertyChange("minimumClassStatus", oldValue, value);
	}

	/**
	 * RS_MinimumEntityStatus
	 */
	public String getMinimumEntityStatus() {
		return (String) dgtATRow.getValue("RS_MinimumEntityStatus");
	}
	public void setMinimumEntityStatus(final String value) {
		final String oldValue = getMinimumEntityStatus();
		dgtATRow.setValue("RS_MinimumEntityStatus", value);
		this.pcs.firePropertyChange("minimumEntityStatus", oldValue, value);
	}

	/**
	 * RS_RiskAssessment
	 */
	public Long getRiskAssessment() {
		// Read as a Long; the concrete subclass fills it with a risk class choice value when it is
		// null.
		return (Long) dgtATRow.getValue("RS_RiskAssessment");
	}
	public void setRiskAssessment(final Long value) {
		final Long oldValue = getRiskAssessment();
		dgtATRow.setValue("RS_RiskAssessment", value);
		this.pcs.firePropertyChange("riskAssessment", oldValue, value);
	}

	/**
	 * RS_ExceptionText
	 */
	public String getExceptionText() {
		return (String) dgtATRow.getValue("RS_ExceptionText");
	}
	public void setExceptionText(final String value) {
		final String oldValue = getExceptionText();
		dgtATRow.setValue("RS_ExceptionText", value);
		this.pcs.firePropertyChange("exceptionText", oldValue, value);
	}

	@Override
	public Response prepareATRowForSave(final boolean isBulkSave) {
		Response res;
		// Any response from the superclass is handed back unchanged, and a null result stays null,
		// since this class adds no checks of its own.
		res = super.prepareATRowForSave(isBulkSave);
		if (res != null) {
			return res;
		}
		return null;
	}

	/**
	 * Final, so subclasses cannot change how saving works; the suppressed warning is for the
	 * capitalised name, which is set by the superclass.
	 */
	@SuppressFBWarnings(
            value = "NM_METHOD_NAMING_CONVENTION",
            justification = "super class" )
    @Override
	public final void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException {
	    super.Save(time, comment, accessPrivilege);
	}
}
