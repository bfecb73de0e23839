/*
 * Maps one row of the "RS_PhOutEqTriggerTrans0200" table onto typed phase-output properties: a
 * Boolean trigger-success flag and four strings (status graph, selected trigger, old status name,
 * new status name). Each getter reads a column from the inherited dgtATRow. Each setter first
 * reads the old value through its getter, then writes the column, then fires a change event
 * through the inherited pcs. String columns are encoded with StringUtilsEx on write and decoded on
 * read. A static list of five descriptors, built once when the class loads, describes the same
 * properties by name, label and type, and all instances share it read-only.
 */
package com.talvaria.mes.phase.eqtriggergraphtransition;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Generated class - do not modify manually
 *
 */
public abstract class MESGeneratedRtPhaseOutputEqTriggerTrans0200 extends MESRtPhaseOutput {

	/**
	 * The filter class declares the same literal as its own constant, so a rename must change both
	 * places.
	 */
	protected static final String ATDEFINITION_NAME = "RS_PhOutEqTriggerTrans0200";

	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	/**
	 *
	 * @param key
	 */
	public MESGeneratedRtPhaseOutputEqTriggerTrans0200(long key) {
		super(key);
	}

	/**
	 *
	 * @param original
	 */
	public MESGeneratedRtPhaseOutputEqTriggerTrans0200(MESGeneratedRtPhaseOutputEqTriggerTrans0200 original) {
		super(original);
	}

	/**
	 *
	 * @param dgtATRow
	 */
	public MESGeneratedRtPhaseOutputEqTriggerTrans0200(ATRow dgtATRow) {
		super(dgtATRow);
	}

