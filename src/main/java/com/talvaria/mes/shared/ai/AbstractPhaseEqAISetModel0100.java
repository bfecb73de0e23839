/*
 * Specializes the equipment automation model for phases that write values to the automation layer.
 * Before the write, checkBeforeExecute checks each tag. execute then calls setToAI on every tag,
 * and checkBeforeComplete checks the values written. While the phase has no runtime data yet, tag
 * values can start from the process parameter or from the equipment entity, depending on the
 * configured source. A signed "inputAtEquipmentEvent" exception blocks the write and relaxes the
 * completion checks.
 */
package com.talvaria.mes.shared.ai;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.shared.ai.tagdata.AITagData0100;

import java.util.Map;

public abstract class AbstractPhaseEqAISetModel0100<RtPhaseDataType extends IMESRtPhaseData, RtPhaseOutputType extends IMESRtPhaseOutput> extends AbstractPhaseEqAIModel0100<RtPhaseDataType, RtPhaseOutputType>{

	public static final String MSGPACK = "PhaseEqmAISetManager0100";

	protected AbstractPhaseEqAISetModel0100(AbstractPhaseEqAIExecutor0100 executor) {
		super(executor);
	}

	@Override
	public boolean init() {
		boolean init = super.init();
		// When init runs on an already active phase, the pre-execute checks run at once so
		// checkErrors and the GUI are up to date. Their result does not change the return value.
		if(IPhaseExecutor.Status.ACTIVE.equals(this.getExecutor().getStatus())){
			this.checkBeforeExecute();
		}
		return init;
	}

	@Override
	public boolean checkBeforeExecute() {
		checkErrors.clear();

		boolean success = true;

		// A signed input-at-equipment exception blocks the write entirely, and the tags are not
		// checked.
		if (executor.isExceptionSigned("inputAtEquipmentEvent")) {
			checkErrors.add(new CategorizedMESException0100(CategoryMsgID0100.BUSINESS_LOGIC_ERROR_CATEGORY, ErrorMsgID0100.WRITE_PRECHECK__NO_SET_AFTER_INPUT_AT_EQUIPMENT__ERROR_MSG));
			success = false;
		}
		else {
			// check each TagData
			for (AITagData0100 tagData : tagDataList) {
				boolean tagSuccess = tagData.checkBeforeSet();
				// Uses &= instead of && so that every tag is still checked, and its errors
				// collected, after one fails.
				success &= tagSuccess;
				if (!tagSuccess) {
					checkErrors.addAll(tagData.getAllErrors());
				}
			}
		}

		// refresh gui
		setPhaseData(true);

		return success;
	}

	@Override
	public boolean checkBeforeComplete() {
		checkErrors.clear();

		boolean success = true;

		boolean signOnInvoked = executor.isExceptionSigned("inputAtEquipmentEvent");

		// check each TagData
		for (AITagData0100 tagData : tagDataList) {
			boolean tagSuccess = tagData.checkValuesAfterSet(signOnInvoked);
			success &= tagSuccess;
			if (!tagSuccess) {
				checkErrors.addAll(tagData.getAllErrors());
			}

			// ignore outside set values during sign-on
			if (!tagData.isAutomationSetSuccessful() && !signOnInvoked) {
				checkErrors.add(new CategorizedMESException0100(CategoryMsgID0100.REPARABLE_CONFIRM_ERROR_CATEGORY, 
						ErrorMsgID0100.WRITE_POSTCHECK__NOT_SET__ERROR_MSG, new Object[]{tagData.getProperty()}));
				success = false;
			}
		}

		return success;
	}

	@Override
	public boolean checkOverrideManually(int valueIndex, Map<String, Object> valuesToBeUsed) {

		// clear errors of all TagDatas
		this.clearAllTagErrors();

		// valueIndex indexes tagDataList, which has the same order as the UI rows; an index
		// outside the list throws.
		AITagData0100 tagData = this.tagDataList.get(valueIndex);
		// clear Error(exception) for current TagData
		tagData.clearAllErrors();
		// check Conversions
		return tagData.checkConversions(valuesToBeUsed);
	}

	@Override
	public boolean checkBeforeInputAtEquipment() {
		checkErrors.clear();

		boolean success = true;

		// check each TagData
		for (AITagData0100 tagData : tagDataList) {
			boolean tagSuccess = tagData.checkBeforeInputAtEquipment();
			success &= tagSuccess;
			if (!tagSuccess) {
				checkErrors.addAll(tagData.getAllErrors());
			}
		}

		return success;
	}

	@Override
	public boolean execute() {
		boolean success = true;

		if (success) {
			for (AITagData0100 tagData : tagDataList) {
				// Every tag is written even after an earlier one fails; the result is true only if
				// all writes succeed.
				success &= tagData.setToAI();
			}
		}

		// refresh GUI
		this.setPhaseData(true);

		return success;
	}

	@Override
	public String getMsgpack() {
		return MSGPACK;
	}

	@Override
	protected AITagData0100 createTagData(IMESEquipmentPropertyType equipmentPropertyType, IAIPropertyProcessParameter0100 processParameterData) {
		AITagData0100 tagData = super.createTagData(equipmentPropertyType, processParameterData);
		// Initial values are seeded only when no runtime phase data exists yet. ENTITY reads the
		// equipment property unless the phase is already COMPLETED.
		if(!hasRtPhaseData() && processParameterData.getAutomationPropertySource() != null){
			switch (processParameterData.getAutomationPropertySource()) {
			case PROCESS_PARAMETER:
				initTagDataFromProcessParameter(tagData , processParameterData);
				break;
			case ENTITY:
				if(!IPhaseExecutor.Status.COMPLETED.equals(getStatus())){
					tagData.initTagValuesFromEquipmentProperty();
				}
				break;
			default:
				break;
			}
		}
		return tagData;
	}

	/** Hook for sub-classes to initialize the tag data values with the process parameter (only in scenarios without
	 * an RT data object) */
	protected abstract void initTagDataFromProcessParameter(AITagData0100 tagData,
			IAIPropertyProcessParameter0100 processParameterData);

}
