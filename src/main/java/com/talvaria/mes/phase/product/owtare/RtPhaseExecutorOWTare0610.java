package com.talvaria.mes.phase.product.owtare;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.parameter.instruction.MESParamInstruction0300;
import com.talvaria.mes.parameter.product.wdcheckconfig.MESParamWDCheckConfig0100;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.MESHelper;
import com.talvaria.mes.services.order.ifc.EnumTareType;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.IWDScaleService;
import com.talvaria.mes.services.wd.ifc.ScaleCommandException;
import com.talvaria.mes.shared.product.wd.OWAbstractWeighPhaseExecutor0610;
import com.talvaria.mes.shared.product.wd.OWOperationMode0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDOSOServiceHelper0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighActionView0610;
import com.talvaria.mes.shared.product.wd.WDReferenceTareCheckHelper0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.scales.Range;
import com.talvaria.scales.Scales;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Phase executor for one-way taring. It gets the tare from a real or manual scale, a target
 * container, an identified sublot or an offline-tare exception. It checks the tare for zero, scale
 * ranges and the reference tare, and stores it in the model and the runtime phase data.
 */
public class RtPhaseExecutorOWTare0610 extends OWAbstractWeighPhaseExecutor0610<IOWTareModel0610, OWTarePhaseView0610, OWTareExceptionView0610, WDOWAbstractWeighActionView0610<IOWTareModel0610>>
{
	static final String VERSION = "0610";

	protected static final Log LOGGER = LogFactory.getLog(RtPhaseExecutorOWTare0610.class);
	private AbstractWeighingMethodTare0610 weighingMethodHelper;
	
	public RtPhaseExecutorOWTare0610(IPhaseCompleter inPhaseCompleter, IMESRtPhase inRtPhase)
	{
		super(inPhaseCompleter, inRtPhase);
	}

	public RtPhaseExecutorOWTare0610(IMESPhase inS88Phase, ActivitySetStep inOrderProcedureOutput)
	{
		super(inS88Phase, inOrderProcedureOutput);
	}

	public void exceptionCanceled(String inCheckKey)
	{
		// A cancelled reference tare exception may leave a tare on a real scale, so it is cleared.
		// A manual scale has no device to clear.
		if ("ReferenceTareCheckKey".equals(inCheckKey))
		{
			LOGGER.debug(String.format("Exception canceled for Tare Check violation"));
			if (!getModel().isManualScale())  // Clean a possible tare of a real scale.
			{
				Scales scales = getModel().getAndConnectToSelectedScales();
				WDScalesHelper0610.tareClearScale(getModel().getSelectedScalesEquipment(), scales);
			}
		}
	}
	
	protected final MESRtPhaseDataOWTare0610 addRtPhaseData()
	{
		return (MESRtPhaseDataOWTare0610) getRtPhase().addRtPhaseData();
	}

	protected final MESRtPhaseDataOWTare0610 getRtPhaseData()
	{
		return (MESRtPhaseDataOWTare0610) getRtPhase().getRtPhaseData();
	}

	@SuppressWarnings("unchecked")
	protected final List<MESRtPhaseDataOWTare0610> getAllRtPhaseData()
	{
		// The double cast through the raw List is needed because the base call returns a list of
		// the general phase data type.
		return (List<MESRtPhaseDataOWTare0610>) (List) getRtPhase().getAllRtPhaseData();
	}
	
	@Override
	protected IOWTareModel0610 createModel()
	{
		return new OWTareModel0610(this);
	}