	public MESGeneratedRtPhaseOutputEqTriggerTrans0200() {
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * getTriggerSuccessful
	 * @return triggerSuccessful value
	 */
	public Boolean getTriggerSuccessful() {
		// The cast requires the column to hold a Boolean; a value of any other type throws
		// ClassCastException here.
		return (Boolean) this.dgtATRow.getValue("RS_triggerSuccessful");
	}

	/**
	 * setTriggerSuccessful
	 * @param triggerSuccessful
	 */
	public void setTriggerSuccessful(Boolean triggerSuccessful) {
		// The old value must be read before setValue overwrites the column, or the event would
		// report the new value on both sides.
		Boolean oldTriggerSuccessful = this.getTriggerSuccessful();
		this.dgtATRow.setValue("RS_triggerSuccessful", triggerSuccessful);
		this.pcs.firePropertyChange("triggerSuccessful", oldTriggerSuccessful, triggerSuccessful);
	}

	/**
	 * getEqStatusGraph
	 * @return eqStatusGraph value
	 */
	public String getEqStatusGraph() {
		// Decoding on read reverses the encodeStringForDB applied in the setter, so callers always
		// get the decoded form.
		return StringUtilsEx.decodeStringForUI((String) this.dgtATRow.getValue("RS_eqStatusGraph"));
	}

	/**
	 * setEqStatusGraph
	 * @param eqStatusGraph
	 */
	public void setEqStatusGraph(String eqStatusGraph) {
		String oldEqStatusGraph = this.getEqStatusGraph();
		this.dgtATRow.setValue("RS_eqStatusGraph", StringUtilsEx.encodeStringForDB(eqStatusGraph));
		// The event carries the caller's raw argument and a decoded old value, so both sides are
		// in the decoded form rather than the stored one.
		this.pcs.firePropertyChange("eqStatusGraph", oldEqStatusGraph, eqStatusGraph);
	}

	/**
	 * getSelectedTrigger
	 * @return selectedTrigger value
	 */
	public String getSelectedTrigger() {
		return StringUtilsEx.decodeStringForUI((String) this.dgtATRow.getValue("RS_selectedTrigger"));
	}

	/**
	 * setSelectedTrigger
	 * @param selectedTrigger
	 */
	public void setSelectedTrigger(String selectedTrigger) {
		String oldSelectedTrigger = this.getSelectedTrigger();
		this.dgtATRow.setValue("RS_selectedTrigger", StringUtilsEx.encodeStringForDB(selectedTrigger));
		this.pcs.firePropertyChange("selectedTrigger", oldSelectedTrigger, selectedTrigger);
	}

	/**
	 * getOldStatusName
	 * @return oldStatusName value
	 */
	public String getOldStatusName() {
		return StringUtilsEx.decodeStringForUI((String) this.dgtATRow.getValue("RS_oldStatusName"));
	}

	/**
	 * setOldStatusName
	 * @param oldStatusName
	 */
	public void setOldStatusName(String oldStatusName) {
		// The local is named originalOldStatusName because the parameter already uses the name
		// oldStatusName.
		String originalOldStatusName = this.getOldStatusName();
		this.dgtATRow.setValue("RS_oldStatusName", StringUtilsEx.encodeStringForDB(oldStatusName));
		this.pcs.firePropertyChange("oldStatusName", originalOldStatusName, oldStatusName);
	}

	/**
	 * getNewStatusName
	 * @return newStatusName value
	 */
	public String getNewStatusName() {
		return StringUtilsEx.decodeStringForUI((String) this.dgtATRow.getValue("RS_newStatusName"));
	}

	/**
	 * setNewStatusName
	 * @param newStatusName
	 */
	public void setNewStatusName(String newStatusName) {
		String oldNewStatusName = this.getNewStatusName();
		this.dgtATRow.setValue("RS_newStatusName", StringUtilsEx.encodeStringForDB(newStatusName));
		this.pcs.firePropertyChange("newStatusName", oldNewStatusName, newStatusName);
	}

	/**
	 *
	 * @return result of the operation
	 */
	@Override
	protected Response prepareATRowForSave() {
		return super.prepareATRowForSave();
	}


	/**
	 * The list is filled only in the static block below and is handed out only through an
	 * unmodifiable view.
	 */
	private static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS = new ArrayList<>();

	static {
		// Each descriptor is built reflectively through the constructor signature (String, String,
		// Class): the property name, which matches the name used in the change events, then a
		// display label, then the value type. The order out0 to out4 is the order of the list.
		IBuildingBlockOutputDescriptor out0 = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class, new Class[] { String.class, String.class, Class.class }, new Object[] { "triggerSuccessful", "Trigger execution successful", Boolean.class }); OUTPUT_DESCRIPTORS.add(out0);
		IBuildingBlockOutputDescriptor out1 = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class, new Class[] { String.class, String.class, Class.class }, new Object[] { "eqStatusGraph", "Graph", String.class }); OUTPUT_DESCRIPTORS.add(out1);
		IBuildingBlockOutputDescriptor out2 = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class, new Class[] { String.class, String.class, Class.class }, new Object[] { "selectedTrigger", "Selected trigger", String.class }); OUTPUT_DESCRIPTORS.add(out2);
		IBuildingBlockOutputDescriptor out3 = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class, new Class[] { String.class, String.class, Class.class }, new Object[] { "oldStatusName", "Old status", String.class }); OUTPUT_DESCRIPTORS.add(out3);
		IBuildingBlockOutputDescriptor out4 = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class, new Class[] { String.class, String.class, Class.class }, new Object[] { "newStatusName", "New status", String.class }); OUTPUT_DESCRIPTORS.add(out4);
	}

	/**
	 * @return the list of all output descriptors for the given class
	 */
	public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass() {
		// Each call wraps the shared list in a new read-only view, so callers can iterate it but
		// cannot add or remove descriptors.
		return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
	}

	@Override
	public List<IBuildingBlockOutputDescriptor> getOutputDescriptors() {
		// The instance method returns the class-wide list, so every instance reports the same five
		// descriptors.
		return getOutputDescriptorsOfClass();
	}
}
