package com.talvaria.mes.phase.product.wdweigh;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.wd.ifc.IWDEquipmentService;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESPrintException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.parameter.instruction.MESParamInstruction0300;
import com.talvaria.mes.parameter.product.wdusebydate.MESParamWDUseByDate0100;
import com.talvaria.mes.phase.product.wdweigh.phasemode.ManualScaleModeWDWeigh0610;
import com.talvaria.mes.phase.product.wdweigh.phasemode.QuantityEntryModeWDWeigh0610;
import com.talvaria.mes.services.eqm.ifc.FireStatusGraphTriggersFailureException;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipmentService;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseRuntimeException;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.IWDScaleService;
import com.talvaria.mes.services.wd.ifc.InvalidDataException;
import com.talvaria.mes.services.wd.ifc.OSIPositionStatus;
import com.talvaria.mes.services.wd.ifc.ProduceSublotInfoForFinish;
import com.talvaria.mes.services.wd.ifc.WeighingSituation;
import com.talvaria.mes.shared.product.wd.ActionSublotHelper0610;
import com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610;
import com.talvaria.mes.shared.product.wd.LabelPrinter0610;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;
import com.talvaria.mes.shared.product.wd.OperationContext0610;
import com.talvaria.mes.shared.product.wd.WDAbstractWeighPhaseExecutor0610;
import com.talvaria.mes.shared.product.wd.WDCalcServiceHelper0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDOSIServiceHelper0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.mes.shared.product.wd.WeighingOperationType0610;
import com.talvaria.scales.Range;
import com.talvaria.scales.Scales;

import java.beans.PropertyChangeEvent;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The WDWeigh runtime phase executor.
 */