	@Override
	public boolean shallBlockingPhaseUIExtensionBeEnabled()
	{
		// ACTIVE decides from the live model. COMPLETED decides from the values fillPhaseData
		// stored, so a completed phase shows the same UI it had while running.
		switch (getStatus())
		{
		case ACTIVE:
			final boolean palletWeighing = EnumWeighingMethods.PALLET_WEIGHING.equals(getModel().getWeighingMethod());
			final boolean grossWeighing = EnumWeighingMethods.GROSS_WEIGHING.equals(getModel().getWeighingMethod());
			if (EnumWeighingMethods.QUANTITY_ENTRY.equals(getModel().getWeighingMethod()))
			{
				return false;
			}
			if (getModel().isOperationModeWeigh())
			{
				return false;// In Weigh mode, no user interaction. Weighing is done in background.
			}
			if(shallUseContainerTare())
			{
				return false;// The container tare is used, no user interaction.
			}
			// Blocking UI is only shown for a manual scale or for gross or pallet weighing, and
			// only if the base class also allows it.
			return (getModel().isManualScale() || grossWeighing || palletWeighing) && super.shallBlockingPhaseUIExtensionBeEnabled();
		case COMPLETED:
			final boolean palletWeighingComplete = EnumWeighingMethods.PALLET_WEIGHING.equals(getModel().getWeighingMethod());
			final boolean grossWeighingComplete = EnumWeighingMethods.GROSS_WEIGHING.equals(getModel().getWeighingMethod());
			if (EnumWeighingMethods.QUANTITY_ENTRY.equals(getModel().getWeighingMethod()))
			{
				return false;
			}
			final boolean weighMode= Long.valueOf(OWOperationMode0610.WEIGH.getIdent()).equals( getModel().getRtPhaseData().getOperationModeValue() );
			final boolean containerTareUsed= Boolean.TRUE.equals( getModel().getRtPhaseData().getTargetContTareUsed() );
			if (weighMode || containerTareUsed)
			{
				return false;// In Weigh mode, no user interaction. Weighing is done in background.
			}
			// A missing stored manual-scale flag counts as a real scale.
			return (MESHelper.getBooleanDefault(getModel().getRtPhaseData().getManualScale(), false) || grossWeighingComplete || palletWeighingComplete)
					&& super.shallBlockingPhaseUIExtensionBeEnabled();
		default:
			return super.shallBlockingPhaseUIExtensionBeEnabled();
		}
	}
	@Override
	protected OWTarePhaseView0610 createView()
	{
		// The helper is created here because createExceptionView reuses it. The exception view
		// must therefore be created after this view.
		weighingMethodHelper = createWeighingMethodHelper();
		return new OWTarePhaseView0610(createDelegate(), weighingMethodHelper);
	}

	private AbstractWeighingMethodTare0610 createWeighingMethodHelper()
	{
		// Preview has no helper, so preview views also get null.
		if(IPhaseExecutor.Status.PREVIEW.equals(getStatus()))
		{
			return null; // no weighing method helper for preview phases
		}
		
		IMESChoiceElement weighingMethod = getModel().getWeighingMethod();
		if (EnumWeighingMethods.GROSS_WEIGHING.equals(weighingMethod))
		{
			return new GrossWeighingMethodOWTare0610(getModel());
		}
		if (EnumWeighingMethods.PALLET_WEIGHING.equals(weighingMethod))
		{
			return new PalletWeighingMethodOWTare0610(getModel());
		}
		return null;
	}

	@Override
	protected OWTareExceptionView0610 createExceptionView()
	{
		return new OWTareExceptionView0610(createDelegate(), weighingMethodHelper);
	}

	@Override
	protected WDOWAbstractWeighActionView0610<IOWTareModel0610> createActionView()
	{
		return null; // no action view for this weighing method
	}

	protected void performPhaseCompletion()
	{
		// Data is filled and the order step saved only for the online path. With an offline tare
		// or a reference tare exception signed, exceptionTransactionCallback has already filled
		// and saved the phase data.
		if(!getModel().isFallThrough() && !isExceptionSigned("OFFLINE_TARE") && !isExceptionSigned("ReferenceTareCheckKey"))
		{
			// if the online phase was executed fill the phase data
			fillPhaseData();
			
			// Save the order step
			try
			{
				getModel().getOrderStep().Save(null, null, PCContext.getDefaultAccessPrivilege());
			}
			catch (DatasweepException e)
			{
				throw new MESRuntimeException(e);
			}
		}

	}

