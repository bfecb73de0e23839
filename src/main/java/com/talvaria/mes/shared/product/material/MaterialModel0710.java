package com.talvaria.mes.shared.product.material;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.OSILock;
import com.talvaria.mes.commons.base.ifc.OSILockCollection;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.s88.ifc.recipe.PrivilegeUsage;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseRuntimeException;
import com.talvaria.mes.services.wd.ifc.IBasicOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.InvalidDataException;
import com.talvaria.mes.services.wd.ifc.MESAllMasterOSIs;
import com.talvaria.mes.services.wip.ifc.IOrderStepExecutionService;
import com.talvaria.mes.services.wip.ifc.IOrderStepExecutionService.QuantityRangeCondition;
import com.talvaria.mes.services.wip.ifc.LimitsAndPlannedQuantity;
import com.talvaria.mes.shared.product.material.warehouseintegration.IWarehouseInteractionModel0710;
import com.talvaria.mes.shared.product.material.warehouseintegration.WarehouseInteractionPropertyEnum0710;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Vector;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract base for the material phase models. It holds the order step, the phase's MFC-relevant
 * input materials as DAOs of type T, and their order step inputs grouped by part number. It also
 * keeps the last warehouse error, stored in the runtime phase context while the phase is ACTIVE
 * and in plain fields once it is COMPLETED.
 */
