/*
 * Wraps one row of the RS_ParamDatetime0100 table that holds a single Time column, RS_Timestamp.
 * Values are read and written through the inherited dgtATRow, and each change is announced through
 * the inherited pcs listener support. The concrete and runtime datetime parameter classes extend
 * it, and saving goes through the superclass Save, which this class seals.
 */
package com.talvaria.mes.commons.parameter.datetime;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public abstract class MESGeneratedParamDatetime0100 extends BulkSaveableMESATObject {

	protected static final String ATDEFINITION_NAME = "RS_ParamDatetime0100";

	/**
	 * Subclasses override this to name another table; the static field alone would only be hidden,
	 * not overridden.
	 */
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESGeneratedParamDatetime0100(long key) {
		super(key);
	}

	public MESGeneratedParamDatetime0100(MESGeneratedParamDatetime0100 source) {
		super(source);
	}

	public MESGeneratedParamDatetime0100(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESGeneratedParamDatetime0100() {
	}

	/* Getter methods for property 'timestamp' */
	public Time getTimestamp() {
		return (Time) dgtATRow.getValue("RS_Timestamp");
	}

	/* Setter methods for property 'timestamp' */
	public void setTimestamp(Time value) {
		// The old value is read before setValue so listeners receive both the previous and the new
		// timestamp.
		Time old = getTimestamp();
		dgtATRow.setValue("RS_Timestamp", value);
		pcs.firePropertyChange("timestamp", old, value);
	}

	/**
	 * Declared final so no subclass can change how a row is saved; it only delegates.
	 */
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	@Override
	public final void Save(Time occurredOn, String comment, AccessPrivilege accessPrivilege)
			throws DatasweepException {
		super.Save(occurredOn, comment, accessPrivilege);
	}

}