	protected boolean performPhaseCompletionCheck()
	{
		if (getModel().isFallThrough())
		{
			// normal phase completion, since scales are not available
			return true;
		}
		
		// Scale input value matching the method input type
		if (weighingMethodHelper != null)
		{
			// the weighing method helper determines tare type and completion
			getModel().setTareType(weighingMethodHelper.getTareType());
			return weighingMethodHelper.performPhaseCompletionCheck();
		}
		
		// Offline Tare input
		if (isExceptionSigned("OFFLINE_TARE"))
		{
			// the reference tare check is also done, unless its exception is already signed
			if(!isExceptionSigned("ReferenceTareCheckKey"))
			{
				// An offline tare still has to pass the reference check, unless that check's
				// exception is also signed.
				if(!getModel().checkReferenceTare(getModel().getTare(), getModel().getTareType()))
				{
					return false;
				}
			}
			return true; // offline tare is already set and checked
		}
		
		// if the user confirms a tare check exception, the value is already set and checked
		if(isExceptionSigned("ReferenceTareCheckKey"))
		{
			return true; // tare check is already set and checked
		}
			
		// Scale tare value
		MeasuredValue tareFromScale = getTare();
		if(tareFromScale == null)
		{
			return false;
		}
		// A manual scale entry counts as an offline tare; a real scale reading counts as weighed.
		IMESChoiceElement tareType = getModel().isManualScale() ? EnumTareType.OFFLINE : EnumTareType.WEIGHED;
		if(!getModel().checkReferenceTare(tareFromScale, tareType))
		{
			return false;
		}

		// Tare and tare type reach the model only after the reference check passes.
		getModel().setTareType(tareType);
		getModel().setTare(tareFromScale);

		return true;
	}

	/**
	 * Determine Tare on Scale value trying to use the preferred scale read the value and send it to the scale, if the phase is in online mode.
	 * 
	 * @return the tare, or null if no valid tare could be determined
	 */
	private MeasuredValue getTare()
	{
		// Online and normal-mode checks apply only to a real scale; a manual scale has no device.
		if (!getModel().isManualScale() && !WDScalesHelper0610.isScalesResourceOnline(true))
		{
			return null;
		}
		if (!getModel().isManualScale() && !WDScalesHelper0610.isScalesResourceInNormalMode(true))
		{
			return null;
		}

		Scales scales = getModel().getAndConnectToSelectedScales(); // Can be null, if isManualScale
		IMESScaleEquipment mesScales = getModel().getSelectedScalesEquipment();
		MeasuredValue tare;
		// The four branches cover operation mode (weigh or not) times scale kind (real or manual).
		if (getModel().isOperationModeWeigh()&& !getModel().isManualScale())
		{
			MeasuredValue tareToBeUsed = getTareFromTargetContainerOrIdentifiedSublot();
			// A known tare is sent to the real scale. If no container or sublot tare exists, this
			// yields null and the checks below reject it.
			tare =applyKnownTare(scales, mesScales, tareToBeUsed);
		}
		else if (getModel().isOperationModeWeigh()	&& getModel().isManualScale())
		{
			tare =  getTareFromTargetContainerOrIdentifiedSublot();
		}
		else if (!getModel().isOperationModeWeigh()	&& getModel().isManualScale())// In the manual mode, ask for the tare value before doing anything in other mode it is taken from scale
		{
			tare = getView().getTare();
		}
		else // Weigh with real scale interface
		{
			// The scale is tared only if the displayed tare is empty or not negative. An
			// unparsable or negative value has already shown an error.
			if (isPositiveScaleTareValue(getModel().getCurrentDisplayedTare()))
			{
				tare = WDScalesHelper0610.tareScale(mesScales, scales);
				
			}
			else
			{
				return null;
			}
		}

		// A rejected tare is cleared from a real scale so it does not stay on the device.
		if (checkTareValue(tare, getModel()) && checkScalesRestrictionForGivenWeight(tare, getModel()))
		{
			return tare;
		}
		else
		{
			if (!getModel().isManualScale())
			{
				WDScalesHelper0610.tareClearScale(mesScales, scales);
			}
			return null;
		}
	}

	/**
	 * Retrieve a known tare from target Container (preferred) or from Identified Sublot(If this is not available)
	 * 
	 * @return The tare of the selected target container or of the tare on an identified sublot.
	 * 
	 */
	private MeasuredValue getTareFromTargetContainerOrIdentifiedSublot()
	{
		final MeasuredValue tareToBeUsed;
		// A target container tare wins over the sublot tare.
		if (getModel().hasTargetContainerTare())
		{
			IMESContainerEquipment containerEquipment = getModel().getCurrentTargetContainer();
			tareToBeUsed = (MeasuredValue) containerEquipment.getTareOfContainer();
		}
		else
		{
			tareToBeUsed=getSublotTare();
		}
		return tareToBeUsed;
	}
	/**
	 * Apply the tare value already in a known tare
	 * @param scales the connected scales
	 * @param mesScales the scale equipment
	 * @param tare the known tare
	 * @return the applied tare, or null if there is no known tare
	 */
	private MeasuredValue applyKnownTare(Scales scales, IMESScaleEquipment mesScales, MeasuredValue tare)
	{
		if (tare == null)
		{
			return null;
		}

		WDScalesHelper0610.sendTareToScale(mesScales, scales, tare);
		return tare;
	}

