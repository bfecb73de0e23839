/*
 * Holds the output values of one runtime phase row of the "RS_PhOutCreateWorkflow0100" definition,
 * reading and writing them as columns of the wrapped row dgtATRow. String values are decoded for
 * display when read and encoded for storage when written, while Time values pass through as they
 * are. Each setter reads the old value, writes the new one, then reports the change on pcs under a
 * property name. A static list of five output descriptors, built once when the class loads,
 * describes these values to callers of getOutputDescriptors.
 */
package com.talvaria.mes.phase.product.createworkflow;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MESGeneratedRtPhaseOutputCreateWorkflow0100 extends MESRtPhaseOutput{

	/**************************************
	 *************** Attributes ***********
	 **************************************/

	private static final String RS_WORKFLOW_ID = "RS_workflowId";

	protected static final String ATDEFINITION_NAME = "RS_PhOutCreateWorkflow0100";

	/**
	 * The filter class for these outputs queries the same definition string, so objects and
	 * queries refer to the same rows.
	 */
	@Override
	public String getATDefinitionName(){
		return ATDEFINITION_NAME;
	}
	/**************************************
	 *************** Constructors **********
	 **************************************/

	public MESGeneratedRtPhaseOutputCreateWorkflow0100(long key){
		super(key);
	}

	public MESGeneratedRtPhaseOutputCreateWorkflow0100(MESGeneratedRtPhaseOutputCreateWorkflow0100 source){
		super(source);
	}

	public MESGeneratedRtPhaseOutputCreateWorkflow0100(ATRow baseATRow){
		super(baseATRow);
	}

	public MESGeneratedRtPhaseOutputCreateWorkflow0100(){
		super();
	}

	public String getWorkflowId(){
		return StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue(RS_WORKFLOW_ID));
	}

	public void setWorkflowId(String value){
		// The old value must be read before the write, or the event would report the new value as
		// the old one. Listeners get the decoded old value and the caller's unencoded new value.
		String oldValue = getWorkflowId();
		dgtATRow.setValue(RS_WORKFLOW_ID, StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("workflowId", oldValue, value);
	}

	public Time getPlannedStart(){
		return (Time)(dgtATRow.getValue("RS_plannedStart"));
	}

	public void setPlannedStart(Time value){
		Time oldValue = getPlannedStart();
		dgtATRow.setValue("RS_plannedStart", value);
		pcs.firePropertyChange("plannedStart", oldValue, value);
	}

	public Time getPlannedEnd(){
		return (Time)(dgtATRow.getValue("RS_plannedEnd"));
	}

	public void setPlannedEnd(Time value){
		Time oldValue = getPlannedEnd();
		dgtATRow.setValue("RS_plannedEnd", value);
		pcs.firePropertyChange("plannedEnd", oldValue, value);
	}

	public String getDetailInfo(){
		return StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_detailInfo"));
	}

	public void setDetailInfo(String value){
		String oldValue = getDetailInfo();
		dgtATRow.setValue("RS_detailInfo", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("detailInfo", oldValue, value);
	}

	public String getCreationResult(){
		return StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_CreationResult"));
	}

	public void setCreationResult(String value){
		String oldValue = getCreationResult();
		dgtATRow.setValue("RS_CreationResult", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("creationResult", oldValue, value);
	}

	/**
	 * The static block below fills this list in add order, so getOutputDescriptors lists workflow
	 * identifier, planned start, planned end, detail information and creation result, in that
	 * order.
	 */
	private static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS = new ArrayList<IBuildingBlockOutputDescriptor>();

	static{
		OUTPUT_DESCRIPTORS.add(createOutputDescriptor("Workflow identifier", "workflowId", String.class));
		OUTPUT_DESCRIPTORS.add(createOutputDescriptor("Planned start", "plannedStart", Time.class));
		OUTPUT_DESCRIPTORS.add(createOutputDescriptor("Planned end", "plannedEnd", Time.class));
		OUTPUT_DESCRIPTORS.add(createOutputDescriptor("Detail information", "detailInfo", String.class));
		OUTPUT_DESCRIPTORS.add(createOutputDescriptor("Creation result", "CreationResult", String.class));
	}

	/**
	 * Returns an unmodifiable view, where add or remove throws UnsupportedOperationException, so
	 * the list shared by every instance keeps its five entries.
	 */
	public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass(){
		return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
	}

	@Override
	public List<IBuildingBlockOutputDescriptor> getOutputDescriptors(){
		return getOutputDescriptorsOfClass();
	}
}
