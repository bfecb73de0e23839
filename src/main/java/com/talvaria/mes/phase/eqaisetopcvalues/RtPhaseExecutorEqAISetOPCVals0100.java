/*
 * Runs an equipment phase that writes values to OPC tags. A pre-check validates each tag entry's
 * setup and values. Execution then collects write values from every entry, writes them in one
 * batch to the phase's input equipment and hands the resulting error map back to each entry. A
 * completion check validates values again and flags each tag whose write did not succeed, unless
 * the input-at-equipment exception was signed. Both checks clear and refill the model's shared
 * error list, and the model and its views come from the factory overrides.
 */
package com.talvaria.mes.phase.eqaisetopcvalues;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.livedata.ifc.LDError;
import com.talvaria.mes.phase.eqaisetopcvalues.datahandler.SetOPCTagData0100;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88equipment.ifc.automation.EquipmentPropertyTagWithValue;
import com.talvaria.mes.services.s88equipment.ifc.automation.IAutomationService;
import com.talvaria.mes.services.s88equipment.ifc.automation.LiveDataSource;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationInvalidTagException;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIActionView0200;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIExceptionView0200;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIExecutor0200;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0200;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIView0200;
import com.talvaria.mes.shared.ai.CategorizedMESException0200;
import com.talvaria.mes.shared.ai.CategoryMsgID0200;
import com.talvaria.mes.shared.ai.ErrorMsgID0200;
import com.talvaria.mes.shared.ai.tagdata.AITagData0200;
import com.talvaria.mes.shared.ai.tagdata.AITagValue0200;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RtPhaseExecutorEqAISetOPCVals0100 extends AbstractPhaseEqAIExecutor0200 {

	public RtPhaseExecutorEqAISetOPCVals0100(IPhaseCompleter phaseEndpoint, IMESRtPhase rtPhase) {
		super(phaseEndpoint, rtPhase);
	}

	public RtPhaseExecutorEqAISetOPCVals0100(IMESPhase phase, ActivitySetStep step) {
		super(phase, step);
	}

	@Override
	protected String getParameterNameOverrideValue() {
		// Fixed parameter name handed to the base executor for the override value definition.
		return "Override value definition";
	}

	/**
	 * Executes the phase program.
	 * 
	 * @return True if nothing went wrong, false if an error occurred.
	 */
	@Override
	protected boolean doExecute() throws MESException {
		boolean isPhaseValid = true;
		// Raw list filled by each tag entry during preparation and then passed whole to the batch
		// write.
		List values = new ArrayList<>();

		List<SetOPCTagData0100> tagDataList = (List<SetOPCTagData0100>) (List<?>) ((RtPhaseModelEqAISetOPCVals0100) getModel()).getTagDataList();

		for (SetOPCTagData0100 tagData : tagDataList) {
			// The call comes before the &&, so every entry is prepared even after one fails: with
			// three tags and the second failing, the third is still prepared, the flag ends false
			// and no write is made.
			isPhaseValid = tagData.prepareForWriting(values) && isPhaseValid;
		}

		if (isPhaseValid) {
			IAutomationService automationService = ServiceFactory.getService(IAutomationService.class);
			try (AutoWaitCursor autoWaitCursor = new AutoWaitCursor(getView())) {
				// One write call for all values; the returned map ties each failed tag value to
				// its live-data error.
				Map<EquipmentPropertyTagWithValue, LDError> setErrors = automationService.writeMultipleTagValues(
						((RtPhaseModelEqAISetOPCVals0100) getModel()).getPhaseInputEquipment(), LiveDataSource.OPCDevice, values);

				for (SetOPCTagData0100 tagData : tagDataList) {
					// Each entry reads its own outcome from the shared error map, and one failure
					// makes the phase invalid without stopping the others.
					isPhaseValid = tagData.handleAutomationSetResult(setErrors) && isPhaseValid;
				}

			} catch (AutomationInvalidTagException ite) {
				// An invalid tag is marked on every entry and ends the phase as invalid instead of
				// failing it.
				for (AITagData0200 tagData : tagDataList) {
					tagData.handleAutomationInvalidTagException(ite);
				}

				isPhaseValid = false;
			} catch (AutomationException ae) {
				for (AITagData0200 tagData : tagDataList) {
					tagData.handleAutomationError(ae);
				}

				// Other automation errors are first recorded on every entry, then thrown on.
				throw ae;
			}
		}

		((RtPhaseModelEqAISetOPCVals0100) getModel()).setPhaseData(true);
		// False here covers a failed preparation, where nothing was written, as well as a failed
		// write.
		return isPhaseValid;
	}

	@Override
	public boolean checkBeforeExecute() {
		List<MESException> preErrors = ((RtPhaseModelEqAISetOPCVals0100) this.getModel()).getCheckErrors();
		// The error list is shared with the completion check, so it is emptied before it is filled
		// again.
		preErrors.clear();

		// Once the input-at-equipment exception is signed, no write may follow, so the tag checks
		// are skipped and one business error is reported.
		boolean isPhaseValid = !isExceptionSigned("inputAtEquipmentEvent");

		if (isPhaseValid) {
			isPhaseValid = checkTagData(preErrors);
		} else {
			preErrors.add(new CategorizedMESException0200(CategoryMsgID0200.BUSINESS_LOGIC_ERROR_CATEGORY,
					ErrorMsgID0200.WRITE_PRECHECK__NO_SET_AFTER_INPUT_AT_EQUIPMENT__ERROR_MSG));
		}

		((RtPhaseModelEqAISetOPCVals0100) getModel()).setPhaseData(true);
		return isPhaseValid;
	}

	private boolean checkTagData(List<MESException> preErrors) {
		List<SetOPCTagData0100> tagDataList = (List<SetOPCTagData0100>) (List<?>) ((RtPhaseModelEqAISetOPCVals0100) getModel()).getTagDataList();

		boolean isOk = true;
		// A null or empty tag list is an error, because no bundle was defined.
		if ((tagDataList != null) && (tagDataList.size() != 0)) {
			for (SetOPCTagData0100 tagData : tagDataList) {
				boolean isTagDataSetupOk = tagData.checkSetup();
				isOk = isTagDataSetupOk && isOk;

				if (!isTagDataSetupOk) {
					preErrors.addAll(tagData.getAllErrors());
				} else {
					// Values are checked only when the setup is valid, so a tag reports either
					// setup errors or value errors.
					boolean isTagDataValuesOk = tagData.checkValues();
					isOk = isTagDataValuesOk && isOk;

					if (!isTagDataValuesOk) {
						preErrors.addAll(tagData.getAllErrors());
					}
				}
			}
		} else {
			preErrors.add(new CategorizedMESException0200(CategoryMsgID0200.BUSINESS_LOGIC_ERROR_CATEGORY,
					ErrorMsgID0200.INIT__NO_BUNDLE_DEFINED__ERROR_MSG));

			isOk = false;
		}

		return isOk;
	}

	@Override
	protected boolean performPhaseCompletionCheck() {
		List<MESException> postErrors = ((RtPhaseModelEqAISetOPCVals0100) getModel()).getCheckErrors();
		List<SetOPCTagData0100> tagDataList = (List<SetOPCTagData0100>) (List<?>) ((RtPhaseModelEqAISetOPCVals0100) getModel()).getTagDataList();

		// Cleared only after the error list is fetched, since it is the same list that the
		// pre-check fills.
		postErrors.clear();

		boolean isValid = true;

		boolean inputAtEquipment = isExceptionSigned("inputAtEquipmentEvent");

		for (SetOPCTagData0100 tagData : tagDataList) {
			boolean isOk = tagData.checkValues();

			isValid = isOk && isValid;
			if (!isOk) {
				postErrors.addAll(tagData.getAllErrors());
			}

			// A tag that was not written passes only when the input-at-equipment exception is
			// signed; with valid values and that exception signed, the phase completes.
			if (!tagData.isAutomationSetSuccessful() && !inputAtEquipment) {
				postErrors
						.add(new CategorizedMESException0200(CategoryMsgID0200.REPARABLE_CONFIRM_ERROR_CATEGORY, ErrorMsgID0200.WRITE_POSTCHECK__NOT_SET__ERROR_MSG,
								new Object[] { tagData.getProperty() }));

				isValid = false;
			}
		}

		if (!isValid) {
			// Errors are shown only on failure; on success the list stays filled but is not
			// displayed.
			showErrors(postErrors);
		}

		return isValid;
	}

	@Override
	protected AbstractPhaseEqAIModel0200 createModel() {
		return new RtPhaseModelEqAISetOPCVals0100(this);
	}

	@Override
	protected AbstractPhaseEqAIView0200 createView(AbstractPhaseEqAIModel0200 model) {
		return new RtPhaseViewEqAISetOPCVals0100(model);
	}

	@Override
	protected AbstractPhaseEqAIExceptionView0200 createExceptionView(AbstractPhaseEqAIModel0200 model) {
		return new RtPhaseExceptionViewEqAISetOPCVals0100(model);
	}

	@Override
	protected AbstractPhaseEqAIActionView0200 createActionView(AbstractPhaseEqAIModel0200 model) {
		return new RtPhaseActionViewEqAISetOPCVals0100(model);
	}

	@Override
	protected void appendTagDataErrorDetails(StringBuilder stringBuilder, AITagData0200 tagData) {
		// Only tags flagged with a set error add detail, and other tags add nothing.
		if (tagData.isAutomationSetError()) {
			appendErrorData(stringBuilder, "Automation set error", tagData.getProperty());
		}
	}

	@Override
	protected void appendTagValueErrorDetails(StringBuilder stringBuilder, AITagValue0200 value) {
		// Each value adds two entries: its override flag and the write result of the tag it
		// belongs to.
		appendErrorData(stringBuilder, "--isManuallyOverridden", value.isManuallyOverridden());
		appendErrorData(stringBuilder, "--isAutomationSetSuccessful", value.getTagData().isAutomationSetSuccessful());
	}

}