	/**
	 * Read the tare from the identified sublot from the model.
	 *  
	 * @return The tare of the identified sublot.
	 */
	private MeasuredValue getSublotTare()
	{
		Sublot sublot = getModel().getIdentifiedSublot();
		if (sublot == null)
		{
			return null;
		}
		return MESNamedUDASublot.getTare(sublot);
	}

	/**
	 * Check, if a tare is within the exception limits. If it is in range proceed. If not, ask the user.
	 */
	static boolean checkScalesRestrictionForGivenWeight(final MeasuredValue scaleLoad, final IOWTareModel0610 model)
	{
		MeasuredValue quantity = scaleLoad;
		IMESScaleEquipment scales = model.getSelectedScalesEquipment();
		IWDScaleService scaleService = ServiceFactory.getService(IWDScaleService.class);
		IMeasuredValueConverter measuredValueConverter = model.getConverterForOrderStepOutput();

		// Tolerance-based checks apply only with a planned quantity or active target weight
		// enforcement. Otherwise only the scale's own ranges are checked.
		if (!model.isPlannedQuantityModeNone() || model.isTargetWeightEnforcementActive(model.getOrderStepOutput()))
		{
			Tolerances tolerances = model.determineAbsoluteTolerancesForScaleCheck();
			Tolerances convertedTolerances;
			
			try
			{
				convertedTolerances = model.getConvertedTolerances(quantity, tolerances, measuredValueConverter);
			}
			catch (final MESIncompatibleUoMException uomException)
			{
				// Units that cannot be converted reject the tare without a dialog.
				return false;
			}

			int HORSE = 0;
			PlannedQuantityMode plannedQuantityMode = WDOSOServiceHelper0610.getPlannedQuantityMode(model.getOrderStepOutput());
			
			if (!scaleService.checkScaleRestriction(scales, quantity, convertedTolerances, true, plannedQuantityMode))
			{
				// When the restriction fails, the allowed ranges decide which dialog is shown.
				List<Range> allowedRanges = scaleService.getAllowedRanges(scales, convertedTolerances, true, quantity, plannedQuantityMode);
				return checkScaleRangesAndPrecision(quantity, allowedRanges);
			}
			else
			{
				return true; // all fine
			}
		}
		else
		{
			return checkScaleRange(quantity, scales);
		}
	}

	// Check, if scale supports the actual load using range information.
	private static boolean checkScaleRange(final MeasuredValue valueToCheck, final IMESScaleEquipment scaleEquipment)
	{
		// Missing range data is treated as a configuration error and thrown, not reported as a
		// rejected tare.
		Range[] ranges = scaleEquipment.getRanges();
		if( ranges == null )
			throw new MESRuntimeException("Scale ranges could not be determined");
		try
		{
			for( Range range : ranges )
			{
				// Any range containing the value accepts it.
				if( range.isIn(valueToCheck) )
					return true;
			}
		}
		catch( Exception ex )
		{
			throw new MESRuntimeException(ex);
		}
		
		// No range contains the value, so the user is shown the full span.
		return checkScaleRangesAndPrecision(valueToCheck, Arrays.asList(ranges));
	}

	private static boolean checkScaleRangesAndPrecision(final MeasuredValue valueToCheck, final List<Range> ranges) 
	{
		// With no range at all, the error dialog has no limits to show.
		if(ranges.isEmpty())
		{
			WDHelper0610.showScaleNotSuitableForTareErrorDialog(valueToCheck, null, null);
			return false;
		}
		
		// The lowest bound is taken from the first range and the highest from the last, so the
		// ranges are expected in ascending order.
		IMeasuredValue lowestScaleInterval = ranges.get(0).getLower();  // valueToWeigh does not match any scales range
		IMeasuredValue highestScaleInterval = ranges.get(ranges.size() - 1).getUpper(); // valueToWeigh does not match any scales range
		try
		{
			// Only a tare below the lowest bound can be accepted, by answering yes. Above the top
			// or in a gap it is a hard error. Example: ranges 0.5–10 kg and 10–50 kg; 0.2 kg asks,
			// 60 kg fails.
			if(lowestScaleInterval != null && lowestScaleInterval.compareTo(valueToCheck) > 0)
			{
				return WDHelper0610.showtareBelowValidRangeYesNoDialog(valueToCheck, lowestScaleInterval, highestScaleInterval);
			}
			else
			{
				WDHelper0610.showScaleNotSuitableForTareErrorDialog(valueToCheck, lowestScaleInterval, highestScaleInterval);
				return false;
			}
		}
		catch (Exception ex)
		{
			throw new MESRuntimeException(ex);
		}
	}