public abstract class MaterialModel0710<T extends AbstractMaterialDAO0710, RtPhaseDataType extends IMESRtPhaseData, RtPhaseOutputType extends IMESRtPhaseOutput>
	extends AbstractPhaseModel0200<RtPhaseDataType, RtPhaseOutputType> implements IWarehouseInteractionModel0710 {

    private static final Log LOGGER = LogFactory.getLog(MaterialModel0710.class);

    public static final String PHASE_PRODUCT_MATERIAL_MSGPACK = "PhaseProductMaterial0710";
    /**
     * This separates the OSI key from the material ID in phase data material IDs.
     */
    public static final String MATERIAL_ID_DELIMITER_IN_DATA = ",";

    /** The last warehouse exception localized message as non serialized property (completed status). */
    private String lastWarehouseExceptionLocalizedMessage = null;

    /** The warehouse error message as non serialized property (completed status). */
	private String lastWarehouseErrorMessageId = null;
	
    protected OrderStep os;

    protected List<T> matInputList;

    protected Map<String, List<OrderStepInput>> osiMap;

    /** indicates, if the phase has dynamic as produced positions (null if not determined yet) */
    protected Boolean hasDynamicAsProduced;

    // indicates, if initialOncePreparationMaterialPositionsIfNeeded was called or not.
    private boolean initializedAsProduced = false;

    /**
     * valueOf throws IllegalArgumentException if phaseResult is not the name of a PhaseResult0710
     * constant.
     */
    public static String getLocalizedResult(String phaseResult) {
        return PhaseResult0710.valueOf(phaseResult).getLocalizedString();
    }

    protected MaterialModel0710(AbstractPhaseExecutor0200 theExecutor) {
        super(theExecutor);
    }

    public boolean init() {
        initOrderStep();
        refreshMaterialsList();
        return true;
    }

    /**
     * The list is initialized lazily on first access, which also builds the order step and osiMap.
     */
    public List<T> getMatInputList() {
        if (null == matInputList) {
            init();
        }
        return matInputList;
    }

    /**
     * A DatasweepException during refresh is rethrown unchecked as MESRuntimeException.
     */
    public OrderStep getOrderStep(boolean refresh) {
        if (refresh) {
            try {
                os.refresh();
            } catch (DatasweepException ex) {
                throw new MESRuntimeException(ex);
            }
        }
        return os;
    }

    public Map<String, List<OrderStepInput>> getOsiMap() {
        return osiMap;
    }

    /**
     * The order matters. The order step is fetched before any planned quantity work. The one-time
     * as-produced initialization runs before the dynamic calculation. matInputList must exist
     * before initOSI, because initOSI builds its keys from it.
     */
    public void initOrderStep() {
        // fetch and refresh the order step of the executor
        os = executor.getOrderStep();
        // A null order step is tolerated here, because getOrderStep(true) would fail on null.
        // Everything later checks os for null or skips it.
        if (null != os) {
    		getOrderStep(true);
    	}
        if (!initializedAsProduced) {
            initOnceAsProducedIfNeeded();
        }

        // On the first init osiMap is still null at this point. Master OSIs of the whole order
        // step are used then, and the dynamic check is deferred to a later initOrderStep call.
        tryCalcPlannedQtyForDynAsProduced();

        initMatInputList();
        initOSI();

    }

    /**
     * Calculates the real planned quantity on Model Creation for dynamic as produced material positions only.
     */
    public void tryCalcPlannedQtyForDynAsProduced() {
        // The base class always returns false from shallPlannedQtyModeInit, so nothing is
        // calculated unless a subclass opts in.
        if (getStatus() == IPhaseExecutor.Status.ACTIVE && os != null && shallPlannedQtyModeInit()) {
            callCalcPlannedQtyForDynamicAsProduced();
            checkForDynamicAsProducedPositions();
        }
    }

    /**
     * hasDynamicAsProduced is tri-state: null means undetermined, TRUE means at least one dynamic
     * master OSI exists, and FALSE is final. Once it is FALSE, every later check and calculation
     * returns at once.
     */
    private void checkForDynamicAsProducedPositions() {
		if (hasNoDynamicAsProducedPositions()) {
			return;
		}

		// The phase's master OSIs depend on osiMap, so the answer stays undetermined until initOSI
		// has run.
		if (osiMap == null) {
			return;
		}

		// The flag is set to FALSE before the loop, so finding no dynamic OSI leaves a definite
		// answer instead of null.
		hasDynamicAsProduced = Boolean.FALSE;
		IWDOrderStepInputService wdOstInpServ = ServiceFactory
				.getService(IWDOrderStepInputService.class);

		List<OrderStepInput> masterOSIsForPhase = getMasterOSIsForPhase();
		for (OrderStepInput osi : masterOSIsForPhase) {
			if (wdOstInpServ.isDynamicAsProduced(osi)) {
				hasDynamicAsProduced = Boolean.TRUE;
				break;
			}
		}
	}

	private boolean hasNoDynamicAsProducedPositions() {
		return hasDynamicAsProduced != null && !hasDynamicAsProduced;
	}

    /**
     * @param matParam The material parameter to check.
     * @return <code>true</code> if the material parameter is an Input Material which is relevant for the MFC.
     */
    protected boolean isInput(IMESMaterialParameter matParam) {
        return matParam.isMFCRelevant() && IMESMaterialParameter.TYPE.INPUT.equals(matParam.getType());
    }

    protected boolean shallPlannedQtyModeInit() {
        return false;
    }

    private List<OrderStepInput> getAllMasterOSIsWithAsProduced() {
		return new MESAllMasterOSIs(this.os).stream()
                                            .filter(osi -> PlannedQuantityMode.AS_PRODUCED.equals(getPlannedQuantityMode(osi)))
                                            .collect(Collectors.toList());
    }

    /**
     * @param osi a order step input from the backbone
     * @return calculates the plannedQuantityMode from the osi.
     */
    public PlannedQuantityMode getPlannedQuantityMode(final OrderStepInput osi) {
		// valueOf throws IllegalArgumentException if the stored value is not a PlannedQuantityMode
		// constant name.
		return PlannedQuantityMode.valueOf(MESNamedUDAOrderStepInput.getPlannedQuantityModeAsValue(osi));
	}

    private void callCalcPlannedQtyForDynamicAsProduced() {
		if (hasNoDynamicAsProducedPositions()) {
			return;
		}
		
		// While osiMap is null, all AS_PRODUCED master OSIs of the order step are used. After
		// that, only the phase's master OSIs are used.
		List<OrderStepInput> posToUpdate = osiMap == null ? getAllMasterOSIsWithAsProduced() :
								           											getMasterOSIsOfMaterialWithAsProduced();
		if (posToUpdate.isEmpty()) {
			return;
		}
		// The positions stay locked while they are calculated and updated. try-with-resources
		// releases the lock even when the service throws.
		try (OSILockCollection lockCollection = new OSILockCollection(posToUpdate, getRtPhase())) {
			// If the lock changed owner, someone else may have modified the order step, so it is
			// re-read before calculating.
			if(lockCollection.isOwnerChange()) getOrderStep(true);
			IWDOrderStepInputService wdOstInpServ = ServiceFactory
					.getService(IWDOrderStepInputService.class);
			if(wdOstInpServ.calcAndSetPlannedQtyAndFieldsForDynAsProduced(os,
			                                                              IWDOrderStepInputService.UsageContext.MATERIAL_TRACKING_CONTEXT)){
                // The order step is re-read only when the service reports that it changed values.
                getOrderStep(true);
            }
        } catch (OSILock.LockException | InvalidDataException | MESIncompatibleUoMException exc) {
            throw new MESRuntimeException(exc);
        }
	}

	/**
	 * This runs at most once per model instance, and only for ACTIVE phases whose subclass enables
	 * planned quantity mode.
	 */
	private boolean initOnceAsProducedIfNeeded() {
        if (getStatus() == IPhaseExecutor.Status.ACTIVE && !initializedAsProduced && os != null && shallPlannedQtyModeInit()) {

            // The flag is set before the work, so a failure in the preparation is not retried on
            // the next initOrderStep.
            initializedAsProduced = true;

            initialOncePreparationMaterialPositionsIfNeeded();
            return true;
        }
        return false;
    }

    private void initialOncePreparationMaterialPositionsIfNeeded() {
		List<OrderStepInput> posToUpdate = getAllMasterOSIsWithAsProduced();
		if (posToUpdate.isEmpty()) {
			// With no AS_PRODUCED positions there can be no dynamic ones, so later checks are
			// skipped.
			hasDynamicAsProduced = Boolean.FALSE;
			return;
		}
		try (OSILockCollection lockCollection = new OSILockCollection(posToUpdate, getRtPhase())) {
			IWDOrderStepInputService wdsi = ServiceFactory.getService(IWDOrderStepInputService.class);
			wdsi.calculateAndSetPlannedQuantityAsProduced(executor.getOrderStep(),
			                                              IWDOrderStepInputService.UsageContext.MATERIAL_TRACKING_CONTEXT);
		} catch (InvalidDataException | OSILock.LockException exc) {
			throw new MESRuntimeException(exc);
		}
	}

    public void initMatInputList() {
        matInputList = new ArrayList<>();

        // Only MFC-relevant INPUT parameters become DAOs. The subclass decides in
        // addNewInputMaterial what is added.
        for (IMESMaterialParameter matParam : (List<IMESMaterialParameter>) (List) executor.getPhase()
                .getMaterialParameters()) {
            if (!isInput(matParam)) {
                continue;
            }

            addNewInputMaterial(matParam);
        }
    }

    protected void initOSI() {
        // One empty list is pre-registered per material ID. Only OSIs whose part number matches a
        // registered ID are collected, and a material without OSIs maps to an empty list, not
        // null.
        osiMap = new HashMap<>();

        for (AbstractMaterialDAO0710 matDAO : matInputList) {
            List<OrderStepInput> nullPlaceholderOSIList = new ArrayList<>();
            osiMap.put(matDAO.getMaterialIDStr(), nullPlaceholderOSIList);
        }

        if (null != os) {
			for (OrderStepInput osi : (Vector<OrderStepInput>) os.getOrderStepInputItems()) {
                String partStr = osi.getPart()
                                    .getPartNumber();
                List<OrderStepInput> osis = osiMap.get(partStr);
                if (osis != null) { // only OSIs of the phase's input materials are collected
                    osis.add(osi);
                }
            }
		}
    }

    /**
     * method to create new AbstractMaterialDAO instances according to the specialized type.
     * @param matParam The material parameter from the recipe.
     */
    protected abstract void addNewInputMaterial(IMESMaterialParameter matParam);

    /**
     * method to refresh the matInputList according to the specialized type.
     */
    protected abstract void refreshMaterialsList();

    /**
     * @return A lookup list of all Master OSIs for the materials of the Phase
     *
     * Key = material id, value = list of OSIs (there is not just one OSI for one material only).
     */
    public abstract Map<String, List<OrderStepInput>> getMasterOSIsOfMaterial();

    /**
     * @return A list of all Master OSIs for the phase (all materials involved in this phase)
     */
    public abstract List<OrderStepInput> getMasterOSIsForPhase();

    /**
     * @return the Master OSI of the material whose key matches the OSI key of the given material
     */
    protected OrderStepInput getMasterOSIForHeaderRow(AbstractMaterialDAO0710 matDAO) {
        // The header row is matched by OSI key among the material's master OSIs. If no key
        // matches, a MESRuntimeException names both the key and the material.
        Optional<OrderStepInput> orderStepInput =
        		getMasterOSIsOfMaterial().get(matDAO.getMaterialID())
                                         .stream()
                                         .filter(osi -> osi.getKey() == matDAO.getOsiKey())
                                         .findFirst();
        if (!orderStepInput.isPresent()) {
            throw new MESRuntimeException("Could not find the master OSI with key " + matDAO.getOsiKey() + " (set in material " + matDAO.getMaterialID() + ")");
        }
        return orderStepInput.get();
    }

    /**
     * @return A list of all Master OSIs of the phase which have a plannedQuantity mode as produced.
     */
    public List<OrderStepInput> getMasterOSIsOfMaterialWithAsProduced() {
		return getMasterOSIsForPhase().stream()
			.filter(osi -> PlannedQuantityMode.AS_PRODUCED.equals(getPlannedQuantityMode(osi)))
			.collect(Collectors.toList());
	}

    /**
     * @param osi an OSI whose master position is checked.
     * @return true, if the master position has a finished status
     */
    public boolean isPositionCompleted(OrderStepInput osi) {
    	// The status is read from the master OSI of the given OSI, not from the OSI itself.
    	return EnumOrderStepInputStatus.isFinishedStatus(MESNamedUDAOrderStepInput.getStatus(
    		ServiceFactory.getService(IBasicOrderStepInputService.class)
    										.getMasterOSIForOSI(osi)));
    }

    public List<IMESPrivilegeParameter> getPrivilegeParameters(PrivilegeUsage privilegeCondition) {
        List<IMESPrivilegeParameter> parameters = new ArrayList<>();
        for (IMESPrivilegeParameter param : (List<IMESPrivilegeParameter>) (List) executor.getPhase()
                                                    .getPrivilegeParameters()) {
            // A null condition matches nothing, so the result is an empty list.
            if (privilegeCondition != null && param.getPrivilegeUsage()
                            .equals(privilegeCondition)) {
                parameters.add(param);
            }
        }
        return parameters;
    }

    /******************************************
     * Warehouse interaction
     ******************************************/

    @Override
    public RtPhaseContext getContext() {
        return executor.getRtPhaseContext();
    }

    @Override
    public boolean isWarehauseApplicationAvailable() {
        IOutboundWarehouseService outboundWarehouseService =
        	ServiceFactory.getService(IOutboundWarehouseService.class);
        return outboundWarehouseService.isWarehouseSystemConnected();
    }

    @Override
    public boolean lastWarehouseCallFailed() {
        return getLastWarehouseExceptionLocalizedMessage() != null;
    }

    /**
     * In ACTIVE the value comes from the runtime phase context, and in COMPLETED from the
     * non-persisted field. Any other status throws IllegalStateException.
     */
    private String getLastWarehouseExceptionLocalizedMessage() {
        if (getStatus() == IPhaseExecutor.Status.ACTIVE) {
	    // Locking on the shared enum constant serializes access with the setter for every model
	    // instance.
	    synchronized (WarehouseInteractionPropertyEnum0710.LAST_WAREHOUSE_EXCEPTION_LOCALIZED_MESSAGE) {
	        return (String) WarehouseInteractionPropertyEnum0710.LAST_WAREHOUSE_EXCEPTION_LOCALIZED_MESSAGE.getValue(this);
	    }
        } else if (getStatus() == IPhaseExecutor.Status.COMPLETED) {
            return lastWarehouseExceptionLocalizedMessage;
        } else {
            throw new IllegalStateException(
                "getLastWarehouseExceptionLocalizedMessage is only available in status ACTIVE or COMPLETED.");
        }
    }

    @Override
    public void setLastWarehouseExceptionAndError(WarehouseRuntimeException throwable, String WarehouseErrorMessageId) {
        String message = (throwable != null) ? throwable.getLocalizedMessage() : null;
        // In a status other than ACTIVE or COMPLETED, nothing is stored and no exception is
        // thrown.
        if (getStatus() == IPhaseExecutor.Status.ACTIVE) {
            synchronized (WarehouseInteractionPropertyEnum0710.LAST_WAREHOUSE_EXCEPTION_LOCALIZED_MESSAGE) {
                WarehouseInteractionPropertyEnum0710.LAST_WAREHOUSE_EXCEPTION_LOCALIZED_MESSAGE.setValue(this, message);
            }
            synchronized (WarehouseInteractionPropertyEnum0710.LAST_WAREHOUSE_ERROR_MESSAGE_ID) {
                WarehouseInteractionPropertyEnum0710.LAST_WAREHOUSE_ERROR_MESSAGE_ID.setValue(this, WarehouseErrorMessageId);
	    }
            // The context is saved so the stored error survives beyond this model instance.
            executor.saveRtPhaseContext();
        } else if (getStatus() == IPhaseExecutor.Status.COMPLETED) {
            lastWarehouseExceptionLocalizedMessage = message;
            lastWarehouseErrorMessageId = WarehouseErrorMessageId;
        }

	
    }
    
    /**
     * The original exception text is always added as the last message parameter, or "" if there is
     * none. For example, params [A, B] become [A, B, original]. A null or empty msgPack falls back
     * to the phase's own pack.
     */
    @Override
    public String createWarehouseErrorMessage(String msgPack, List<String> params, boolean withInfoFooter){
        List<String> p = new ArrayList<>();
        if (params != null) {
            p.addAll(params);
        }
        // This may be null when no warehouse call has failed.
        String msgId = getLastWarehouseErrorMsgId();
        String lastWarehouseOriginalErrorMessage = getLastWarehouseExceptionLocalizedMessage();
        p.add((lastWarehouseOriginalErrorMessage!= null)?lastWarehouseOriginalErrorMessage:"");
        
        // First the machine error
        String warehouseErrorText =
                I18nMessageUtility.getLocalizedMessage(
                    StringUtilsEx.isEmpty(msgPack) ? PHASE_PRODUCT_MATERIAL_MSGPACK : msgPack, msgId,
                    p.toArray(new String[p.size()]));

        if (withInfoFooter) {
            // Then the System Info
            String footer =
                I18nMessageUtility.getLocalizedMessage(PHASE_PRODUCT_MATERIAL_MSGPACK, "SignWarehouseError_Error");
            warehouseErrorText += StringConstants.LINE_BREAK + footer;
        }
        return warehouseErrorText;
    }

	/**
     * @return can be null, if the {@link #lastWarehouseCallFailed()} is <code>false</code>.
     */
    private String getLastWarehouseErrorMsgId() {
        if (getStatus() == IPhaseExecutor.Status.ACTIVE) {
	    synchronized (WarehouseInteractionPropertyEnum0710.LAST_WAREHOUSE_ERROR_MESSAGE_ID) {
	        return (String) WarehouseInteractionPropertyEnum0710.LAST_WAREHOUSE_ERROR_MESSAGE_ID.getValue(this);
	    }
        } else if (getStatus() == IPhaseExecutor.Status.COMPLETED) {
	    return lastWarehouseErrorMessageId;
        } else {
            throw new IllegalStateException(
                "getLastWarehouseExceptionLocalizedMessage is only available in status ACTIVE or COMPLETED.");
        }
    }

    @Override
    public void resetLastWarehouseExceptionAndError() {
        // Clears both values. In ACTIVE this also saves the runtime phase context.
        setLastWarehouseExceptionAndError(null, null);
    }

    @Override
    public void fillRecordWarehouseErrorException(String msgPack, List<String> params) {
        String warehouseErrorText = createWarehouseErrorMessage(msgPack, params, false);
        AbstractPhaseExceptionView0200.fillParameterizedException("Warehouse error",
                                                             "RECORD_WAREHOUSE_ERROR_CHECK_KEY", executor,
                                                             warehouseErrorText);
    }


    @Override
    public IMESExceptionRecord recordSystemTriggeredWarehouseInteractionException(String warehouseErrorText) {
        // This relies on an exception definition parameter named "Warehouse error", the same name
        // used in fillRecordWarehouseErrorException.
        MESParamExceptionDef0300 rec =
            executor.getProcessParameterData(MESParamExceptionDef0300.class,
                                                                        "Warehouse error");
        return recordSystemTriggeredException(rec, warehouseErrorText);
    }

    private IMESExceptionRecord recordSystemTriggeredException(final MESParamExceptionDef0300 rec,
                                                               final String machineErrorText) {
        String text = AbstractPhaseExceptionView0200.buildExceptionText(rec, machineErrorText);
        // The risk class is looked up from the numeric risk assessment of the parameter.
        IMESExceptionRecord.RiskClass riskClass = IMESExceptionRecord.RiskClass.valueOf(rec.getRiskAssessment()
                                                                                          .longValue());

        IMESRtPhase pp = getRtPhase();
        IS88ExceptionRecordingService recordingService =
            ServiceFactory.getService(IS88ExceptionRecordingService.class);
        return recordingService.recordSystemTriggeredExceptionWithoutSignature(pp, riskClass, text);
    }

    public IMESExceptionRecord.RiskClass getExceptionRiskFromParameter(String parameterName) {
		return IMESExceptionRecord.RiskClass.valueOf(executor
				.getProcessParameterData(MESParamExceptionDef0300.class, parameterName)
				.getRiskAssessment()
				.longValue());

    }


    public String getExceptionTextFromParameter(String parameterName) {
		return executor.getProcessParameterData(MESParamExceptionDef0300.class, parameterName)
				.getExceptionDescr();
    }

	/**
	 * @param cond
	 *            the cond to determine the text for
	 * @return the text for the quantity range condition
	 */
	public String getDisplayStringQuantityRangeCondition(final QuantityRangeCondition cond) {
		// UNDEFINED maps to a single space rather than an empty string.
		if (QuantityRangeCondition.UNDEFINED.equals(cond)) {
			return " ";
		} else if (QuantityRangeCondition.QUANTITY_LOWER_OUT_OF_RANGE.equals(cond)) {
			return I18nMessageUtility.getLocalizedMessage(PHASE_PRODUCT_MATERIAL_MSGPACK,
			                                              "QuantityBelowRange_DisplayString");
		} else if (QuantityRangeCondition.QUANTITY_IN_RANGE.equals(cond)) {
			return I18nMessageUtility.getLocalizedMessage(PHASE_PRODUCT_MATERIAL_MSGPACK,
			                                              "QuantityInRange_DisplayString");
		} else if (QuantityRangeCondition.QUANTITY_UPPER_OUT_OF_RANGE.equals(cond)) {
			return I18nMessageUtility.getLocalizedMessage(PHASE_PRODUCT_MATERIAL_MSGPACK,
			                                              "QuantityUpperRange_DisplayString");
		}
		return "Unknowns"; // should never be reached
	}

	/**
	 * determines the quantity range condition for the master OSI of the order step input
	 * 
	 * @param osi
	 *            the osi
	 * @return the text which denotes the quantity range condition for the given osi
	 */
	public String getDisplayStringQuantityRangeCondition(final OrderStepInput osi) {
		IBasicOrderStepInputService basicOSIServ =
				ServiceFactory.getService(IBasicOrderStepInputService.class);
		// The condition comes from the total account status of the master OSI, not of the given
		// OSI.
		QuantityRangeCondition rangeCondition =
				QuantityRangeCondition.getRangeCondition(MESNamedUDAOrderStepInput
						.getTotalAccountStatus(basicOSIServ.getMasterOSIForOSI(osi)));
		LOGGER.debug("RangeCondition" + rangeCondition);
		return getDisplayStringQuantityRangeCondition(rangeCondition);
	}

    /**
     * determines a string containing quantity range condition and of completed status
     *
     * @param osi the osi
     * @return the string containing the quantity range condition and the completed status
     */
    public String getDisplayStringQtyRangeConditionAndCompletedInfo(final OrderStepInput osi) {
        String rangeCondition = getDisplayStringQuantityRangeCondition(osi);
        if (isDisplayCombinedPositionStatusAndRange(osi)) {
            String completedText = I18nMessageUtility.getLocalizedMessage(PHASE_PRODUCT_MATERIAL_MSGPACK,
                                                                          "CompletedPosition_DisplayString");
            return I18nMessageUtility.getLocalizedMessage(PHASE_PRODUCT_MATERIAL_MSGPACK,
                                                          "RangeAndPosCompleted_DisplayString", rangeCondition,
                                                          completedText);
        } else {
            return rangeCondition;
        }
    }

    protected boolean isDisplayCombinedPositionStatusAndRange(final OrderStepInput osi) {
        return isPositionCompleted(osi);
    }

	protected void setPlannedQtyWithLimits(final AbstractMaterialDAO0710 matDAO, final OrderStepInput osi) {
		// The display string with limits is used only when limits are defined. The pure planned
		// quantity string is stored in both cases.
		matDAO.setPlannedQtyMV(osi.getPlannedQuantity());
		LimitsAndPlannedQuantity limitAndPlannedQty = getLimits(osi);
		String plannedQtyStr = IdentifiedMaterialDAO0710.getDisplayStringPlannedQty(matDAO, osi);
		matDAO.setPlannedQtyWithLimits(limitAndPlannedQty.noLimitsDefined() ? plannedQtyStr : IdentifiedMaterialDAO0710.getDisplayStringPlannedQtyWithLimits(plannedQtyStr,
		                                                                                                                                                   limitAndPlannedQty.getLowerLimit(),
		                                                                                                                                                   limitAndPlannedQty.getUpperLimit()));
		matDAO.setPurePlannedQtyDisplayString(plannedQtyStr);
	}

	/**
	 * @param osi an order step input from the backbone
	 * @return the limits and the planned quantity of the osi
	 */
	private LimitsAndPlannedQuantity getLimits(final OrderStepInput osi) {
		IOrderStepExecutionService oseService =
				ServiceFactory.getService(IOrderStepExecutionService.class);
		try {
			return oseService.determineLimitsAndPlannedQuantity(osi);
		} catch (MESException exc) {
			throw new MESRuntimeException(exc);
		}
	}

	/**
	 * Creates the materialID for the PhaseData which can be used to identify the material and position 
	 * in the Data Doc
	 * @param matDAO the material DAO for which the materialID is required.
     * @return the phase data material ID
	 */
	public String createPhaseDataMaterialID(AbstractMaterialDAO0710 matDAO) {
		// The OSI key comes first. For example, key 42 and material M1 give "42,M1".
		return createPhaseDataMaterialID(matDAO.getMaterialID(), String.valueOf(matDAO.getOsiKey()));
	}
	
	
	/**
	 * Creates the materialID for the PhaseData which can be used to identify the material and position 
	 * in the Data Doc
	 * @param materialId the material ID
	 * @param osiKey the key of the OSI
     * @return the phase data material ID
	 */
	public String createPhaseDataMaterialID(String materialId, String osiKey) {
		return osiKey + MATERIAL_ID_DELIMITER_IN_DATA + materialId;
	}
	
	/***
	 * Sorts a list of materials. Rows of the same material are ordered with the header first. Different materials are
	 * sorted by their MFC position value; materials without MFC position are listed at the end and, if both have none,
	 * they are sorted by their Material IDs.
	 * @param matInputList A list of materials which needs to be sorted
	 */
	protected void sortMaterialByMFCPos(List<T> matInputList) {
	    // Collections.sort is stable, so rows of the same material that are both headers or both
	    // non-headers keep their input order.
	    Collections.sort(matInputList, new Comparator<T>() {
            @Override
            public int compare(T m1, T m2) {
                // ObjectUtils.compare orders a null material ID before any non-null one.
                int compareResultMaterialID = ObjectUtils.compare(m1.getMaterialID(), m2.getMaterialID());
                if (compareResultMaterialID == 0) {
                    return compareSameMaterial(m1, m2);
                } else {
                    return compareDifferentMaterials(m1, m2, compareResultMaterialID);
                }
            }

            protected int compareSameMaterial(T m1, T m2) {
                if (m1.isHeader() != m2.isHeader()){
                    return m1.isHeader() ? -1 : 1;
                } else {
                    return 0;
                }
            }

            private int compareDifferentMaterials(T m1, T m2, final int compareResultMaterialID) {
                String posM1 = m1.getMaterialMfcPosition();
                String posM2 = m2.getMaterialMfcPosition();

                // materials without MFC position are listed at the end of the list
                boolean posM1Exists = StringUtils.isNotBlank(posM1);
                boolean posM2Exists = StringUtils.isNotBlank(posM2);

                if (posM1Exists && posM2Exists) {
                    // MFC positions compare as strings, not numbers. For example, "10" sorts
                    // before "9".
                    return posM1.compareTo(posM2);
                } else if (posM1Exists) {
                    return -1;
                } else if (posM2Exists) {
                    return 1;
                } else {
                    // Only when neither material has an MFC position does the material ID decide
                    // the order.
                    return compareResultMaterialID;
                }
            }
        });
	}

    /**
     * This uses the same ordering as sortMaterialByMFCPos, but on recipe parameters. The tie-break
     * is the material identifier, and there is no header rule.
     */
    protected void sortMaterialParamsByMFCPos(List<IMESMaterialParameter> matInputList) {
        Collections.sort(matInputList, (m1, m2) -> {
            String posM1 = m1.getMFCPosition();
            String posM2 = m2.getMFCPosition();
            
            // materials without MFC position are listed at the end of the list, sorted by material identifier
            boolean posM1Exists = StringUtils.isNotBlank(posM1);
            boolean posM2Exists = StringUtils.isNotBlank(posM2);
            if (posM1Exists && posM2Exists) {
                return posM1.compareTo(posM2);
            } else if (posM1Exists) {
                return -1;
            } else if (posM2Exists) {
                return 1;
            } else {
            return ObjectUtils.compare(m1.getMaterialIdentifier(), m2.getMaterialIdentifier());
            }
        });
    }
}
