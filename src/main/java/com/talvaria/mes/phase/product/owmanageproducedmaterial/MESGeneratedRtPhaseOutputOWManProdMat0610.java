/*
 * Gives typed access to the three outputs of a runtime phase: Result, ProrateFactor and Yield,
 * each stored as a column of the RS_PhOutOWManProdMat0610 AT row held in dgtATRow. Each setter
 * reads the old value through its getter, writes the new value into the row, and then fires a
 * property change with both values. A static descriptor list, built once when the class loads,
 * describes the same three outputs and is shared read-only by all instances.
 */
package com.talvaria.mes.phase.product.owmanageproducedmaterial;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MESGeneratedRtPhaseOutputOWManProdMat0610 extends MESRtPhaseOutput {

	// PROTECTED CONSTANTS
	protected static final String ATDEFINITION_NAME = "RS_PhOutOWManProdMat0610";

	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	// CONSTRUCTION
	public MESGeneratedRtPhaseOutputOWManProdMat0610(long objKey) {
		super(objKey);
	}

	public MESGeneratedRtPhaseOutputOWManProdMat0610(MESGeneratedRtPhaseOutputOWManProdMat0610 other) {
		super(other);
	}

	public MESGeneratedRtPhaseOutputOWManProdMat0610(ATRow atRow) {
		super(atRow);
	}

	public MESGeneratedRtPhaseOutputOWManProdMat0610() {
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh() {
		// Adds no work of its own; it only runs the superclass refresh handling.
		super.synchronizeAfterATRowRefresh();
	}

	// GENERATED OUTPUT ACCESSORS

	public String getResult() {
		// The column holds the encoded form written by encodeStringForDB, and decodeStringForUI
		// turns it back into the form the caller sees.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_Result"));
	}

	public void setResult(String _value) {
		// The old value is read through getResult, so the event carries a decoded string, the same
		// form as _value.
		String oldValue = getResult();
		dgtATRow.setValue("RS_Result", StringUtilsEx.encodeStringForDB(_value));
		// The property name "result" differs from the column name RS_Result, and it is the name
		// listeners receive.
		pcs.firePropertyChange("result", oldValue, _value);
	}

	public MeasuredValue getProrateFactor() {
		// MeasuredValue columns are stored and returned as is, with no encoding step.
		return (MeasuredValue) dgtATRow.getValue("RS_ProrateFactor");
	}

	public void setProrateFactor(MeasuredValue _value) {
		MeasuredValue oldValue = getProrateFactor();
		dgtATRow.setValue("RS_ProrateFactor", _value);
		pcs.firePropertyChange("prorateFactor", oldValue, _value);
	}

	public MeasuredValue getYield() {
		return (MeasuredValue) dgtATRow.getValue("RS_Yield");
	}

	public void setYield(MeasuredValue _value) {
		MeasuredValue oldValue = getYield();
		dgtATRow.setValue("RS_Yield", _value);
		pcs.firePropertyChange("yield", oldValue, _value);
	}

	@Override
	protected Response prepareATRowForSave() {
		// Returns the superclass response unchanged; no extra checks are made before saving.
		Response response = super.prepareATRowForSave();
		return response;
	}

	// OUTPUT DESCRIPTORS
	private static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS;

	static {
		// The static initializer fills the list before any instance exists, and the order of the
		// adds (Result, ProrateFactor, Yield) is the order callers see.
		OUTPUT_DESCRIPTORS = new ArrayList<>();

		IBuildingBlockOutputDescriptor newOutputDescriptor;
		// ObjectFactory is asked for an IBuildingBlockOutputDescriptor built from two strings and
		// a Class. The Class must match the getter's return type, for example String for Result.
		newOutputDescriptor = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(
				IBuildingBlockOutputDescriptor.class,
				new Class[] { String.class, String.class, Class.class },
				new Object[] { "Result", "Result", String.class });
		OUTPUT_DESCRIPTORS.add(newOutputDescriptor);

		newOutputDescriptor = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(
				IBuildingBlockOutputDescriptor.class,
				new Class[] { String.class, String.class, Class.class },
				new Object[] { "ProrateFactor", "Prorate factor", MeasuredValue.class });
		OUTPUT_DESCRIPTORS.add(newOutputDescriptor);

		newOutputDescriptor = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(
				IBuildingBlockOutputDescriptor.class,
				new Class[] { String.class, String.class, Class.class },
				new Object[] { "Yield", "Yield", MeasuredValue.class });
		OUTPUT_DESCRIPTORS.add(newOutputDescriptor);
	}

	public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass() {
		// Returns a read-only view, so callers cannot add to or remove from the shared static
		// list.
		return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
	}
	
	public List<IBuildingBlockOutputDescriptor> getOutputDescriptors() {
		// Every instance returns the same class-wide descriptors.
		return getOutputDescriptorsOfClass();
	}
}