	/**
	 * Check for exact zero tare, empty scales. If it is exactly zero, ask the user to cancel or proceed
	 * @param mv the tare to check
	 * @return true if proceed otherwise cancel
	 */
	static boolean checkZeroTare(final MeasuredValue mv)
	{
		// Only an exact zero asks; any non-zero tare, however small, passes.
		if(mv.signum() == 0)
			return WDHelper0610.showQuestionDialogYesNo("wd_Tare0610", "nullTare_ErrorMsg");
		else
			return true;
	}

	protected boolean isScaleActive()
	{
		return getModel().isScalesEquipmentInUse();
	}

	protected void start()
	{
		// Without scale equipment the phase falls through, with no tare.
		if (!getModel().isScalesEquipmentInUse())
		{
			// no scale found or no scale configured
			performFallThrough();
		}
		else if (getModel().isOperationModeWeigh()||shallUseContainerTare())
		{
			// Operation Mode Weigh means, that no use interaction happens, not even a button click.
			if(shallUseContainerTare())
			{
				// Take over the tare from the selected target container
				weighingMethodHelper.blockInput(); // Weigh mode. Do not provide a keyboard
				getConfirmButton().requestFocusInWindow();				
	
				// set the value visually.
				IMeasuredValue tare = getModel().getCurrentTargetContainer().getTareOfContainer();
				getModel().setTare(tare);
				weighingMethodHelper.presetInputPanelWithOfflineTare();
			}
			
			// Weigh mode and container tare need no user action, so the phase completes at once.
			autoCompletePhase();
		}
	}

	private boolean shallUseContainerTare()
	{
		return getModel().hasTargetContainerTare()&&getModel().isGrossWeighing();
	}

	public void exceptionTransactionCallback(String inCheckKey, IMESExceptionRecord exceptionRecord, IESignatureExecutor sigExecutor)
	{
		if("OFFLINE_TARE".equals(inCheckKey))
		{
			// offline tare: set the entered tare, which is known to be checked already
			getModel().setTareType(EnumTareType.OFFLINE);
			getModel().setTare(getUserTriggeredExceptionView().getOfflineTare());
			getModel().saveContext();    		
    		fillPhaseData();
    		getModel().saveRtPhaseData();
		}
		else if("ReferenceTareCheckKey".equals(inCheckKey))
		{
    		IMESContainerEquipment cont= getModel().getCurrentTargetContainer();
    		IMeasuredValue tare = getModel().getTransientTare();
    		IMESChoiceElement tareType = getModel().getTransientTareType();
    		boolean mayOverwrite = getModel().allowOverrideReferenceTare();
    		LOGGER.debug(String.format("exceptionTransactionCallback for Tare Check violation transientTare=%s, mayOverwrite=%b", getModel().getTransientTare().toString(), mayOverwrite));
    		// The container's reference tare is only overwritten when that is allowed, a target
    		// container exists and it has that property.
    		if(mayOverwrite && cont != null && cont.hasPropertyReferenceTare())
    		{
    			WDReferenceTareCheckHelper0610.saveReferenceTare(cont, tare, getRtPhase());
    		}
    		// tare check violation: set the entered tare
    		getModel().setTareType(tareType);
    		getModel().setTare(tare);
			getModel().saveContext();
    		fillPhaseData();
    		getModel().saveRtPhaseData();
		}
	}
	