@SuppressWarnings({"PMD.GodClass", "PMD.TooManyMethods"})
public class RtPhaseExecutorWDWeigh0610 extends
		WDAbstractWeighPhaseExecutor0610<IWDWeighModel0610, WDWeighView0610, WDWeighExceptionView0610, WDWeighActionView0610>
{
	
	private static final Log LOGGER = LogFactory.getLog(RtPhaseExecutorWDWeigh0610.class);
	
	
	/** Enclave dependent version information */
	static final String VERSION = "0610"; //$NON-NLS-1$
	
	/** The key for the message pack with field 'wadExceptionMessage' */
	private static final String MSG_PACK_FTPS_WAD_EXCEPTIONS = "wad_ExceptionMessage"; //$NON-NLS-1$
	
	private static final String PARAMETER_USEBYDATE = "Use-by date";
	
	private static final String WD_ES_QUANTITY_ENTRY_D = "WD_ES_QUANTITY_ENTRY_D";
	
	/** The WD-OrderStepInput service. */
	private final IWDOrderStepInputService wdOSISrv = ServiceFactory
		.getService(IWDOrderStepInputService.class);
	
	/** Helper for pallet weighing */
	private PalletWeighingMethodWDWeigh0610 palletWeighingMethod;
	
	/** The initial gross weight at phase start for gross weighing. */
	private MeasuredValue initialWeight;
	
	/**
	 * True if the user has selected the option to keep the target container in the dialogue while confirming
	 * underweight.
	 */
	private boolean keepTarget = false;
	
	/** Check and processor for system triggered exceptions */
	private final SystemTriggeredStatusTransitionExceptions0610 systemTriggeredStatusTransitionExceptions =
		new SystemTriggeredStatusTransitionExceptions0610(this);
	
	/** The UI handler for the weighing mode (quantity entry or manual scale) */
	private IWeighModeUIHandler0610 weighModeUIHandler;
	
	// save WarehouseRuntimeException.result for later processing
	private WarehouseRuntimeException lastWHException;
	
	private static final String WAREHOUSE_ERROR_FINISH_POSITION_MSG = "FinishPositionWarehouseError_ErrorMsg";
	
	/**
	 * @return {@link #keepTarget}
	 */
	boolean isKeepTarget() {
		return keepTarget;
	}
	
	public RtPhaseExecutorWDWeigh0610(final IPhaseCompleter inPhaseCompleter, final IMESRtPhase inRtPhase) {
		super(inPhaseCompleter, inRtPhase);
	}
	
	public RtPhaseExecutorWDWeigh0610(final IMESPhase inPhase, final ActivitySetStep inStep) {
		super(inPhase, inStep);
	}
	
	/**
	 * Gets the phase output of the runtime phase and casts it to the specific component class.
	 * 
	 * @return the casted phase output component
	 */
	protected final MESRtPhaseOutputWDWeigh0610 getRtPhaseOutput() {
		return (MESRtPhaseOutputWDWeigh0610) getRtPhase().getRtPhaseOutput();
	}
	
	/** Use specific model. */
	@Override
	protected WDWeighModel0610 createModel() {
		return new WDWeighModel0610(this);
	}
	
	/** Use specific view. */
	@Override
	protected WDWeighView0610 createView() {
		// palletWeighingMethod is created only here, so it is set only once the view has been
		// created.
		palletWeighingMethod = new PalletWeighingMethodWDWeigh0610(this);
		weighModeUIHandler = createWeighModeUIHandler();
		return new WDWeighView0610(createDelegate(), weighModeUIHandler);
	}
	
	/**
	 * Creates the {@link #weighModeUIHandler} if execution status is {@link IPhaseExecutor.Status#ACTIVE active}.
	 *
	 * @return new {@link IWeighModeUIHandler0610} object or <code>null</code> if phase is not in execution status
	 *         {@link IPhaseExecutor.Status#ACTIVE active}
	 */
	private IWeighModeUIHandler0610 createWeighModeUIHandler() {
		// No handler outside ACTIVE status, and also none for modes other than quantity entry or
		// manual scale. Callers must check for null.
		if (!IPhaseExecutor.Status.ACTIVE.equals(getStatus())) {
			return null;
		}
		
		if (getModel().isQuantityEntry()) {
			return new QuantityEntryModeWDWeigh0610(getModel());
		}
		
		if (getModel().isManualScale()) {
			return new ManualScaleModeWDWeigh0610(getModel());
		}
		
		return null;
	}
	
	/**
	 * Creates the exception view.
	 * 
	 * @return an instance of {@link WDWeighExceptionView0610}
	 */
	@Override
	protected WDWeighExceptionView0610 createExceptionView() {
		return new WDWeighExceptionView0610(createDelegate());
	}
	
	/**
	 * Creates the action view.
	 * 
	 * @return an instance of {@link WDWeighActionView0610}
	 */
	@Override
	protected WDWeighActionView0610 createActionView() {
		return new WDWeighActionView0610(createDelegate());
	}
	
	/**
	 * Returns, <code>true<code/> if a <code>IMESScaleEquipment</code> is assigned for the phase.
	 * 
	 * @return <code>true<code/> if a <code>IMESScaleEquipment</code> is assigned for the phase
	 */
	protected boolean isScaleActive() {
		return getModel().isScalesEquipmentInUse();
	}
	
	/**
	 * Initializes the start weight for gross weighing, the use by date and the manual weigh input mode.
	 */
	protected void start() {
		// The initial gross weight is captured only for gross weighing on a scale that is not
		// manual, and only if the scales resource is online.
		final IMESChoiceElement weighingMethod = getModel().getWeighingMethod();
		
		if (EnumWeighingMethods.GROSS_WEIGHING.equals(weighingMethod)) {
			// Start gross weight values.
			if (!getModel().isManualScale()) {
				final boolean onScales = WDScalesHelper0610.isScalesResourceOnline(false);
				if (onScales) {
					initialWeight = WDScalesHelper0610.weighScale(getModel().getSelectedScalesEquipment(),
																												getModel().getAndConnectToSelectedScales());
				}
			}
		}
		
		// Initialized only while unset, so a date already entered survives a resume.
		if (getModel().getUseByDate() == null) {
			initUseByDate();
		}
		
		// On resume, previously requested system-triggered exceptions are cleared.
		if (isResuming()) {
			SystemTriggeredStatusTransitionExceptions0610.clearExceptionsRequested(this);
		}
		
		boolean manualWeigh = false;
		if (getModel().isManualScale()) {
			manualWeigh = true;
		} else if (!getModel().isScalesEquipmentInUse()) {
			// no scales, so manual mode is mandatory
			manualWeigh = true;
		}
		
		if (manualWeigh) {
			getModel().setManualWeighInputMode(true);
			// Clear a weight that was not entered manually
			if (isResuming()) {
				if (getModel().getScaleValueEntered() == null) {
					if (getModel().getScaleWeight() != null) {
						getModel().setScaleWeight(null);
					}
				}
			}
		}
	}
	
	/**
	 * Initializes the use by date for production sublot.
	 * <p>
	 * If an existing sublot will be used, then its use by date will be used as default here. Otherwise, the value of
	 * use by date (aka validity date in days from today) parameter is used as default here.
	 */
	private void initUseByDate() {
		final Date preDate;
		
		if (!getModel().isUseByDateApplicable()) {
			preDate = null;
		} else if (getModel().getKeepTarget()) {
			Time useByDate = MESNamedUDASublot.getUseByDate(getModel().getTargetSublot());
			preDate = useByDate == null ? null : useByDate.getCalendar().getTime();
		} else {
			final MESParamWDUseByDate0100 paramWDUseByDate =
				getProcessParameterData(MESParamWDUseByDate0100.class, PARAMETER_USEBYDATE);
			
			if (paramWDUseByDate == null || paramWDUseByDate.getDays() == null) {
				preDate = null;
			} else {
				// Counted from the current date and time. Example: 30 days gives a date 30 days
				// ahead at the same time of day. A missing parameter or day count leaves the date
				// unset.
				final int validityDays = paramWDUseByDate.getDays().intValue();
				final Calendar cal = Calendar.getInstance();
				cal.add(Calendar.DAY_OF_YEAR, validityDays);
				preDate = cal.getTime();
			}
		}
		
		getModel().setUseByDate(preDate);
	}
	
	/**
	 * Initializes the values for net scale.
	 * 
	 * @return true if a scale weight is available
	 */
	private boolean getNetScale() {
		if (!getModel().isManualWeighInputMode()) {
			final Scales scales = getModel().getAndConnectToSelectedScales();
			final MeasuredValue scaleWeight =
				WDScalesHelper0610.weighScale(getModel().getSelectedScalesEquipment(), scales);
			getModel().setScaleWeight(scaleWeight);
		}
		return getModel().getScaleWeight() != null;
	}
	
	/**
	 * Performs a weight check of the <code>actScaleWeight</code> and the current picked material. If an error is found,
	 * a related error dialog will be shown.
	 * 
	 * @return a <code>boolean</code> containing information whether the weight check was successful or not
	 */
	private boolean checkWeight() {
		// read and evaluate weigh method and weight
		final IMESChoiceElement weighingMethod =
			MESNamedUDAOrderStepInput.getWeighingMethod(getModel().getSelectedOSI());
		final IMeasuredValue actualQtyForCurrentOSI = getModel().getActualQtyForCurrentOSI();
		final IMeasuredValue scaleWeight = getModel().getScaleWeight();
		
		boolean checkWeight = true;
		// scaleWeight is non-null here because getNetScale runs before this in the check chain.
		// Quantity entry requires a value above 0.
		if (EnumWeighingMethods.QUANTITY_ENTRY.equals(weighingMethod) && scaleWeight.signum() <= 0) {
			// Quantity Entry method - value must be larger 0
			WDHelper0610.showErrorDialog(MSG_PACK_FTPS_WAD_EXCEPTIONS, "IllegalValueForQuantityEntry_ErrorMsg", //$NON-NLS-1$
																	 new Object[] { scaleWeight, weighingMethod.getLocalizedMessage() });
			checkWeight = false;
		} else if (EnumWeighingMethods.REMOVAL_WEIGHING.equals(weighingMethod) && scaleWeight.signum() > 0) {
			// Removal method - value must be negative or 0
			WDHelper0610.showErrorDialog(MSG_PACK_FTPS_WAD_EXCEPTIONS, //
																	 "IllegalPositiveValueForNet_ErrorMsg", //$NON-NLS-1$
																	 new Object[] { scaleWeight, weighingMethod.getLocalizedMessage() });
			checkWeight = false;
		} else {
			// All other methods require a positive actual quantity for the OSI.
			if (actualQtyForCurrentOSI.signum() <= 0) {
				showErrorDialogNothingWeight(weighingMethod);
				checkWeight = false;
			}
		}
		return checkWeight;
	}
	
	private void showErrorDialogNothingWeight(final IMESChoiceElement weighingMethod) {
		if (getModel().getSumActualQtyOfWeighCycle() != null) {
			IMeasuredValue sumActualQtyOfWeighCycle = getModel().getSumActualQtyOfWeighCycle();
			String key = "IllegalComplementValueForNet_ErrorMsg";
			if (EnumWeighingMethods.REMOVAL_WEIGHING.equals(weighingMethod)) {
				// For removal weighing the cycle sum is shown with its sign inverted, and a
				// removal-specific message is used.
				sumActualQtyOfWeighCycle = sumActualQtyOfWeighCycle.negate();
				key = "IllegalComplementValueForRemovalNet_ErrorMsg";
			}
			WDHelper0610.showErrorDialog("wd_Weigh0610", key, new Object[] { getModel().getScaleWeight(),
																	 weighingMethod.getLocalizedMessage(), sumActualQtyOfWeighCycle });
		} else {
			final String message =
				EnumWeighingMethods.REMOVAL_WEIGHING.equals(weighingMethod) ? "IllegalPositiveNullValueForNetRemoval_ErrorMsg" //$NON-NLS-1$
					: "IllegalNegativeNullValueForNet_ErrorMsg"; //$NON-NLS-1$
			WDHelper0610.showErrorDialog("wd_Weigh0610", message, new Object[] { getModel().getScaleWeight(),
																	 weighingMethod.getLocalizedMessage() });
		}
	}
	
	/**
	 * Checks whether the weight is suitable for the selected OSI's scales.
	 * 
	 * @return true if the weight is ok.
	 */
	@SuppressWarnings("checkstyle:npathcomplexity")
	private boolean checkScalesRestrictionWeight() {
		if (!getModel().isScalesEquipmentInUse()) {
			return true;
		}
		final MeasuredValue scaleWeight = (MeasuredValue) getModel().getScaleWeight();
		MeasuredValue weightToCheck = null;
		try {
			if (getModel().isRemovalWeighing()) {
				// In removal weighing the scale reading is non-positive (checkWeight rejects
				// positive values first), so this is the initial net plus the reading. Example: 50
				// kg initial and -12 kg read gives 38 kg checked against the scale.
				weightToCheck =
					(MeasuredValue) getModel().getInitialSourceWeightRemovalNet().subtract(getModel().getScaleWeight()
																																										 .negate());
			} else {
				// The gross load is checked against the scale, so the tare is added to the net.
				// Example: net 2.5 kg plus tare 0.3 kg checks 2.8 kg.
				weightToCheck = scaleWeight.add(getModel().getTare());
			}
		} catch (Exception e) {
			throw new MESRuntimeException(e);
		}
		final IMESScaleEquipment scales = getModel().getSelectedScalesEquipment();
		
		if (WDOSIServiceHelper0610.isPlannedQtyModeNone(getModel().getSelectedOSI())) {
			Range[] scaleRanges = scales.getRanges();
			if (scaleRanges == null) {
				throw new MESRuntimeException("Scale ranges could not be determined"); //$NON-NLS-1$
			}
			scaleRanges = WDScalesHelper0610.getRangesShrunkByResolution(scaleRanges);
			if (!WDScalesHelper0610.isValueInRange(weightToCheck, scaleRanges)) {
				showScaleError(weightToCheck, Arrays.asList(scaleRanges));
				return false;
			}
		} else {
			final IWDScaleService wdSrv = ServiceFactory.getService(IWDScaleService.class);
			final Tolerances tolerances = new Tolerances(getModel().getNominalLowerTolerance(), //
																									 getModel().getNominalUpperTolerance());
			// Lock/unlock adaption is always taken into account, both for the check and for the
			// allowed ranges shown.
			final boolean isLockUnlockAdaptionRelevant = true;
			final boolean ok =
				wdSrv.checkScaleRestriction(scales, weightToCheck, tolerances, isLockUnlockAdaptionRelevant,
																		WDOSIServiceHelper0610.getPlannedQuantityMode(getModel().getSelectedOSI()));
			if (!ok) {
				// get the list of allowed ranges for the error message
				final List<Range> allowedRanges =
					wdSrv.getAllowedRanges(scales, tolerances, isLockUnlockAdaptionRelevant, weightToCheck,
																 WDOSIServiceHelper0610.getPlannedQuantityMode(getModel().getSelectedOSI()));
				showScaleError(weightToCheck, allowedRanges);
			}
			return ok;
		}
		return true;
	}
	
	/** Shows the scale error with the lowest and highest allowed value. */
	private void showScaleError(final MeasuredValue valueToCheck, final List<Range> allowedRanges) {
		// The message shows the span from the first range's lower bound to the last range's upper
		// bound. An empty list passes null for both.
		WDHelper0610.showScaleNotSuitableErrorDialog(valueToCheck,
																								 allowedRanges.isEmpty() ? null : allowedRanges.get(0).getLower(),
																								 allowedRanges.isEmpty() ? null : allowedRanges
																									 .get(allowedRanges.size() - 1).getUpper());
	}
	
	/**
	 * Validates if a split of the selected OSI operation is possible.
	 * 
	 * @return <code>true</code> if split of current OSI operation is allowed
	 */
	private boolean checkSplitAndFinish() {
		try {
			final OrderStepInput selectedOSI = getModel().getSelectedOSI();
			MeasuredValue quantityForCurrentOSI = getModel().getActualQtyForCurrentOSI();
			
			// checkSplit takes the dialog choice, while checkFinish takes the negated model flag
			// from before this finish.
			wdOSISrv.checkSplit(selectedOSI, quantityForCurrentOSI, keepTarget);
			wdOSISrv.checkFinish(selectedOSI, quantityForCurrentOSI, MESNamedUDAOrderStepInput.getTare(selectedOSI),
													 !getModel().getKeepTarget(), true, getModel().getDoConsumeSublot());
		} catch (InvalidDataException e) {
			WDHelper0610.showErrorDialog(e.getLocalizedMessage());
			return false;
		} catch (MESException e) {
			WDHelper0610.showErrorDialog(e.getLocalizedMessage());
			return false;
		}
		
		return true;
	}
	
	/**
	 * Finishes the selected OSI operation.
	 * 
	 * @param remainingQuantity - optional remaining quantity of source sublot
	 * @return the target sublots which were finished
	 */
	private List<Sublot> finishSelectedOSI(final MeasuredValue remainingQuantity) {
		final OrderStepInput selectedOSI = getModel().getSelectedOSI();
		
		// This stays true when the target is kept. Otherwise it is true only if no other OSI uses
		// the same source batch.
		boolean sourceBatchChanged = true;
		if (!getModel().getKeepTarget()) {
			final IWDOrderStepInputService wdOSISrv =
																									ServiceFactory.getService(IWDOrderStepInputService.class);
			sourceBatchChanged = wdOSISrv.getOSIWithGivenSourceBatch(selectedOSI,
																															 selectedOSI.getAttachSublot().getBatch()) == null;
		}
		
		// Two different flags are used here: keepTarget is the choice from the last underweigh
		// dialog, while getModel().getKeepTarget() is the state from before this finish.
		final WeighingSituation weighingSituation = new WeighingSituation()
																									.weighingCondition(getModel().getWeighingCondition())
																									.remainingQty(remainingQuantity)
																									.keepTarget(keepTarget)
																									.sourceBatchChanged(sourceBatchChanged)
																									.targetSublotChanged(!getModel().getKeepTarget());
		
		final Sublot selectedSublot = getModel().getSelectedOSI().getAttachSublot();
		
		final ProduceSublotInfoForFinish dataForFinish =
			new ProduceSublotInfoForFinish(
				getModel().getActualQtyForCurrentOSI(), getModel().getTare())
				.deleteSourceSublot(getModel().getSourceSublotToBeDeletedUponFinish())
				.useDefaultSublotQualityStatusFromMaterial(false)
				.sublotQualityStatus(MESNamedUDASublot.getQualityStatus(selectedSublot));
		Sublot targetSublot = null;
		try {
			targetSublot =
				WeighingOperationType0610.getWeighingOperationType(this)
																	 .finish(getModel().getSelectedOSI(), weighingSituation, dataForFinish,
																					 getModel().getRtPhase());
		} catch (WarehouseRuntimeException e) {
			// remember the warehouse exception in the model
			lastWHException = e;
			
			getModel().setLastWarehouseExceptionAndError(lastWHException, WAREHOUSE_ERROR_FINISH_POSITION_MSG);
			
			// get (some) target sublot from WarehouseRuntimeException.result
			final Object result = lastWHException.getResult();
			// The warehouse result may be a single sublot or an array. Only a one-element array
			// yields a target sublot; empty or longer arrays leave it null, so the list below
			// stays empty.
			if (result != null) {
				if (result.getClass().isArray()) {
					final Sublot[] targetSublots = (Sublot[]) result;
					if (targetSublots.length == 1) {
						targetSublot = targetSublots[0];
					}
				} else {
					targetSublot = (Sublot) result;
				}
			}
		}
		
		getModel().setTargetSublot(targetSublot);
		getModel().setManualWeighInputMode(false);
		// From here on the model's keep-target flag holds the dialog choice. The reads of
		// getKeepTarget() above must stay before this line because they rely on the previous
		// value.
		getModel().setKeepTarget(keepTarget);
		
		final List<Sublot> targetSublots = new ArrayList<Sublot>();
		if (targetSublot != null) {
			// add only non-null target lots so they can be printed
			targetSublots.add(targetSublot);
		}
		// The use-by date is written to and saved on the target sublots before they are stored as
		// phase data.
		setSublotUseByDate(getModel(), targetSublots);
		
		getModel().setTargetSublotsPhaseData(targetSublots);
		return targetSublots;
	}
	
	/**
	 * Finishes the current OSI operation. The target sublot of the operation will get a new selected OSI attached as
	 * main source.
	 * 
	 * @return List&lt;Sublot&gt; a list of the target sublots
	 */
	private List<Sublot> performFinish() {
		final List<Sublot> closedTargetSublots;
		if (EnumWeighingMethods.PALLET_WEIGHING.equals(getModel().getWeighingMethod())) {
			final PalletWeighingMethodWDWeigh0610.FinishResultBean finishResultBean = palletWeighingMethod.finishPallet();
			closedTargetSublots = finishResultBean.getTargetSublots();
		} else {
			closedTargetSublots = finishSelectedOSI(null);
		}
		getModel().setKeepSource(false);
		getModel().setSplitOSI(null);
		return closedTargetSublots;
	}
	
	/**
	 * Splits the current OSI operation and finishes it. The target sublot of the operation will get a new selected OSI
	 * attached as main source.
	 * 
	 * @return List&lt;Sublot&gt; a list of the target sublots
	 */
	private List<Sublot> performSplitAndFinish() {
		final OrderStepInput selectedOSI = getModel().getSelectedOSI();
		final MeasuredValue actualQtyForCurrentOSI = getModel().getActualQtyForCurrentOSI();
		
		final List<Sublot> closedTargetSublots;
		final OrderStepInput openSplitOSI;
		if (EnumWeighingMethods.PALLET_WEIGHING.equals(getModel().getWeighingMethod())) {
			final PalletWeighingMethodWDWeigh0610.FinishResultBean finishResultBean = palletWeighingMethod.finishPallet();
			closedTargetSublots = finishResultBean.getTargetSublots();
			openSplitOSI = finishResultBean.getOpenSplitOSI();
		} else {
			openSplitOSI = WDOSIServiceHelper0610.split(selectedOSI, actualQtyForCurrentOSI, keepTarget);
			// The split-off OSI's planned quantity is passed as the remaining quantity of the
			// source sublot.
			closedTargetSublots = finishSelectedOSI(openSplitOSI.getPlannedQuantity());
		}
		
		if (isBindOSItoWorkcenterRequired()) {
			if (!(WDOSIServiceHelper0610.bindOSItoWorkcenter(openSplitOSI))) {
				throw new MESRuntimeException("Bind OrderStepInput to current work center failed."); //$NON-NLS-1$
			}
		} else {
			// Split OSI is not bound to any work center
			MESNamedUDAOrderStepInput.setWorkCenter(openSplitOSI, null);
			WDOSIServiceHelper0610.saveOrderStepInput(openSplitOSI);
		}
		
		// The source is kept only in removal weighing when the target container was not kept.
		getModel().setKeepSource(getModel().isRemovalWeighing() ? !keepTarget : false);
		getModel().setSplitOSI(openSplitOSI);
		// With inline weighing the operation context is carried into the next operation instance
		// after a split.
		if (WeighingOperationType0610.isInlineWeighing(this)) {
			OperationContext0610.setPopulateRtOperationContextIntoNextRtOperationInstance(this);
		}
		return closedTargetSublots;
	}
	
	/**
	 * Returns true if the split OSI needs to be bound to the current work center.
	 */
	private boolean isBindOSItoWorkcenterRequired() {
		// With inline weighing the split OSI is bound only for removal weighing or a kept target.
		// In every other case it is bound.
		if (WeighingOperationType0610.isInlineWeighing(this)) {
			return getModel().isRemovalWeighing() || keepTarget;
		}
		return true;
	}
	
	/** Validates if a finish of the selected OSI operation is possible. */
	private boolean checkFinish() {
		final boolean doConsumeSublot = getModel().getDoConsumeSublot();
		try {
			wdOSISrv.checkFinish(getModel().getSelectedOSI(), getModel().getActualQtyForCurrentOSI(),
													 getModel().getTare(), !getModel().getKeepTarget(), true, doConsumeSublot);
		} catch (InvalidDataException e) {
			WDHelper0610.showErrorDialog(MSG_PACK_FTPS_WAD_EXCEPTIONS,//
																	 "errorWhileFinishingOSI_ErrorMsg", new Object[] { e }); //$NON-NLS-1$
			return false;
		}
		
		return true;
	}
	
	/** Sets the use by date of the given sublots to the use by date value of the model. */
	public static void setSublotUseByDate(final IWDWeighModel0610 mdl, final List<Sublot> sublots) {
		// A null use-by date in the model clears the sublots' date. Each sublot is saved on its
		// own, so a failure stops the loop and leaves earlier sublots saved.
		Time tsUseBy = null;
		if (mdl.getUseByDate() != null) {
			final Calendar cal = Calendar.getInstance();
			cal.setTime(mdl.getUseByDate());
			tsUseBy = new Time(cal);
		}
		
		try {
			for (Sublot sublot : sublots) {
				MESNamedUDASublot.setUseByDate(sublot, tsUseBy);
				sublot.Save(null, null, PCContext.getDefaultAccessPrivilege());
			}
		} catch (final DatasweepException exc) {
			throw new MESRuntimeException("Saving of use by date to sublot failed", exc); //$NON-NLS-1$
		}
	}
	
	/**
	 * Checks the weighing condition.
	 * 
	 * @param acceptUnderweighByException true if the underweigh is confirmed by exception
	 * @return <code>true<code/> if the weighing condition is correct
	 */
	@SuppressWarnings("checkstyle:MagicNumber")
	private boolean checkWeighingCondition(final boolean acceptUnderweighByException) {
		int weighingCondition;
		
		// Without a planned quantity there is no nominal or tolerance to compare against, so the
		// condition is fixed at underweigh. The non-confirming path then goes through the
		// underweigh dialog and the split check.
		if (WDOSIServiceHelper0610.isPlannedQtyModeNone(getModel().getSelectedOSI())) {
			weighingCondition = IWDScaleService.WEIGHING_CONDITION_UNDERWEIGH;
		} else {
			IMeasuredValue nominalQuantity = getModel().getNominalQuantity();
			IMeasuredValue lowerTolerance = getModel().getNominalLowerTolerance();
			IMeasuredValue upperTolerance = getModel().getNominalUpperTolerance();
			MeasuredValue actualQty = getModel().getActualQtyForCurrentOSI();
			
			// convert nominal quantities and tolerances to sublot UOM before checks
			if (!getModel().isScalesEquipmentInUse()) {
				final IUnitOfMeasure actualUOM = actualQty.getUnitOfMeasure();
				final Part part = getModel().getSelectedOSI().getPart();
				
				nominalQuantity = WDCalcServiceHelper0610.convertToUOM(part, nominalQuantity, actualUOM);
				lowerTolerance = WDCalcServiceHelper0610.convertToUOM(part, lowerTolerance, actualUOM);
				upperTolerance = WDCalcServiceHelper0610.convertToUOM(part, upperTolerance, actualUOM);
			}
			
			final Tolerances tolerances = new Tolerances(lowerTolerance, upperTolerance);
			final PlannedQuantityMode plannedQuantityMode =
				WDOSIServiceHelper0610.getPlannedQuantityMode(getModel().getSelectedOSI());
			final IWDEquipmentService equipSvc =
				ServiceFactory.getService(IWDEquipmentService.class);
			// Only elements 1 and 2 are used, as the lower and upper limits for the condition
			// check. A null result aborts with an error dialog.
			final IMeasuredValue[] caps =
				equipSvc.getNominalAndTolerances(nominalQuantity, tolerances,
																				 getModel().getSelectedScalesEquipment(), plannedQuantityMode);
			if (caps == null) {
				WDHelper0610.showErrorDialog(MSG_PACK_FTPS_WAD_EXCEPTIONS,//
																		 "errorGettingNominal_ErrorMsg", new Object[] { null }); //$NON-NLS-1$
				return false;
			}
			
			final IWDScaleService ws = ServiceFactory.getService(IWDScaleService.class);
			weighingCondition = ws.checkWeighingCondition(actualQty, (MeasuredValue) caps[1], (MeasuredValue) caps[2]);
		}
		
		// Stored before evaluation, so later steps (finish, phase outputs, report text) see the
		// condition even when evaluation returns false.
		getModel().setWeighingCondition(weighingCondition);
		
		return evaluateWeighingCondition(weighingCondition, acceptUnderweighByException);
	}
	
	/**
	 * Evaluates the weighing condition.
	 * 
	 * @param weighingCondition - weighing condition (0 in tolerance, 1 underweigh, 2 overweigh, -1 illegal data)
	 * @param userConfirmToBeExpected - true if the underweigh is confirmed by exception
	 * @return true if the weighing condition is correct
	 */
	private boolean evaluateWeighingCondition(final int weighingCondition, final boolean userConfirmToBeExpected) {
		// When confirming an underweigh, only that condition is accepted. Any other result, including
		// in-tolerance, is rejected with an error.
		if (userConfirmToBeExpected) {
			// Underweigh confirmed by exception
			if (weighingCondition == IWDScaleService.WEIGHING_CONDITION_UNDERWEIGH) {
				return true;
			} else {
				WDHelper0610.showErrorDialog("wd_Weigh0610",
																		 "illegalWeighingConditionExceptionConfirmUnderweigh_ErrorMsg", new Object[0]); //$NON-NLS-1$
				return false;
			}
		} else {
			if (weighingCondition == IWDScaleService.WEIGHING_CONDITION_UNDEFINED) {
				WDHelper0610.showErrorDialog(MSG_PACK_FTPS_WAD_EXCEPTIONS, //
																		 "illegalWeighingCondition_ErrorMsg", //$NON-NLS-1$
																		 new Object[] { Integer.valueOf(IWDScaleService.WEIGHING_CONDITION_UNDEFINED) });
				return false;
			} else {
				// A cancelled underweigh dialog aborts. Overweigh requests the overweigh exception
				// and always returns false until it is signed. In-tolerance withdraws an earlier
				// overweigh request, so re-weighing into tolerance no longer blocks.
				if ((weighingCondition == IWDScaleService.WEIGHING_CONDITION_UNDERWEIGH) && (!showUnderweighDialog())) {
					return false;
				} else if (weighingCondition == IWDScaleService.WEIGHING_CONDITION_OVERWEIGH) {
					// request the overweigh exception and display its exception view
					setExceptionRequested("ExceptionCheckKeyConfirmOverweight");
					WDWeighExceptionView0610.showExceptionDialogOverweight(this);
					return false;
				} else {
					removeIsExceptionRequested("ExceptionCheckKeyConfirmOverweight");
				}
				
				// The situation is OK and the finish can be carry out.
				return true;
			}
		}
	}
	
	/**
	 * Shows the dialog for underweigh reason input.
	 * 
	 * @return <code>true</code> unless the dialog was cancelled
	 */
	private boolean showUnderweighDialog() {
		String scalesBarcode = null;
		if (getModel().isScalesEquipmentInUse()) {
			scalesBarcode = getModel().getSelectedScalesBarcode();
		}
		final UnderweighDialog0610 confirmDialog = new UnderweighDialog0610(scalesBarcode);
		if (EnumWeighingMethods.GROSS_WEIGHING.equals(getModel().getWeighingMethod())) {
			confirmDialog.disableKeepTargetOption();
		} else if (EnumWeighingMethods.PALLET_WEIGHING.equals(getModel().getWeighingMethod())) {
			palletWeighingMethod.configureUnderweightDialog(confirmDialog);
		}
		if (!getModel().isPrintLabelAfterChangeTargetApplicable()) {
			confirmDialog.disablePrintLabelAfterChangeTarget();
		}
		final UnderweighDialog0610.UnderweighReason underweighReason = confirmDialog.determineUnderweighReason();
		// keepTarget is only assigned in this class here, so it keeps its last dialog value until
		// the dialog is shown again.
		keepTarget = underweighReason == UnderweighDialog0610.UnderweighReason.KEEP_TARGET_CONTAINER;
		return underweighReason != UnderweighDialog0610.UnderweighReason.CANCEL;
	}
	
	protected boolean performPhaseCompletionCheck() {
		if (getModel().isFallThrough()) {
			// Skip phase completion check
			return true;
		}
		
		// A signed warehouse-error exception bypasses all remaining checks and the finish itself.
		// This is reached only after the fall-through case.
		if (isExceptionSigned("RECORD_WAREHOUSE_ERROR_CHECK_KEY")) {
			// Jump over, if blocker exception is signed
			return true;
		}
		
		if (getModel().isBlockedByWarehouseError()) {
			// block phase execution and show warehouse message pack with exception
			WDHelper0610.showErrorDialog(getModel().getMessagePackWarehouseError(), "SignWarehouseError_ErrorMsg", //$NON-NLS-1$
																	 new Object[0]);
			return false;
		}
		
		// Sync weigh mode UI data to model
		if (weighModeUIHandler != null) {
			weighModeUIHandler.syncUIDataToModel();
		}
		
		// execute blocker checks
		boolean successful = checkWeighingConditionExceptionsAndFinish();
		final boolean overweightConfirmOutstanding =
			isExceptionRequested("ExceptionCheckKeyConfirmOverweight") &&
				!isExceptionSigned("ExceptionCheckKeyConfirmOverweight");
		successful &= systemTriggeredStatusTransitionExceptions.checkTriggerTransitionExceptions(overweightConfirmOutstanding);
		
		return successful && finishPosition();
	}
	
	private boolean checkWeighingConditionExceptionsAndFinish() {
		int weighingCondition = getModel().getWeighingCondition();
		// If the current under- or overweigh was already acquitted by a signed exception, the
		// scale is not read again and the finish checks are skipped.
		boolean underweightAucquit = weighingCondition == IWDScaleService.WEIGHING_CONDITION_UNDERWEIGH &&
			isExceptionSigned("ExceptionCheckKeyConfirmUnderweight");
		boolean overweightAquit = (weighingCondition == IWDScaleService.WEIGHING_CONDITION_OVERWEIGH &&
			isExceptionSigned("ExceptionCheckKeyConfirmOverweight"));
		boolean weighingConditionChecked = underweightAucquit || overweightAquit;
		if (weighingConditionChecked) {
			// weighing condition check already done
			return true;
		}
		
		final boolean finishCheckAllowed = checkFinishForPhaseCompletion(false);
		return finishCheckAllowed;
	}
	
	/**
	 * This method initiates the check if finishing a position is allowed.
	 * 
	 * @param confirmUnderweigh true, if the phase execution is going to be completed and ongoing underweigh is going to
	 *          be acquitted otherwise false
	 * @return true, if finishing a position is allowed otherwise false
	 */
	private boolean checkFinishForPhaseCompletion(final boolean confirmUnderweigh) {
		// Order matters and each check short-circuits. getNetScale reads the scale and stores the
		// weight, and checkWeight relies on that weight being non-null. checkWeighingCondition
		// stores the condition that the finish checks below read.
		final boolean allCheckSuccessful = getNetScale() && checkWeight() && checkScalesRestrictionWeight()
			&& checkWeighingCondition(confirmUnderweigh);
		if (!allCheckSuccessful) {
			return false;
		}
		
		boolean canIGetFinished = false;
		
		// Only an underweigh that is not being confirmed leads to a split, so only that case
		// validates split and finish. Every other case validates a plain finish.
		if (confirmUnderweigh || getModel().getWeighingCondition() != IWDScaleService.WEIGHING_CONDITION_UNDERWEIGH) {
			// if not set to underweigh
			canIGetFinished = checkFinish();
		} else {
			canIGetFinished = checkSplitAndFinish();
		}
		
		return canIGetFinished;
	}
	
	private boolean finishPosition() {
		// read current weighing condition
		final int weighingCondition = getModel().getWeighingCondition();
		
		// read underweight exception state
		final boolean confirmUnderweightAquitted =
			isExceptionSigned("ExceptionCheckKeyConfirmUnderweight");
		
		// remaining quantity to be split off
		final boolean remainingQuantity = weighingCondition == IWDScaleService.WEIGHING_CONDITION_UNDERWEIGH && !confirmUnderweightAquitted;
		
		lastWHException = null;
		
		// Captured before the finish. finishSelectedOSI overwrites the model's keep-target flag
		// with the dialog choice in keepTarget, so reading it afterwards would give the new value.
		final boolean wasNewSourceContainer = !getModel().getKeepTarget();
		final List<Sublot> closedTargetSublots;
		
		if (remainingQuantity) {
			closedTargetSublots = performSplitAndFinish();
		} else {
			closedTargetSublots = performFinish();
		}
		
		// if "keep container" option was chosen no related external container has anything to do here
		final List<Sublot> sublotsForContainerHandling = getModel().getKeepTarget() ? //
			Collections.<Sublot> emptyList() : closedTargetSublots;
		
		handleContainers(sublotsForContainerHandling, wasNewSourceContainer);
		
		if (getModel().isBlockedByWarehouseError()) {
			// block phase execution and show warehouse message pack with exception
			boolean forceHideBlockerException = true;
			WDHelper0610.showErrorDialog(getModel().createWarehouseErrorMessage(getModel()
																																						.getMessagePackWarehouseError(),
																																					null, forceHideBlockerException));
			
			// The user-triggered exception view may not exist yet, so it is switched only when
			// present.
			if (userTriggeredExceptionView != null) {
				userTriggeredExceptionView.switchToManualWeighInputMode();
			}
			getView().switchToManualWeighInputMode();
			getView().switchToReadOnlyModeIfApplicable();
			return false;
		}
		
		return true;
	}
	
	protected void performPhaseCompletion() {
		// phase activity data records the split position
		final OrderStepInput selectedOSI = getModel().getSelectedOSI();
		// The split position is recorded even for fall-through.
		if (selectedOSI != null) {
			getModel().getRtPhaseData()
				.setSplitPosition(MESNamedUDAOrderStepInput.getSplitNumber(selectedOSI));
		}
		
		if (getModel().isFallThrough()) {
			// Skip output data preparation
			
			// Step to next phase
			getRtPhaseOutput().setWeighingResult(MESRtPhaseOutputWDWeigh0610.WeighingResult.NEXT_ITEM);
			getRtPhaseOutput().setReturn(true);
			getModel().setManualWeighInputMode(false);
			return;
		}
		
		getModel().getRtPhaseData().setManualScale(getModel().isManualScale());
		
		final int weighingCondition = getModel().getWeighingCondition();
		final boolean confirmUnderweightAquitted =
			isExceptionSigned("ExceptionCheckKeyConfirmUnderweight");
		final boolean confirmOverweightAquitted =
			isExceptionSigned("ExceptionCheckKeyConfirmOverweight");
		final boolean splitQuantity = weighingCondition == IWDScaleService.WEIGHING_CONDITION_UNDERWEIGH && !confirmUnderweightAquitted;
		// With a kept target no sublot counts as closed, so nothing is output or labelled.
		final List<Sublot> closedSublots = getModel().getKeepTarget() ? //
			Collections.<Sublot> emptyList() : getModel().getTargetSublots();
		roomHandling(splitQuantity);
		final IMESScaleEquipment scales = getModel().getSelectedScalesEquipment();
		if (scales != null) {
			// If the container stays on the scale, the scale's GxP context moves from the finished
			// OSI to the split OSI. Otherwise the scale is released.
			if (getModel().containerRemainsOnScale()) {
				WDScalesHelper0610.resetGxPContextOnScale(selectedOSI, scales, rtPhase);
				WDScalesHelper0610.setGxPContextForOSIOnScale(getModel().getSplitOSI(), scales, rtPhase);
			} else {
				WDScalesHelper0610.resetGxPContextAnReleaseScale(selectedOSI, scales, rtPhase);
			}
		}
		getRtPhaseOutput().setUsedScalesEquipment(scales);
		
		setPhaseOutputs(weighingCondition, confirmUnderweightAquitted, confirmOverweightAquitted,
										closedSublots);
		
		// Save the net value of the phase
		final MeasuredValue actualQty = getModel().getActualQtyForCurrentOSI();
		getModel().getRtPhaseData().setWeight(actualQty);
		getModel().getRtPhaseData().setScaleValueEntered((MeasuredValue) getModel()
			.getScaleValueEntered());
		getModel().getRtPhaseData().setIsEnteredValueGross(getModel()
			.isEnteredValueGross());
		
		// Store Total Quantity, Total Status and weighing result in RtPhase
		fillPhaseData(selectedOSI);
		
		OperationContext0610.setIsEnteredValueGross(this, Boolean.TRUE.equals(getModel().isEnteredValueGross()));
		
		printSublotLabels(closedSublots);
		
		getModel().setManualWeighInputMode(false);
		
		// Runs last, after the outputs were written, adding this position's quantity to the cycle
		// sum.
		updateSumActualQtyOfWeighCycle(actualQty);
	}
	
	/**
	 * Change status of target and source container needed when split happened or not.
	 *
	 * @param isSplitQuantity true for split/underweight, else false
	 */
	private void roomHandling(boolean isSplitQuantity) {
		// The current room stays bound for non-removal weighing with a kept target, and for
		// removal weighing with a split. Otherwise it is released.
		if ((!getModel().isRemovalWeighing() && keepTarget) || (getModel().isRemovalWeighing() && isSplitQuantity)) {
			WDHelper0610.resetGxPContextOnBoundCurrentRoom(getRtPhase());
		} else {
			WDHelper0610.resetGXPContFireEndUseIfPossibleAndReleaseCurrentRoom(getRtPhase());
		}
	}
	
	private void handleContainers(final List<Sublot> closedSublots, final boolean wasNewSourceContainer) {
		// target container is only handled for at most one closed sublot
		if (closedSublots.size() <= 1) {
			// closedSublots can be empty if keepTarget is activated
			final Sublot closedSublot = closedSublots.size() == 1 ? closedSublots.get(0) : getModel()
				.getTargetSublot();
			handleTargetContainer(closedSublot, wasNewSourceContainer, closedSublots.size() == 1);
		}
		handleSourceContainer();
	}
	
	private void handleSourceContainer() {
		boolean hasSourceContainer = getModel().hasSourceContainer();
		if (hasSourceContainer) {
			final IMESContainerEquipmentService ceService = ServiceFactory
				.getService(IMESContainerEquipmentService.class);
			final Sublot osiSublot = getModel().getSelectedOSI().getAttachSublot();
			final IMESContainerEquipment sourceContainer = getModel().getCurrentSourceContainer();
			final ISublotService sublotService =
				ServiceFactory.getService(ISublotService.class);
			final boolean sublotDeleted = sublotService.isSublotLogicallyDeleted(osiSublot);
			// In gross dispensing the source container receives the target sublot. A warehouse
			// failure is combined into lastWHException instead of being thrown, so the container
			// is still released and saved.
			if (getModel().isGrossWeighing() && WeighingOperationType0610.isDispense(this)) {
				final Sublot targetSublot = getModel().getTargetSublot();
				try {
					ceService.assignSublot(sourceContainer, targetSublot, getModel().getRtPhase());
				} catch (WarehouseRuntimeException e) {
					// combine with exception from target sublot handling
					lastWHException = lastWHException == null ? e
						: (WarehouseRuntimeException) lastWHException.combineWith(e);
					getModel().setLastWarehouseExceptionAndError(lastWHException, WAREHOUSE_ERROR_FINISH_POSITION_MSG);
				}
				if (!getModel().hasSourceContainerTare()) {
					ceService.setCurrentTare(sourceContainer, getModel().getTare(), getModel().getRtPhase());
				}
			} else if (sublotDeleted) {
				try {
					ceService.simulateContainerEmptyTriggerOnGroup(sourceContainer);
					ceService.fireContainerEmptyTriggerOnGroup(sourceContainer, getModel().getRtPhase());
				} catch (FireStatusGraphTriggersFailureException e) {
					// the status graph triggers failed to fire; only logged
					LOGGER.info(e);
				}
			}
			// release source container
			ceService.releaseGroup(sourceContainer, getModel().getRtPhase());
			getModel().resetCurrentSourceContainer();
			try {
				sourceContainer.save();
			} catch (DatasweepException e) {
				String containerName = sourceContainer.getS88Equipment().getIdentifier();
				throw new MESRuntimeException("Saving container " + containerName + "failed", e); //$NON-NLS-1$
			}
		}
	}
	
	private void handleTargetContainer(final Sublot closedSublot, final boolean wasNewTargetSublot, final boolean itsClosed) {
		if (getModel().hasTargetContainer()) {
			final IMESContainerEquipment targetContainer = getModel().getCurrentTargetContainer();
			// Tare and sublot assignment happen only for a new target sublot, and removal weighing
			// leaves the container tare unchanged.
			if (wasNewTargetSublot) {
				final MeasuredValue tare = MESNamedUDASublot.getTare(closedSublot);
				final IMESContainerEquipmentService ceService =
					ServiceFactory.getService(IMESContainerEquipmentService.class);
				// on removal weighing the tare is not set here
				if (!EnumWeighingMethods.isRemovalWeighing(getModel().getWeighingMethod())) {
					ceService.setCurrentTare(targetContainer, tare, getModel().getRtPhase());
				}
				assignSublotToContainer(targetContainer, closedSublot);
			}
			// The group is released only when the sublot actually came from the closed list.
			if (itsClosed) {
				final IMESContainerEquipmentService ceService =
					ServiceFactory.getService(IMESContainerEquipmentService.class);
				ceService.releaseGroup(targetContainer, getModel().getRtPhase());
			}
			
			try {
				targetContainer.save();
			} catch (DatasweepException e) {
				throw new MESRuntimeException("Saving container " + targetContainer.getName() + " failed", e); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * Sets the phase outputs: weighing result, material removed and sublot identifiers.
	 *
	 * @param weighCondition the weighing condition
	 * @param aquitedUnderweighException true if the underweigh exception is signed
	 * @param aquitedOverweightException true if the overweigh exception is signed
	 * @param allSublots the target sublots
	 */
	private void setPhaseOutputs(final int weighCondition, final boolean aquitedUnderweighException,
															 final boolean aquitedOverweightException, final List<Sublot> allSublots) {
		
		// COMPLETED requires both a fulfilled condition and a complete OSI. Anything else steps to
		// the next item.
		if (determineWeighingCondition(weighCondition, aquitedUnderweighException, aquitedOverweightException) &&
			ServiceFactory.getService(IWDOrderStepInputService.class)
				.isOSIComplete(getModel().getOrderStep())) {
			getRtPhaseOutput().setWeighingResult(MESRtPhaseOutputWDWeigh0610.WeighingResult.COMPLETED);
		} else {
			getRtPhaseOutput().setWeighingResult(MESRtPhaseOutputWDWeigh0610.WeighingResult.NEXT_ITEM);
		}
		
		getRtPhaseOutput().setMaterialRemoved(getMaterialRemoved());
		
		// Unique names are joined with the configured separator for the output.
		final Stream<String> uniqueNames = allSublots.stream().map(Keyed::getUniqueName);
		getRtPhaseOutput().setSublotIdentifiers(StringUtilsEx.join(uniqueNames.iterator(),
																															 WDHelper0610.getSeparatorForSublotIdentifiers()));
	}
	
	/**
	 * Determine, if the current weighing condition is fulfilled.
	 *
	 * @param weighCondition
	 * @param aquitedUnderweightException
	 * @param aquitedOverweightException
	 * @return true, if the condition is fulfilled. Otherwise false.
	 */
	private boolean determineWeighingCondition(final int weighCondition, final boolean aquitedUnderweightException,
																						 final boolean aquitedOverweightException) {
		// Fulfilled means in tolerance, or an under- or overweigh whose exception was signed.
		// Undefined is never fulfilled.
		return ((weighCondition == IWDScaleService.WEIGHING_CONDITION_INTOLERANCE) ||
			(weighCondition == IWDScaleService.WEIGHING_CONDITION_UNDERWEIGH && aquitedUnderweightException) ||
			(weighCondition == IWDScaleService.WEIGHING_CONDITION_OVERWEIGH && aquitedOverweightException));
	}
	
	private void assignSublotToContainer(final IMESContainerEquipment targetEquipment, final Sublot sublot) {
		
		IMESContainerEquipmentService equipSvc =
			ServiceFactory.getService(IMESContainerEquipmentService.class);
		
		// notify all warehouse errors by combining lastWHException and additional warehouse runtime exception
		try {
			equipSvc.assignSublot(targetEquipment, sublot, getRtPhase());
		} catch (WarehouseRuntimeException e) {
			// Earlier warehouse errors are kept by combining them, so the message lists all
			// failures of this finish.
			lastWHException = lastWHException == null ? e
				: (WarehouseRuntimeException) lastWHException.combineWith(e);
			getModel().setLastWarehouseExceptionAndError(lastWHException, WAREHOUSE_ERROR_FINISH_POSITION_MSG);
		}
		
		try {
			// A failure to fire the loaded trigger is only logged and does not stop the finish.
			equipSvc.simulateContainerLoadedTriggerOnGroup(targetEquipment);
			equipSvc.fireContainerLoadedTriggerOnGroup(targetEquipment, rtPhase);
		} catch (FireStatusGraphTriggersFailureException e) {
			// the status graph triggers failed to fire; only logged
			LOGGER.info(e);
		}
	}
	
	/**
	 * Calculate the new value and set it in the model.
	 *
	 * @param actualQty
	 */
	private void updateSumActualQtyOfWeighCycle(final MeasuredValue actualQty) {
		IMeasuredValue result = getModel().getSumActualQtyOfWeighCycle();
		// A running sum is kept only while the container stays on the scale or once a sum exists.
		// Otherwise it stays null.
		if (getModel().containerRemainsOnScale() || result != null) {
			try {
				OrderStepInput selectedOSI = getModel().getSelectedOSI();
				
				// With a scale, or without an OSI, the quantities are added as they are. Without a
				// scale, the quantity is first converted to the part unit (no planned quantity) or
				// the planned quantity's unit.
				if (getModel().isScalesEquipmentInUse() || selectedOSI == null) {
					result = MeasuredValueUtilities.addArgsOptional(result, actualQty, null);
				} else {
					IUnitOfMeasure oldResultUom;
					if (WDOSIServiceHelper0610.isPlannedQtyModeNone(selectedOSI)) {
						oldResultUom = MESNamedUDAPart.getUnitOfMeasure(selectedOSI.getPart());
					} else {
						oldResultUom = selectedOSI.getPlannedQuantity().getUnitOfMeasure();
					}
					
					MeasuredValue convertedQty = //
						(MeasuredValue) WDCalcServiceHelper0610.convertToUOM(selectedOSI.getPart(), actualQty, oldResultUom);
					
					result = MeasuredValueUtilities.addArgsOptional(result, convertedQty, null);
				}
			} catch (Exception e) {
				LOGGER.error("Addition of quantities throws an error:" + e); //$NON-NLS-1$
				// Any failure in the addition or conversion is logged and rethrown as a runtime
				// exception.
				throw new MESRuntimeException("", e);
			}
			getModel().setSumActualQtyOfWeighCycle((MeasuredValue) result);
		}
	}
	
	/** Fill in information about the selected OSI position. */
	private void fillPhaseData(final OrderStepInput osi) {
		if (osi == null) {
			return;
		}
		
		final OrderStepInput masterOSI = ServiceFactory.getService(IWDOrderStepInputService.class)
			.getMasterOSIForOSI(osi);
		
		final MESRtPhaseDataWDWeigh0610 data = getModel().getRtPhaseData();
		data.setTotalQuantity(MESNamedUDAOrderStepInput.getTotalActualQuantity(masterOSI));
		data.setTotalStatus(OSIPositionStatus.get(masterOSI).getLocalizedName());
		
		final String weighingConditionText;
		// Any other value, including -1, gives an empty report text.
		switch (getModel().getWeighingCondition()) {
			case IWDScaleService.WEIGHING_CONDITION_OVERWEIGH:
				weighingConditionText = I18nMessageUtility.getLocalizedMessage("wd_Weigh0610",
																																			 "ReportLabel_WeighingCondition_Overweigh"); //$NON-NLS-1$
				break;
			case IWDScaleService.WEIGHING_CONDITION_UNDERWEIGH:
				weighingConditionText = I18nMessageUtility.getLocalizedMessage("wd_Weigh0610",
																																			 "ReportLabel_WeighingCondition_Underweigh"); //$NON-NLS-1$
				break;
			case IWDScaleService.WEIGHING_CONDITION_INTOLERANCE:
				weighingConditionText =
					I18nMessageUtility.getLocalizedMessage("wd_Weigh0610",
																								 "ReportLabel_WeighingCondition_InTolerance"); //$NON-NLS-1$
				break;
			default:
				weighingConditionText = "";
		}
		data.setWeighingResult(weighingConditionText);
	}
	
	private void printSublotLabels(final List<Sublot> allSublots) {
		if (EnumWeighingMethods.PALLET_WEIGHING.equals(getModel().getWeighingMethod())) {
			palletWeighingMethod.printPalletContainerSublotLabels(allSublots);
		} else {
			// Each target sublot gets a dispensing label, and the printed list is then replaced
			// with exactly these sublots.
			for (Sublot targetSublot : allSublots) {
				LabelPrinter0610.printDispensingLabel(targetSublot, getModel().getSelectedOSI());
			}
		}
		
		// update print sublots
		getModel().setPrintedSublots(allSublots);
	}
	
	/**
	 * Determines whether material was removed; for gross weighing only.
	 *
	 * @return the {@link MESRtPhaseOutputWDWeigh0610.MaterialRemoved} value
	 */
	private MESRtPhaseOutputWDWeigh0610.MaterialRemoved getMaterialRemoved() {
		if (!EnumWeighingMethods.GROSS_WEIGHING.equals(getModel().getWeighingMethod())) {
			return MESRtPhaseOutputWDWeigh0610.MaterialRemoved.NO;
		} else if (initialWeight == null) {
			// initialWeight is set only in start(), for gross weighing on a non-manual scale whose
			// resource was online. In every other case the removal cannot be judged.
			return MESRtPhaseOutputWDWeigh0610.MaterialRemoved.UNDETERMINED;
		} else {
			try {
				final IMESScaleEquipment equipment = getModel().getSelectedScalesEquipment();
				final long resolutionFactor = getModel().getSelectedScalesResolutionFactor();
				final IMeasuredValue currentWeight = getModel().getScaleWeight();
				final IMeasuredValue epsilon = //
					WDScalesHelper0610.getScalesResolution(equipment, currentWeight)
						.multiply(PCContext.getFunctions()
							.createMeasuredValue(BigDecimal.valueOf(resolutionFactor), (UnitOfMeasure) null, 0));
				// Material counts as removed only when the gross weight moved by more than the
				// scale resolution times the resolution factor. Example: resolution 0.01 kg and
				// factor 5 give an epsilon of 0.05 kg; 10.00 kg to 9.97 kg yields NO, and 10.00 kg
				// to 9.90 kg yields YES.
				if (initialWeight.subtract(currentWeight).abs().compareTo(epsilon) > 0) {
					// material removed
					return MESRtPhaseOutputWDWeigh0610.MaterialRemoved.YES;
				} else {
					return MESRtPhaseOutputWDWeigh0610.MaterialRemoved.NO;
				}
			} catch (Exception e) {
				throw new MESRuntimeException("Unexpected calculation problem during weigh", e); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * Whether an error is shown when another scale than the current one is scanned.
	 * 
	 * @return <code>true</code> if scales equipment is in use
	 */
	protected boolean otherScaleThanCurrentScaleScannedShowError() {
		if (getModel().isScalesEquipmentInUse()) {
			return true;
		}
		return false;
	}
	
	/** Reacts on dialog property changes. */
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		final String propertyName = evt.getPropertyName();
		// The checks run again in confirm mode, and the underweigh exception is filled only if
		// they pass.
		if (propertyName.equals("EventConfirmUnderweight")) {
			if (checkFinishForPhaseCompletion(true)) {
				WDWeighExceptionView0610.fillUnderweighException(this);
			}
		} else if (propertyName.equals("MANUAL_WEIGH")) {
			// A null new value is passed on as an empty string.
			final String inputText = evt.getNewValue() == null ? "" : (String) evt.getNewValue(); //$NON-NLS-1$
			WDWeighExceptionView0610.fillManualWeighException(inputText, this);
		} else if (propertyName.equals("MANUAL_USEBY_DATE")) {
			final String inputText = evt.getNewValue() == null ? "" : (String) evt.getNewValue(); //$NON-NLS-1$
			
			WDWeighExceptionView0610.fillManualUseByDateException(inputText, this);
		} else if (propertyName.startsWith("ActionReprintSublotLabel")) {
			final int index = ActionSublotHelper0610.getIndexPrintSublotFromPropertyName(propertyName);
			// The index comes from the property name and must be valid for the printed sublots
			// list, or get() throws.
			ActionSublotHelper0610.fillConfirmReprintLabelAction(propertyName, this, getModel().getPrintedSublots().get(index));
		} else if (propertyName.startsWith("ActionReplaceSublot")) {
			final int index = ActionSublotHelper0610.getIndexPrintSublotFromPropertyName(propertyName);
			final Sublot sublotToReplace = getModel().getPrintedSublots().get(index);
			if (!ActionSublotHelper0610.checkReplaceTargetSublotAllowed(sublotToReplace, getModel().getOrderStep())) {
				return;
			}
			ActionSublotHelper0610.fillConfirmReplaceSublotAction(propertyName, this, sublotToReplace);
		} else if (propertyName.equals("WAREHOUSE_ERROR")) {
			getModel().fillRecordWarehouseErrorException(getModel().getMessagePackWarehouseError(), null);
		} else {
			super.propertyChange(evt);
		}
	}
	
	/** Reacts on exception transaction commit. */
	public void exceptionTransactionCallback(final String checkKey, final IMESExceptionRecord exRec,
																					 final IESignatureExecutor eSigExt) {
		try {
			if ("MANUAL_WEIGH".equals(checkKey)) {
				final MeasuredValue value = ManualScalesValueHelper0610.parseManualScaleValueInput(getUserTriggeredExceptionView()
																														.getManualWeighInputText(),
																													getModel()
																														.getSelectedScalesEquipment());
				getModel().setScaleWeight(value);
				getModel().setManualWeighInputMode(true);
			} else if ("MANUAL_USEBY_DATE".equals(checkKey)) {
				final String useByDateText = getUserTriggeredExceptionView().getUseByDateText();
				// Empty text clears the use-by date. Otherwise the text is parsed with the
				// date-only pattern of the current locale, and a parse failure is wrapped by the
				// catch below.
				final Date useByDate = StringUtils.isEmpty(useByDateText) ? null
					: new SimpleDateFormat(MESDateUtility.getDateTimePattern(IMESDateFormatConfig.DATE_ALONE).getPattern(),
						PCContext.getEnvironment().getCurrentLocale()).parse(useByDateText);
				getModel().setUseByDate(useByDate);
			} else if ("ExceptionCheckKeyConfirmUnderweight".equals(checkKey) ||
				"ExceptionCheckKeyConfirmOverweight".equals(checkKey)) {
				getModel().setManualWeighInputMode(true);
				// For a manual scale the phase data is saved right when the exception is
				// committed.
				if (getModel().isManualScale()) {
					// Save the manual scale value to the phase data
					try {
						final MESRtPhaseDataWDWeigh0610 rtPhaseData = getModel().getRtPhaseData();
						rtPhaseData.Save(null, null, PCContext.getDefaultAccessPrivilege());
					} catch (DatasweepException e) {
						throw new MESRuntimeException(e);
					}
				}
			} else if ((checkKey != null) && (checkKey.startsWith("ActionReplaceSublot"))) {
				int indexSublot = ActionSublotHelper0610.getIndexPrintSublotFromPropertyName(checkKey);
				Sublot sublotToUpdate = getModel().getPrintedSublots().get(indexSublot);
				ActionSublotHelper0610.replaceTargetSublot(sublotToUpdate, getModel().getOrderStep(), getModel().isCampaign());
			}
		} catch (final Exception ex) {
			throw new MESRuntimeException(ex);
		}
	}
	
	/**
	 * Reacts on exception signed event. Overridden to show view if weighing condition is confirmed.
	 * 
	 * @param checkKey the check key of the signed exception
	 */
	@Override
	public void exceptionSigned(final String checkKey) {
		if ("ExceptionCheckKeyConfirmUnderweight".equals(checkKey) ||
			"MANUAL_WEIGH".equals(checkKey)) {
			getUserTriggeredExceptionView().switchToManualWeighInputMode();
			// Only a confirmed underweigh pushes model data back to the weigh mode UI.
			if ("ExceptionCheckKeyConfirmUnderweight".equals(checkKey) &&
				weighModeUIHandler != null) {
				weighModeUIHandler.syncModelDataToUI();
			}
			// switch also the main view to manual weigh input mode
			getView().switchToManualWeighInputMode();
			getView().switchToReadOnlyModeIfApplicable();
		} else if ("ExceptionCheckKeyConfirmOverweight".equals(checkKey)) {
			getView().switchToManualWeighInputMode();
			getView().switchToReadOnlyModeIfApplicable();
		} else if (checkKey != null &&
			checkKey.startsWith("ActionReprintSublotLabel")) {
			reprintSublotLabel(ActionSublotHelper0610.getIndexPrintSublotFromPropertyName(checkKey));
		} else if ("RECORD_WAREHOUSE_ERROR_CHECK_KEY".equals(checkKey)) {
			getView().switchToManualWeighInputMode();
			getView().switchToReadOnlyModeIfApplicable();
			// reset the warehouse error
			getModel().resetLastWarehouseExceptionAndError();
			
			// After the warehouse error is signed, the error is reset first and then automatic
			// completion is triggered.
			triggerAutoCompleteAfterReturnFromExceptionView();
		}
		
		// Called last so the view switches above happen before the base handling.
		super.exceptionSigned(checkKey);
	}
	
	private void reprintSublotLabel(final int index) {
		final Sublot sublot = getModel().getPrintedSublots().get(index);
		if (ActionSublotHelper0610.doesTargetSublotLabelExists(sublot)) {
			try {
				ActionSublotHelper0610.reprintTargetSublotLabel(sublot);
			} catch (MESPrintException e) {
				throw new MESRuntimeException(e);
			}
		} else {
			final OrderStepInput osi = getSelectedOSIFromRtPhaseData();
			final IMESChoiceElement weighingMethod = MESNamedUDAOrderStepInput.getWeighingMethod(osi);
			if (EnumWeighingMethods.PALLET_WEIGHING.equals(weighingMethod)) {
				// Pallet label positions are counted from 1, so the list index is shifted by one.
				palletWeighingMethod.printPalletContainerSublotLabel(sublot, index + 1, osi);
			} else {
				LabelPrinter0610.printDispensingLabel(sublot, osi);
			}
		}
	}
	
	/**
	 * Get the <code>Instructions</code> row for the <column id="1"> from the related parameter.
	 * 
	 * @return the column 1 text of the instruction parameter
	 */
	protected String getInstructionTextColumn1FromParameter() {
		final MESParamInstruction0300 paramInstruction =
			getProcessParameterData(MESParamInstruction0300.class, "Instruction");
		return paramInstruction.getColumn1();
	}
	
	/**
	 * Get the <code>Exception Description</code> from the parameter, named by the passed
	 * <code>exceptionParameterName</code>.
	 * 
	 * @param exceptionParameterName the param name
	 * @return the exception description of the parameter
	 */
	protected String getExceptionTextFromParameter(final String exceptionParameterName) {
		final MESParamExceptionDef0300 paramException =
			getProcessParameterData(MESParamExceptionDef0300.class, exceptionParameterName);
		
		return paramException.getExceptionDescr();
	}
	
	/**
	 * Gets the <code>Risk class</code> from the <code>Exception Definition</code> parameter, named by the passed
	 * <code>exceptionParameterName</code>.
	 * 
	 * @param exceptionParameterName the param name
	 * @return value The <code>Risk class</code> from the <code>Exception Definition</code> parameter, substitutes to
	 *         {@link IMESExceptionRecord.RiskClass}
	 */
	protected IMESExceptionRecord.RiskClass getExceptionRiskFromParameter(final String exceptionParameterName) {
		final MESParamExceptionDef0300 paramException =
			getProcessParameterData(MESParamExceptionDef0300.class, exceptionParameterName);
		
		return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement("RiskClass", //$NON-NLS-1$
			paramException.getRiskAssessment().longValue()));
	}
	
	/**
	 * Returns the access privilege necessary to complete this phase.
	 *
	 * @return access privilege necessary to complete this phase
	 */
	@Override
	public AccessPrivilege getAccessPrivilegePhaseCompletion() {
		switch (getStatus()) {
			case ACTIVE:
				if (getModel().isManualScale()) {
					return PCContext.getFunctions().getAccessPrivilegeByName("WD_ES_MANUAL_SCALE");
				}
				
				if (getModel().isQuantityEntry()) {
					return PCContext.getFunctions().getAccessPrivilegeByName(WD_ES_QUANTITY_ENTRY_D);
				}
				
				return super.getAccessPrivilegePhaseCompletion();
			
			case COMPLETED:
				// For a completed phase, the manual-scale flag comes from stored phase data and
				// the weighing method from the OSI recorded there. Boolean.TRUE.equals treats an
				// unset flag as false.
				final MESRtPhaseDataWDWeigh0610 phaseData = getModel().getRtPhaseData();
				if (Boolean.TRUE.equals(phaseData.getManualScale())) {
					return PCContext.getFunctions().getAccessPrivilegeByName("WD_ES_MANUAL_SCALE");
				}
				
				final OrderStepInput osi = getSelectedOSIFromRtPhaseData();
				final IMESChoiceElement weighingMethod =
					osi != null ? MESNamedUDAOrderStepInput.getWeighingMethod(osi) : null;
				
				if (EnumWeighingMethods.QUANTITY_ENTRY.equals(weighingMethod)) {
					return PCContext.getFunctions().getAccessPrivilegeByName(WD_ES_QUANTITY_ENTRY_D);
				}
				
				return super.getAccessPrivilegePhaseCompletion();
			
			case PREVIEW:
				return super.getAccessPrivilegePhaseCompletion();
			
			default:
				// Statuses other than ACTIVE, COMPLETED and PREVIEW are rejected.
				throw new MESRuntimeException("Unknown phase status: " + getStatus());
		}
	}
	
}
