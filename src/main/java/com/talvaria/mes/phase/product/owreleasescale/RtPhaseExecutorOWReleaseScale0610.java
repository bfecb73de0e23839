/*
 * Runs the release-scale step of a weighing workflow, either at runtime or as a design-time
 * preview, and supplies the model and views that the shared weigh executor base class drives. On
 * start the phase falls through when the scale is already loaded or no scale equipment is in use.
 * Otherwise completion is gated by performPhaseCompletionCheck. It either parses the manually
 * entered weight or tares and weighs the connected scale, then tests that weight against the
 * release boundary. A failed test saves the phase data and opens the release-failure exception
 * dialog. Completion then copies the manual flag and the weight into the phase data.
 */
package com.talvaria.mes.phase.product.owreleasescale;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.wd.ifc.ScalesResource;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.parameter.instruction.MESParamInstruction0300;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;
import com.talvaria.mes.shared.product.wd.OWAbstractWeighPhaseExecutor0610;
import com.talvaria.mes.shared.product.wd.OperationContext0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputIncompatiblePrecisionException0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputParseException0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighActionView0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.scales.Scales;

import java.beans.PropertyChangeEvent;
import java.util.List;

/**
* Phase executor for ReleaseScale
*/
public class RtPhaseExecutorOWReleaseScale0610 extends
		OWAbstractWeighPhaseExecutor0610<IOWReleaseScaleModel0610, OWReleaseScaleView0610, OWReleaseScaleExceptionView0610,
		WDOWAbstractWeighActionView0610<IOWReleaseScaleModel0610>>
{
	/**
	 * Matches the 0610 suffix carried by this phase's classes.
	 */
	static final String VERSION = "0610";

	/**
	 * Constructor for runtime execution calls
	 * 
	 * @param inPhaseCompleter
	 *            phase completer
	 * @param inRtPhase
	 *            runtime phase
	 */
	public RtPhaseExecutorOWReleaseScale0610(IPhaseCompleter inPhaseCompleter, IMESRtPhase inRtPhase)
	{
		super(inPhaseCompleter, inRtPhase);
	}

	/**
	 * Constructor for design time preview calls
	 * 
	 * @param inPhase
	 *            the recipe phase descriptor
	 * @param inStep
	 *            the activity set step or {@code null}
	 */
	public RtPhaseExecutorOWReleaseScale0610(IMESPhase inPhase, ActivitySetStep inStep)
	{
		super(inPhase, inStep);
	}

	protected final MESRtPhaseDataOWReleaseScale0610 addRtPhaseData()
	{
		// The cast fails with a ClassCastException if the runtime phase holds data of another
		// class.
		return (MESRtPhaseDataOWReleaseScale0610) getRtPhase().addRtPhaseData();
	}

	protected final MESRtPhaseDataOWReleaseScale0610 getRtPhaseData()
	{
		return (MESRtPhaseDataOWReleaseScale0610) getRtPhase().getRtPhaseData();
	}

	protected final List<MESRtPhaseDataOWReleaseScale0610> getAllRtPhaseData()
	{
		// The double cast through List<?> only silences the generic check; elements are not
		// converted, so a wrong element type shows up only when an element is read.
		return (List<MESRtPhaseDataOWReleaseScale0610>) (List<?>) getRtPhase().getAllRtPhaseData();
	}

	protected final MESRtPhaseOutputOWReleaseScale0610 getRtPhaseOutput()
	{
		return (MESRtPhaseOutputOWReleaseScale0610) getRtPhase().getRtPhaseOutput();
	}

	@Override
	protected IOWReleaseScaleModel0610 createModel()
	{
		return new OWReleaseScaleModel0610(this);
	}

	@Override
	protected OWReleaseScaleView0610 createView()
	{
		return new OWReleaseScaleView0610(createDelegate());
	}

	@Override
	protected OWReleaseScaleExceptionView0610 createExceptionView()
	{
		return new OWReleaseScaleExceptionView0610(createDelegate());
	}

	@Override
	protected WDOWAbstractWeighActionView0610<IOWReleaseScaleModel0610> createActionView()
	{
		// no action view in ReleaseScale
		return null;
	}

	@Override
	protected boolean isScaleActive()
	{
		// The scale counts as active exactly when scale equipment is in use for this phase.
		return this.getModel().isScalesEquipmentInUse();
	}

	@Override
	protected void start()
	{
		// Nothing is left to release if the scale is already loaded or no equipment is used, so
		// the phase falls through at once; in every other case it waits for the operator.
		if (getModel().isScalesLoaded() || !getModel().isScalesEquipmentInUse())
		{
			super.performFallThrough();
		}
	}

	@Override
	protected void performPhaseCompletion()
	{
		// Runs after the completion check passed, so the weight copied here is the one the check
		// stored in the model: the parsed manual entry, or the value weighed from the scale.
		MESRtPhaseDataOWReleaseScale0610 modelRtPhaseData0610 = this.getModel().getRtPhaseData();
		modelRtPhaseData0610.setManualScale(this.getModel().isManualScale());
		modelRtPhaseData0610.setLoad(this.getModel().getReleaseScaleWeight());
		// reset loaded weight
		this.getModel().setReleaseScaleWeight(null);
	}

	/**
	 * The full check runs only when there was no fall-through, equipment is in use, and the
	 * release-failed exception is not yet signed. Any other combination marks the release skipped
	 * and allows completion.
	 */
	@Override
	protected boolean performPhaseCompletionCheck()
	{
		// shortcut if not upstream signature is necessary 
		// => scale was already released automatically
		if (!this.getModel().isFallThrough() && this.getModel().isScalesEquipmentInUse()
				&& !this.isExceptionSigned("ExceptionCheckKeyReleaseFailed"))
		{
			// manual scale
			if (this.getModel().isManualScale())
			{
				// failed scale release (upstream signature)
				if (this.getModel().didScaleReleaseCheckFail())
				{
					OWReleaseScaleExceptionView0610.showExceptionDialogReleaseCheck(this);
					return false;
				}

				// Parsing uses the selected equipment, so a value with more decimals than the
				// scale supports raises the precision exception. Each failure shows a dialog and
				// returns false, keeping the phase open.
				String manualScaleInputValue = this.getView().getManualScaleValue().getText();
				try
				{
					final MeasuredValue doubleManualValue = ManualScalesValueHelper0610
							.parseManualScaleValueInput(manualScaleInputValue, this.getModel().getSelectedScalesEquipment());
					// store manual input to load but don't store in database
					this.getModel().setReleaseScaleWeight(doubleManualValue);
					// The weight is stored in the model before the boundary test, so that
					// completion can later copy it into the phase data.
					return this.checkAgainstBoundary(doubleManualValue,
							this.getModel().getRtPhaseData());

				}
				catch (WDManualScaleInputParseException0610 e)
				{
					WDHelper0610.showErrorDialog("wd_ReleaseScale0610",
							"manualScaleValueExceptionText");
					return false;
				}
				catch (WDManualScaleInputIncompatiblePrecisionException0610 e)
				{
					WDHelper0610.showErrorDialog("wd_UIMessage0610", "incompatiblePrecision_ErrorMsg");
					return false;
				}
				catch (DatasweepException e)
				{
					WDHelper0610.showErrorDialog(e.getLocalizedMessage());
					return false;
				}
			}
			return checkReleaseScale();
		}
		// Reached on fall-through, when no equipment is used, or when the release-failed exception
		// was already signed; no weighing is done.
		this.getModel().setScaleReleaseSkipped();
		return true;
	}

	/**
	 * Handles automatic scales in this order. An already loaded scale passes after its OSO is
	 * recorded. An earlier failed check reopens the dialog and fails. Otherwise a weight captured
	 * earlier is reused, or the scale is weighed now. Any exception, including a scale error, is
	 * wrapped in MESRuntimeException.
	 */
	private boolean checkReleaseScale()
	{
		try
		{
			MESRtPhaseDataOWReleaseScale0610 modelRtPhaseData = this.getModel().getRtPhaseData();
			if (this.getModel().isScalesLoaded())
			{
				// was already loaded and already released
				setOSOinPhaseData(modelRtPhaseData);
				return true;
			}
			// release check already failed
			if (this.getModel().didScaleReleaseCheckFail())
			{
				OWReleaseScaleExceptionView0610.showExceptionDialogReleaseCheck(this);
				// The current scale is freed in ScalesResource even though the check fails.
				ScalesResource.getInstance().freeCurrentScale();
				return false;
			}
			MeasuredValue weightToCheck;
			// release was already made but not on phase completion, check that weight
			if (this.getModel().getReleaseScaleWeight() != null)
			{
				weightToCheck = this.getModel().getReleaseScaleWeight();
			}
			// no release of scale was done yet so far, get weight on scale
			else
			{
				weightToCheck = this.getWeightLeftOnScale();
				if (weightToCheck == null)
				{
					// Tare-clear did not succeed, so completion is refused here without the
					// release dialog.
					return false;
				}
			}
			boolean flgOk = checkAgainstBoundary(weightToCheck, modelRtPhaseData);
			ScalesResource.getInstance().freeCurrentScale();
			return flgOk;
		}
		catch (Exception e)
		{
			throw new MESRuntimeException("Unexpected calculation problem during release scale", e);
		}
	}

	/**
	 * Checks the weight against the release boundary and shows the release exception if it fails.
	 * 
	 * @param measuredValue the weight to check
	 * @param modelRtPhaseData the runtime phase data to update
	 * @return true if the weight is within the boundary
	 * @throws DatasweepException
	 */
	private boolean checkAgainstBoundary(MeasuredValue measuredValue,
			MESRtPhaseDataOWReleaseScale0610 modelRtPhaseData) throws DatasweepException
	{
		// manualNet is true only for a manual scale whose entered value is not gross. For example,
		// a manual net entry gives true, while a connected scale always gives false.
		boolean manualNet = this.getModel().isManualScale() && !OperationContext0610.isEnteredValueGross(this);
		boolean flgOk = this.getModel().checkAgainstBoundary(measuredValue, manualNet);
		// The result and the OSO are recorded before branching, so both a pass and a fail leave
		// them in the model and the phase data.
		this.getModel().setScaleReleased(flgOk);
		setOSOinPhaseData(modelRtPhaseData);
		if (!flgOk)
		{
			if (this.getModel().isManualScale())
			{
				this.getView().blockInput();
			}
			// On failure the phase data is saved before the dialog opens. A manual entry field is
			// blocked first, so the rejected value cannot be edited.
			this.getModel().saveRtPhaseData();
			OWReleaseScaleExceptionView0610.showExceptionDialogReleaseCheck(this);
		}
		return flgOk;
	}

	private MeasuredValue getWeightLeftOnScale()
	{
		// The weighed value is kept in the model, so a retried check reuses it through
		// getReleaseScaleWeight instead of weighing again.
		IMESScaleEquipment scalesEquipment = this.getModel().getSelectedScalesEquipment();
		Scales scales = this.getModel().getAndConnectToSelectedScales();
		if (!WDScalesHelper0610.tareClearScale(scalesEquipment, scales))
		{
			return null;
		}
		MeasuredValue measuredValue = WDScalesHelper0610.weighScale(scalesEquipment, scales);
		this.getModel().setReleaseScaleWeight(measuredValue);
		return measuredValue;
	}

	@Override
	protected boolean otherScaleThanCurrentScaleScannedShowError()
	{
		return true;
	}

	/**
	 * Holds the latest value from EventManualScaleValue. It reaches the model only when the
	 * manual-scale-value exception is signed, in exceptionTransactionCallback.
	 */
	private MeasuredValue manualScaleValue;

	@Override
	public void propertyChange(final PropertyChangeEvent evt)
	{
		if (evt.getPropertyName().equals("EventManualScaleValue"))
		{
			manualScaleValue = (MeasuredValue) evt.getNewValue();
			OWReleaseScaleExceptionView0610.fillManualScaleValueException(manualScaleValue, this);
		}
		else
		{
			// All other events go to the base class.
			super.propertyChange(evt);
		}
	}

	@Override
	protected void exceptionTransactionCallback(String checkKey, IMESExceptionRecord exceptionRecord,
			IESignatureExecutor sigExecutor)
	{
		// Only the manual-value check key updates the weight; other keys are ignored. If no value
		// event has arrived yet, manualScaleValue is null and the model's weight is cleared.
		if ("ExceptionCheckKeyManualScaleValue".equals(checkKey))
		{
			this.getModel().setReleaseScaleWeight(manualScaleValue);
		}
	}

	@Override
	public void exceptionSigned(String checkKey)
	{
		super.exceptionSigned(checkKey);
		// After the release-failed exception is signed for a manual scale, the entry field is
		// blocked, as it is when the check first fails.
		if (this.getModel().isManualScale() && "ExceptionCheckKeyReleaseFailed".equals(checkKey))
		{
			this.getView().blockInput();
		}
	}

	@Override
	protected String getInstructionTextColumn1FromParameter()
	{
		// The instruction text comes from column 1 of the process parameter named Instruction.
		MESParamInstruction0300 instructionParameter = getProcessParameterData(MESParamInstruction0300.class,
				"Instruction");
		return instructionParameter.getColumn1();
	}

	@Override
	protected String getExceptionTextFromParameter(String exceptionParameterName)
	{
		MESParamExceptionDef0300 exceptionDefParam = getProcessParameterData(MESParamExceptionDef0300.class,
				exceptionParameterName);
		return exceptionDefParam.getExceptionDescr();
	}

	@Override
	protected IMESExceptionRecord.RiskClass getExceptionRiskFromParameter(String exceptionParameterName)
	{
		MESParamExceptionDef0300 exceptionDefParam = getProcessParameterData(MESParamExceptionDef0300.class,
				exceptionParameterName);
		// The stored risk number is mapped through the RiskClass choice list to an element name,
		// then to the enum constant. valueOf throws IllegalArgumentException if the name matches
		// no constant.
		long riskAssessment = exceptionDefParam.getRiskAssessment().longValue();

		return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement("RiskClass", riskAssessment));
	}

	@Override
	public AccessPrivilege getAccessPrivilegePhaseCompletion()
	{
		// A completed phase decides by the manual flag saved at completion, where
		// Boolean.TRUE.equals treats null as not manual. An active phase decides by the model's
		// current flag. Any status other than the three cases throws.
		switch (this.getStatus())
		{
			case COMPLETED:
				if (Boolean.TRUE.equals(this.getModel().getRtPhaseData().getManualScale()))
				{
					return PCContext.getFunctions().getAccessPrivilegeByName("WD_ES_MANUAL_SCALE");
				}
				else
				{
					return super.getAccessPrivilegePhaseCompletion();
				}
			case ACTIVE:
				if (this.getModel().isManualScale())
				{
					return PCContext.getFunctions().getAccessPrivilegeByName("WD_ES_MANUAL_SCALE");
				}
				else
				{
					return super.getAccessPrivilegePhaseCompletion();
				}
			case PREVIEW:
				return super.getAccessPrivilegePhaseCompletion();
			default:
				throw new MESRuntimeException("Unknown phase status: " + this.getStatus());
		}
	}
}