	private void fillPhaseData()
	{
		// fill the phase data
		MESRtPhaseDataOWTare0610 data = getModel().getRtPhaseData();
		// Tare fields are written only when scale equipment is in use, so a fall-through phase
		// leaves them unset.
		if(getModel().isScalesEquipmentInUse())  // Manual scale and scale available will do
		{
			data.setTareValue((MeasuredValue)getModel().getTare());
			data.setTareType(getModel().getTareTypeI18nString());
		}
		data.setWeighingMethod(getModel().getWeighingMethod());
		data.setManualScale(getModel().isManualScale());

		// Container-tare use and operation mode are stored for the COMPLETED branch of
		// shallBlockingPhaseUIExtensionBeEnabled.
		data.setTargetContTareUsed(shallUseContainerTare());
		data.setOperationModeValue(getModel().getOWOperationMode().getIdent());
	

		setOSOinPhaseData(data);
	}

	@Override
	public void exceptionSigned(String inCheckKey)
	{
		if("OFFLINE_TARE".equals(inCheckKey))
		{
			if(weighingMethodHelper != null)
			{
				weighingMethodHelper.syncOfflineTarePanelToActiveUI();
				weighingMethodHelper.blockInput();
			}	
			else
			{
				getView().displayOfflineTareValueActiveUI((MeasuredValue) getModel().getTare());
			}
		}
		else if("REDO_ZERO".equals(inCheckKey))
		{
			WDScalesHelper0610.zeroScale(getModel().getSelectedScalesEquipment(), getModel().getAndConnectToSelectedScales(), false);
		}
		else if("FallThrough".equals(inCheckKey))
		{
			if(weighingMethodHelper != null)
			{
				weighingMethodHelper.blockInput();
			}			
		}
		else if("ReferenceTareCheckKey".equals(inCheckKey))
		{
			LOGGER.debug(String.format("Exception signed for Tare Check violation"));
			LOGGER.debug("exceptionSigned.. trigger autocompletion. " + inCheckKey);
			// The wait cursor is closed by try-with-resources once auto-completion returns.
			try(AutoWaitCursor autoWaitCursor = new AutoWaitCursor(getView()))
			{
				triggerAutoCompleteAfterReturnFromExceptionView();
			}
		}

		// The base class sees every key, including the ones handled above.
		super.exceptionSigned(inCheckKey);
	}
	

	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		String propertyName = evt.getPropertyName();

