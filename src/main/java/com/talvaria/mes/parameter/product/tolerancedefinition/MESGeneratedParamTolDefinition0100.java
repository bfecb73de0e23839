/*
 * Wraps one row of the RS_ParamTolDefinition0100 AT and exposes its three MeasuredValue columns
 * (planned value, low tolerance and high tolerance) as typed getters and setters over the dgtATRow
 * inherited from the base class. Each setter reads the current value through its getter before
 * writing the row, so the event it fires on pcs carries the real old value and the new one.
 * Listeners see the camel-case property names, not the RS_ column names. Save is final, so
 * subclasses cannot change how a save reaches the base class.
 */
package com.talvaria.mes.parameter.product.tolerancedefinition;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * MESGeneratedParamTolDefinition0100 : Object wrapper of AT RS_ParamTolDefinition0100
 */
public abstract class MESGeneratedParamTolDefinition0100 extends BulkSaveableMESATObject {

	/**
	 * Protected so MESRtParamTolDefinition0100 can hide it with its own name; hiding alone is not
	 * enough, since static fields are not overridden, which is why that subclass also overrides
	 * getATDefinitionName.
	 */
	protected static final  java.lang.String ATDEFINITION_NAME = "RS_ParamTolDefinition0100";


	public java.lang.String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESGeneratedParamTolDefinition0100 (long id) {
		super(id);
	}
	
	public MESGeneratedParamTolDefinition0100 (MESGeneratedParamTolDefinition0100 object) {
		super(object);
	}
	
	public MESGeneratedParamTolDefinition0100 (ATRow atRow) {
		super(atRow);
	}
	
	public MESGeneratedParamTolDefinition0100 () {
		super();
	}
	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();

	}
	public MeasuredValue getPlannedValue() {
		// A cell that holds no value yields null here; any non-null content must be a
		// MeasuredValue or the cast throws ClassCastException.
		return (MeasuredValue) dgtATRow.getValue("RS_plannedValue");
	}

	/**
	 * Sets 'Planned Value (RS_plannedValue)' value by a value object given.
	 *   
	 * @param value Given value object.
	 */
	public void setPlannedValue(MeasuredValue value) {
		// Reading before writing is what gives listeners the previous cell content; swapping these
		// two lines would make old and new value identical in the event.
		MeasuredValue oldValue = getPlannedValue();
		dgtATRow.setValue("RS_plannedValue", value);
		pcs.firePropertyChange("plannedValue", oldValue, value);
	}
	public MeasuredValue getLowTolerance() {
		return (MeasuredValue) dgtATRow.getValue("RS_lowTolerance");
	}

	/**
	 * Sets 'Low Tolerance (RS_lowTolerance)' value by a value object given.
	 *   
	 * @param value Given value object.
	 */
	public void setLowTolerance(MeasuredValue value) {
		MeasuredValue oldValue = getLowTolerance();
		dgtATRow.setValue("RS_lowTolerance", value);
		pcs.firePropertyChange("lowTolerance", oldValue, value);
	}
	public MeasuredValue getHighTolerance() {
		return (MeasuredValue) dgtATRow.getValue("RS_highTolerance");
	}

	/**
	 * Sets 'High Tolerance (RS_highTolerance)' value by a value object given.
	 *   
	 * @param value Given value object.
	 */
	public void setHighTolerance(MeasuredValue value) {
		MeasuredValue oldValue = getHighTolerance();
		dgtATRow.setValue("RS_highTolerance", value);
		pcs.firePropertyChange("highTolerance", oldValue, value);
	}

	@Override
	public Response prepareATRowForSave(boolean isBulkSave) {
		return super.prepareATRowForSave(isBulkSave);
	}
	@Override
	@SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION", justification="super class")
	public final void Save(Time time, java.lang.String comment, AccessPrivilege accessPriv ) throws DatasweepException {
		super.Save(time, comment, accessPriv);
	}


}
