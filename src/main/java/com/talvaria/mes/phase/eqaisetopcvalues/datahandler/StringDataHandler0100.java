/*
 * Handles tag data of the string data type (code 4) for the set-OPC-values phase, moving one tag
 * value named "value" between tag data, phase data, phase outputs and an equipment property.
 * createTagData builds the tag data with that single value, and every other method looks it up by
 * the same name. Phase data round-trips through initTagDataFromPhaseData and setPhaseData,
 * carrying the string plus its enabled and overridden flags. setPhaseOutput writes two outputs per
 * tag, matching the two descriptors from createOutputDescriptors.
 */
package com.talvaria.mes.phase.eqaisetopcvalues.datahandler;

import com.talvaria.mes.phase.eqaisetopcvalues.MESRtPhaseDataEqAISetOPCVals0100;
import com.talvaria.mes.phase.eqaisetopcvalues.MESRtPhaseOutputEqAISetOPCVals0100;
import com.talvaria.mes.phase.eqaisetopcvalues.RtPhaseOutputNameHelper0100;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0200;
import com.talvaria.mes.shared.ai.tagdata.AITagData0200;
import com.talvaria.mes.shared.ai.tagdata.AITagValue0200;
import com.talvaria.mes.shared.ai.tagdata.StringAITagValue0200;

import java.util.ArrayList;
import java.util.List;

/**
 * the dataHandler for the string data type.
 *
 */
public class StringDataHandler0100 extends AbstractDataHandler0100 {

	/**
	 * Shared handler created on the first getInstance call and reused by every later call.
	 */
	private static StringDataHandler0100 instance;

	/**
	 * Returns this instance
	 * @return The instance
	 */
	public static StringDataHandler0100 getInstance() {
		if (instance == null) {
			instance = new StringDataHandler0100();
		}
		return instance;
	}

	/**
	 * Private, so getInstance is the only way to obtain a handler.
	 */
	private StringDataHandler0100() {
		// 4 = string data type
		super((short) 4);
	}

	@Override
	public void initTagDataFromPhaseData(final SetOPCTagData0100 tagData, final MESRtPhaseDataEqAISetOPCVals0100 phaseData) {
		// Copies the stored string, its enabled flag and its overridden flag into the tag value
		// named "value" through the base-class helper.
		this.initTagValueFromPhaseData(tagData, "value", phaseData.getStringValue(), phaseData.getValueIsEnabled(), phaseData.getIsValueOverridden());
	}

	@Override
	public void setPhaseData(final SetOPCTagData0100 tagData, final MESRtPhaseDataEqAISetOPCVals0100 phaseData) {
		// Reverse of initTagDataFromPhaseData; it relies on the single "value" entry that
		// createTagData adds.
		AITagValue0200 value = tagData.getTagValueNullExcept("value");
		phaseData.setStringValue((String) value.getPhaseValue());
		phaseData.setValueIsEnabled(value.isEnabled());
		phaseData.setIsValueOverridden(value.isManuallyOverridden());
	}

	@Override
	public void setPhaseOutput(final int outputIndex, final SetOPCTagData0100 tagData, final MESRtPhaseOutputEqAISetOPCVals0100 phaseOutput) {
		AITagValue0200 value = tagData.getTagValueNullExcept("value");
		// Output keys come from outputIndex, so each tag owns its own pair of outputs, and their
		// types match the descriptors: the value as String, the success flag as Boolean.
		phaseOutput.setOutputValue(RtPhaseOutputNameHelper0100.createValueOutputKey(outputIndex), value.getPhaseValue());
		phaseOutput.setOutputValue(RtPhaseOutputNameHelper0100.createAutomationSetSuccessOutputKey(outputIndex), tagData.isAutomationSetSuccessful());
	}

	@Override
	public List<IBuildingBlockOutputDescriptor> createOutputDescriptors(final int outputIndex, final String tagName) {
		List<IBuildingBlockOutputDescriptor> outputDescriptors = new ArrayList<>();
		// The keys here must equal those written in setPhaseOutput, or the outputs would not line
		// up with their descriptors.
		outputDescriptors.add(this.createOutputDescriptor(RtPhaseOutputNameHelper0100.createValueOutputKey(outputIndex),
				RtPhaseOutputNameHelper0100.createValueOutputName(tagName), String.class));
		outputDescriptors.add(this.createOutputDescriptor(RtPhaseOutputNameHelper0100.createAutomationSetSuccessOutputKey(outputIndex),
				RtPhaseOutputNameHelper0100.createAutomationSetSuccessOutputName(tagName), Boolean.class));
		return outputDescriptors;
	}

	@Override
	public void initTagValuesFromEquipmentProperty(final AITagData0200 tagData) {
		// no equipment property assigned yet
		if (tagData.getEquipmentProperty() == null) {
			return;
		}
		// reset all enabled values
		for (AITagValue0200 value : (List<AITagValue0200>) (List) tagData.getEnabledTagValues()) {
			value.resetValue();
		}
		// Only "value" is refilled, taking the equipment property's string value.
		AITagValue0200 value = tagData.getTagValue("value");
		value.setPhaseValue(tagData.getEquipmentProperty().getStringValue());
	}

	@Override
	public SetOPCTagData0100 createTagData(final AbstractPhaseEqAIModel0200 phase, final IMESEquipmentPropertyType property) {
		// dataType is the code 4 handed to the superclass constructor.
		final SetOPCTagData0100 tagData = new SetOPCTagData0100(phase, phase.getPhaseInputEquipment(), property, dataType);
		tagData.addTagValue(new StringAITagValue0200(tagData, "value"));
		return tagData;
	}
}