		if(propertyName.equals("OFFLINE_TARE"))
		{
			MeasuredValue value = evt.getNewValue() == null ? null : (MeasuredValue) evt.getNewValue();
			// A cleared offline tare value raises no exception.
			if(value == null) return;
			
			displayOfflineTareException(value);
		}
		else if(propertyName.equals("REDO_ZERO"))
		{
			// Redo-zero is only offered while the scales resource is online.
			if (WDScalesHelper0610.isScalesResourceOnline(true))
			{
				OWTareExceptionView0610.fillRedoZeroException(this);
			}
		}
		else
		{
			super.propertyChange(evt);
		}
	}

	private void displayOfflineTareException(final MeasuredValue value)
	{
		// An offline tare passes the same zero and range checks as a scale tare before the
		// exception is filled.
		if (!checkTareValue(value, getModel()))
		{
			return;
		}
		
		if (!checkScalesRestrictionForGivenWeight(value, getModel()))
		{
			return;
		}
		OWTareExceptionView0610.fillOfflineTareException(value.toString(), this);
	}

	/**
	 * Checks, if the tare value is valid, asking for permission when necessary
	 * @return true, if valid, false if permission was refused by the user
	 */
	static boolean checkTareValue(final MeasuredValue tare, final IOWTareModel0610 model)
	{
		// A null tare is refused like a refused zero tare; no further dialog is shown.
		if(tare == null || !checkZeroTare(tare)) // if not "Proceed with manual tare entry of 0"
		{
			return false; // error case already handled
		}
		return true; // everything OK
	}

	
	/**
	 * Checks, if the load is allowed for all weight types
	 * @return true, if valid, false if permission was refused by the user
	 */
	static boolean checkScalesLoad(final IOWTareModel0610 model)
	{
		MeasuredValue weight=null;
		IMESScaleEquipment scales = model.getSelectedScalesEquipment();
		Scales scale = model.getAndConnectToSelectedScales();
		
		try
		{
			IWDScaleService scaleService = ServiceFactory.getService(IWDScaleService.class);
			weight = scaleService.weigh(scales, scale);
		}
		catch (ScaleCommandException scaleCommandException)
		{
			// On a scale error the stored load is null.
			model.setScalesLoad(weight);
			if(WDHelper0610.isOverUnderLoadScalesException(scaleCommandException))
			{
				// Over- or underload blocks; other scale errors are shown, but the user may
				// continue.
				WDHelper0610.showErrorDialogWeighFailedError(scaleCommandException);
				return false;
			}
			WDHelper0610.showErrorDialogWeighFailedError(scaleCommandException);
			// let user go on for scale errors other than over or under load
			return true;
		}
		
		model.setScalesLoad(weight);
		
		// A successful reading must also pass the scale restriction check.
		if (!checkScalesRestrictionForGivenWeight(weight, model))
		{
			return false;
		}
		return true; // everything OK
	}

	protected boolean otherScaleThanCurrentScaleScannedShowError()
	{
		return true;
	}

	static boolean isPositiveScaleTareValue(String tareValue)
	{
		// An empty display means no tare is shown yet and counts as acceptable.
		if(StringUtils.isEmpty(tareValue))
		{
			return true;
		}

		MeasuredValue tare;
		try
		{
			// The text is parsed using the current locale.
			tare = MeasuredValueUtilities.createMV(tareValue, PCContext.getEnvironment().getCurrentLocale());
		}
		catch (NumberFormatException e)
		{
			WDHelper0610.showErrorDialog("wd_UIMessage0610", "IllegalScalesValue_ErrorMsg", tareValue);
			return false;
		}
		// Only a negative value is refused; zero passes here.
		if(tare != null && tare.signum() < 0)
		{
			WDHelper0610.showErrorDialog("wd_Tare0610", "negativeTare_ErrorMsg", tareValue);
			return false;
		}
		return true;
	}
	
	protected String getInstructionTextColumn1FromParameter()
	{
		return getProcessParameterData(MESParamInstruction0300.class, "Instruction").getColumn1();
	}

	/**
	 * Returns an Exception text for the parameter with the name <code>exceptionParameterName</code>
	 * In case of an exception of class "Tare check configuration" the text is read from the MESParamWDCheckConfig parameter.
	 */
	protected String getExceptionTextFromParameter(String exceptionParameterName)
	{
		// "Tare check configuration" exceptions take their text from the check-config parameter;
		// all others use the exception definition.
		if(exceptionParameterName.equals("Tare check configuration"))
		{
			return getProcessParameterData(MESParamWDCheckConfig0100.class, exceptionParameterName).getExceptionText();
		}
		else
		{
			return getProcessParameterData(MESParamExceptionDef0300.class, exceptionParameterName).getExceptionDescr();
		}
	}

	/**
	 * Returns a Risk class for the parameter with the name <code>exceptionParameterName</code>
	 * In case of an exception of class "Tare check configuration" the risks is read from the MESParamWDCheckConfig parameter.
	 */
	protected IMESExceptionRecord.RiskClass getExceptionRiskFromParameter(String exceptionParameterName)
	{
		if(exceptionParameterName.equals("Tare check configuration"))
		{
			// The numeric risk assessment is resolved through the "RiskClass" choice list.
			return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement("RiskClass", (getProcessParameterData(MESParamWDCheckConfig0100.class, exceptionParameterName).getRiskAssessment()).longValue()));
		}
		else
		{
			return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement("RiskClass", (getProcessParameterData(MESParamExceptionDef0300.class, exceptionParameterName).getRiskAssessment()).longValue()));
		}
	}

	@Override
	public AccessPrivilege getAccessPrivilegePhaseCompletion()
	{
		switch(getStatus())
		{
			case ACTIVE:
				if(getModel().isManualScale())
				{
					return PCContext.getFunctions().getAccessPrivilegeByName("WD_ES_MANUAL_SCALE");
				}
				return super.getAccessPrivilegePhaseCompletion();

			case COMPLETED:
				// A completed phase uses the stored flag; null counts as not manual.
				if(Boolean.TRUE.equals(getModel().getRtPhaseData().getManualScale()))
				{
					return PCContext.getFunctions().getAccessPrivilegeByName("WD_ES_MANUAL_SCALE");
				}
				return super.getAccessPrivilegePhaseCompletion();

			case PREVIEW:
				return super.getAccessPrivilegePhaseCompletion();
			default:
				// Statuses other than ACTIVE, COMPLETED and PREVIEW are not supported.
				throw new MESRuntimeException("Unknown phase status: " + getStatus());
		}
	}
}
