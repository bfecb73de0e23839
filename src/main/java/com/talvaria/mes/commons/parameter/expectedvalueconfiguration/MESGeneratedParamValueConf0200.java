/*
 * Maps one row of the RS_ParamValueConf0200 application table onto a typed object with four
 * columns: enabled, display, a numeric risk assessment and an exception text. Each getter reads
 * its column from the inherited dgtATRow and casts it. Each setter reads the old value first,
 * writes the row, then reports the change through pcs under the bean property name. Filters come
 * from the static factories and are turned into MESParamValueConf0200 lists by getFilteredObjects.
 * Saving and row refresh are passed straight to BulkSaveableMESATObject.
 */
package com.talvaria.mes.commons.parameter.expectedvalueconfiguration;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

//CSON: TypeNameCheck:*
public abstract class MESGeneratedParamValueConf0200 extends BulkSaveableMESATObject {

	/**
	 * Protected so a subclass can declare its own name. getATDefinitionName, not this field,
	 * decides which table an instance uses, because a subclass field of the same name only hides
	 * this one.
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamValueConf0200";

	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	// ****************************** //
	// Constructor declaration
	// ////////////////////////////////
	public MESGeneratedParamValueConf0200(final long id) {
		super(id);
	}

	public MESGeneratedParamValueConf0200(final MESGeneratedParamValueConf0200 conf) {
		super(conf);
	}

	public MESGeneratedParamValueConf0200(final ATRow row) {
		super(row);
	}

	public MESGeneratedParamValueConf0200() {
		super();
	}

	// ****************************** //
	// Filter creation
	// ////////////////////////////////
	public static MESParamValueConf0200Filter createFilter(final Server server) {
		return new MESParamValueConf0200Filter(server);
	}

	public static MESParamValueConf0200Filter createFilter() {
		return new MESParamValueConf0200Filter();
	}

	// ****************************** //
	// Retrieval
	// ////////////////////////////////
	public static List<MESParamValueConf0200> getFilteredObjects(final MESParamValueConf0200Filter filter) {
		// This always builds MESParamValueConf0200 instances, whatever filter subclass is passed
		// in. To get MESRtParamValueConf0200 objects, call the runtime filter's own
		// getFilteredObjects instead.
		return MESATObject.getFilteredMESATObjectList(filter, MESParamValueConf0200.class);
	}

	// ****************************** //
	// Extended persistence framework implementations
	// ////////////////////////////////
	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}

	// ****************************** //
	// Column accessors
	// ////////////////////////////////
	public Boolean getEnabled() {
		return (java.lang.Boolean)dgtATRow.getValue("RS_Enabled");
	}

	public void setEnabled(final Boolean value) {
		// The old value is read before the write so listeners receive the before and after pair.
		// Reading it afterwards would report the new value twice.
		final Boolean oldValue = getEnabled();
		dgtATRow.setValue("RS_Enabled", value);
		pcs.firePropertyChange("enabled", oldValue, value);
	}
	public Boolean getDisplay() {
		return (java.lang.Boolean)dgtATRow.getValue("RS_Display");
	}

	public void setDisplay(final Boolean value) {
		final Boolean oldValue = getDisplay();
		dgtATRow.setValue("RS_Display", value);
		pcs.firePropertyChange("display", oldValue, value);
	}
	public Long getRiskAssessment() {
		// The column holds the numeric value of a RiskClass choice element, and getRiskClass in
		// MESParamValueConf0200 converts it back to the enum.
		return (java.lang.Long)dgtATRow.getValue("RS_RiskAssessment");
	}

	public void setRiskAssessment(final Long value) {
		final Long oldValue = getRiskAssessment();
		dgtATRow.setValue("RS_RiskAssessment", value);
		pcs.firePropertyChange("riskAssessment", oldValue, value);
	}
	public String getExceptionText() {
		return (java.lang.String)dgtATRow.getValue("RS_ExceptionText");
	}

	public void setExceptionText(final String value) {
		final String oldValue = getExceptionText();
		dgtATRow.setValue("RS_ExceptionText", value);
		pcs.firePropertyChange("exceptionText", oldValue, value);
	}

	@Override
	public Response prepareATRowForSave(final boolean isBulkSave) {
		return super.prepareATRowForSave(isBulkSave);
	}

	/**
	 * Declared final, so no subclass, including the runtime variant, can change how a save is
	 * carried out.
	 */
	@Override
	@SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION", justification="super class")	
	public final void Save(final Time time, final String comment, final AccessPrivilege privilege) throws DatasweepException {
		super.Save(time, comment, privilege);
	}
}
//CSON: TypeNameCheck:*
