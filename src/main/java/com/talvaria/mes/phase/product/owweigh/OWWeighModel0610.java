/*
 * Weigh-phase model for one order step output. Scale weight, use-by date and manual input mode
 * live in the executor's operation context, and each setter saves that context only when the value
 * really changes. Sublots, the entered scale value, the gross flag and the target-weight check
 * result live in the runtime phase data. Several getters require ACTIVE status, and some also
 * accept COMPLETED. Setting nominal and tolerances connects to the selected scales and configures
 * them either from the order step output's target weight or from the scale properties.
 */
package com.talvaria.mes.phase.product.owweigh;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.wd.ifc.IWDEquipmentService;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.phase.product.owweigh.enums.OWTargetWeightCheckResultEnum0610;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseRuntimeException;
import com.talvaria.mes.shared.product.wd.OWAbstractWeighModel0610;
import com.talvaria.mes.shared.product.wd.OWOperationContext0610;
import com.talvaria.mes.shared.product.wd.OperationContext0610;
import com.talvaria.mes.shared.product.wd.WDCalcServiceHelper0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.scales.Scales;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OWWeighModel0610 extends OWAbstractWeighModel0610<MESRtPhaseDataOWWeigh0610> implements IOWWeighModel0610 {
    /**
     * Set once in the constructor. Both flags take the same value from the operation mode, and
     * both are false when the phase is not active.
     */
    private final boolean autoComplete;
    private final boolean prepareOnly;
    /**
     * Kept only in memory on this model instance, not in the phase data or operation context, so
     * it is lost when the model is rebuilt.
     */
    private WarehouseRuntimeException lastWHException;

    @Override
    public boolean isAutoComplete() {
        return this.autoComplete;
    }


    @Override
    public boolean isPrepareOnly() {
        return this.prepareOnly;
    }

    /**
     * initUseByDate runs only for an active phase because getUseByDateIntern verifies ACTIVE
     * status and would throw in any other status.
     */
    OWWeighModel0610(final RtPhaseExecutorOWWeigh0610 theExecutor) {
        super(theExecutor);
        if (isPhaseActive()) {
            this.autoComplete = this.isOperationModePrepare();
            this.prepareOnly = this.isOperationModePrepare();

            initUseByDate();
        } else {
            this.autoComplete = false;
            this.prepareOnly = false;
        }
    }

    /**
     * Seeds the date from the executor's parameter only when the operation context holds none yet,
     * so a date already in the context is not overwritten.
     */
    private void initUseByDate() {
        if (getUseByDateIntern() == null) {
            setUseByDateIntern(((RtPhaseExecutorOWWeigh0610) executor).getUseByDateFromParameter());
        }
    }

    @Override
    public MeasuredValue getScaleWeight() {
        this.verifyStatusActive("scaleWeight");

        return (MeasuredValue) OperationContext0610.getScaleWeight(executor);
    }

    @Override
    public void setScaleWeight(final IMeasuredValue weight) {
        // The previous value is read before it is overwritten so the comparison below can decide
        // whether a save is needed.
        final IMeasuredValue scaleWeight = OperationContext0610.getScaleWeight(executor);
        OperationContext0610.setScaleWeight(executor, weight);

        // Saves on null to value, value to null, or two unequal values. Setting the same weight
        // again, or null over null, writes nothing.
        if ((weight != null && scaleWeight == null)
                || (weight == null && scaleWeight != null)
                || (weight != null && scaleWeight != null && !weight.equals(scaleWeight))) {
            OperationContext0610.save(executor);
        }
    }

    @Override
    public MeasuredValue getWeight() {
        // An active phase returns the live weight from the operation context, and a completed
        // phase returns the weight recorded in phase data. Every other status falls through to the
        // exception.
        if (this.isPhaseActive()) {
            return this.getScaleWeight();
        } else {
            if (this.isPhaseCompleted()) {
                return this.getRtPhaseData().getWeight();
            }
        }
        throw new IllegalStateException("getWeight is only available in status ACTIVE and COMPLETED.");
    }

    public IMESChoiceElement getWeighingMethod() {
        return MESNamedUDAOrderStepOutput.getWeighingMethod(this.getOrderStepOutput());
    }

    public final IMESChoiceElement getTareType() {
        this.verifyStatusActive("tareType");
        return OWOperationContext0610.getTareType(executor);
    }

    @Override
    public void setTargetSublotsPhaseData(final List<Sublot> targetSublots) {
        this.getRtPhaseData().setTargetSublotObjects(targetSublots);
    }

    @Override
    public List<Sublot> getTargetSublots() {

        return this.getRtPhaseData().getTargetSublotObjects();
    }

    @Override
    public List<Sublot> getPrintedSublots() {
        return this.getRtPhaseData().getPrintedSublotObjects();
    }

    @Override
    public void setPrintedSublots(final List<Sublot> printedSublots) {
        this.getRtPhaseData().setPrintedSublotObjects(printedSublots);
    }

    @Override
    public void setNominalWithTolerances() {
        // Connecting happens first. If either the scales or the order step output is null, nothing
        // is configured, not even the operation mode.
        final Scales scales = this.getAndConnectToSelectedScales();

        final OrderStepOutput orderStepOutput = this.getOrderStepOutput();

        if ((scales != null) && (orderStepOutput != null)) {

            // With enforcement active, the nominal comes from the order step output's target
            // weight and its lower and upper tolerances, passed together with the planned quantity
            // mode. Otherwise the scale's own properties decide.
            if (this.isTargetWeightEnforcementActive()) {
                final IMeasuredValue targetWeight = this.getNominalTargetWeight(orderStepOutput);
                final Tolerances tolerances =
                        new Tolerances(this.getNominalTargetWeightLowerTolerance(orderStepOutput), this.getNominalTargetWeightUpperTolerance(orderStepOutput));
                final PlannedQuantityMode plannedQuantityMode = this.getPlannedQuantityMode();

                WDScalesHelper0610.nominalScale(targetWeight, tolerances, this.getSelectedScalesEquipment(), scales, plannedQuantityMode);
            } else {
                this.nominalAndTolerancesBasedOnScaleProperties(scales);
            }

            // Runs after either branch, so the operation mode is reset whichever way the nominal
            // values were set.
            scales.setOperationMode(0);
        }
    }

    @Override
    public MeasuredValue[] getNominalAndTolerancesBasedOnScaleProperties() {
        return this.determineNominalAndTolerancesBasedOnScaleProperties();
    }

    @Override
    public Date getUseByDate() {
        return getUseByDateIntern();
    }

    private Date getUseByDateIntern() {
        this.verifyStatusActive("useByDate");

        return OperationContext0610.getUseByDate(executor);
    }

    @Override
    public void setUseByDate(final Date newUseByDate) {
        setUseByDateIntern(newUseByDate);

    }

    /**
     * Follows the same save-on-change pattern as setScaleWeight. It skips the ACTIVE check, so the
     * constructor and the public setter can both call it.
     */
    private void setUseByDateIntern(final Date newUseByDate) {
        final Date useByDate = OperationContext0610.getUseByDate(executor);
        OperationContext0610.setUseByDate(executor, newUseByDate);

        final boolean ret;
        // Checks equality in both directions to handle null. For example, old null and new date
        // make the first clause true, so the context is saved; old and new both null make both
        // clauses false, so no save.
        if ((newUseByDate != null && !newUseByDate.equals(useByDate)) ||
                (useByDate != null && !useByDate.equals(newUseByDate))) {
            ret = true;
        } else {
            ret = false;
        }

        if (ret) {
            OperationContext0610.save(executor);
        }
    }

    @Override
    public boolean isManualWeighInputMode() {
        this.verifyStatusActive("manualWeighInputMode");

        return OperationContext0610.getManualWeightMode(executor);
    }

    @Override
    public void setManualWeighInputMode(final boolean manualWeighInputMode) {
        final boolean manualWeightMode = OperationContext0610.getManualWeightMode(executor);

        OperationContext0610.setManualWeightMode(executor, manualWeighInputMode);

        // The context is saved only when the flag actually flips.
        if (manualWeighInputMode != manualWeightMode) {
            OperationContext0610.save(executor);
        }
    }

    @Override
    public boolean isPalletWeighing() {
        // Short-circuits to false outside ACTIVE, without reading the weighing method from the
        // order step output.
        return this.isPhaseActive() && EnumWeighingMethods.PALLET_WEIGHING.equals(this.getWeighingMethod());
    }

    @Override
    public boolean isQuantityEntry() {
        return this.isPhaseActive() && EnumWeighingMethods.QUANTITY_ENTRY.equals(this.getWeighingMethod());
    }

    @Override
    public IMeasuredValue getScaleValueEntered() {
        // Statuses other than ACTIVE and COMPLETED, such as preview, throw instead of returning a
        // value.
        switch (this.getStatus()) {
            case ACTIVE:
            case COMPLETED:
                return this.getRtPhaseData().getScaleValueEntered();
            default:
                throw new IllegalStateException("Entered scale value not available in preview.");
        }
    }

    @Override
    public void setScaleValueEntered(IMeasuredValue scaleValue) {
        this.getRtPhaseData().setScaleValueEntered((MeasuredValue) scaleValue);
    }

    @Override
    public void setIsEnteredValueGross(Boolean isEnteredValueGrossParam) {
        this.getRtPhaseData().setIsEnteredValueGross(isEnteredValueGrossParam);
    }

    @Override
    public Boolean isEnteredValueGross() {
        switch (this.getStatus()) {
            case ACTIVE:
            case COMPLETED:
                return this.getRtPhaseData().getIsEnteredValueGross();
            default:
                throw new IllegalStateException("Flag for gross/net scale value option not available in preview.");
        }
    }

    @Override
    public boolean canProduceSublot() {
        final OrderStepOutput orderStepOutput = getOrderStepOutput();
        // Returns true when the order service finds at least one producing order step input for
        // this output's order step.
        IMESOrderService orderService = ServiceFactory.getService(IMESOrderService.class);
        return !orderService.calcProducingOSIList(orderStepOutput.getOrderStep(), orderStepOutput, true).isEmpty();
    }

    @Override
    public OWTargetWeightCheckResultEnum0610 getTargetWeightCheckResultEnum() {
        switch (this.getStatus()) {
            case ACTIVE:
            case COMPLETED:
                String targetWeightResult = this.getRtPhaseData().getTargetWeightResult();
                // A null or empty stored result yields null instead of letting valueOf throw.
                if (StringUtils.isEmpty(targetWeightResult)) {
                    return null;
                }
                // valueOf requires the stored text to equal an enum constant's name exactly, and
                // throws IllegalArgumentException otherwise.
                return OWTargetWeightCheckResultEnum0610.valueOf(targetWeightResult);
            default:
                throw new IllegalStateException("Target weight tlerance check result not available in preview.");
        }
    }

    @Override
    public void setTargetWeightCheckResultEnum(OWTargetWeightCheckResultEnum0610 value) {
        // value must be non-null. Its meaning string, not the enum itself, is stored in the phase
        // data.
        this.getRtPhaseData().setTargetWeightResult(value.getMeaning());
    }

    @Override
    public IMeasuredValue[] getTargetWeightNominalAndLimits() {
        IMeasuredValue targetWeight = this.getNominalTargetWeight();
        IMeasuredValue targetWeightMinus = this.getNominalTargetWeightLowerTolerance();
        IMeasuredValue targetWeightPlus = this.getNominalTargetWeightUpperTolerance();

        // getScaleWeight verifies ACTIVE status, so this whole method works only on an active
        // phase.
        MeasuredValue scaleWeight = this.getScaleWeight();

        // Without scales equipment in use, the target and both limits are converted into the unit
        // of the current scale weight using the part. With equipment in use, they are passed on
        // unconverted.
        if (!this.isScalesEquipmentInUse()) {
            IUnitOfMeasure scalesUoM = scaleWeight.getUnitOfMeasure();
            Part part = this.getOrderStepOutput().getPart();

            targetWeight = WDCalcServiceHelper0610.convertToUOM(part, targetWeight, scalesUoM);
            targetWeightMinus = WDCalcServiceHelper0610.convertToUOM(part, targetWeightMinus, scalesUoM);
            targetWeightPlus = WDCalcServiceHelper0610.convertToUOM(part, targetWeightPlus, scalesUoM);
        }

        Tolerances tolerances = new Tolerances(targetWeightMinus, targetWeightPlus);

        PlannedQuantityMode plannedQuantityMode = getPlannedQuantityMode();
        // The equipment service combines the target, the tolerances, the selected equipment and
        // the planned quantity mode into the returned nominal and limit values.
        return ServiceFactory.getService(IWDEquipmentService.class).getNominalAndTolerances(targetWeight, tolerances,
                this.getSelectedScalesEquipment(), plannedQuantityMode);
    }

    @Override
    public WarehouseRuntimeException getTransientLastWHException() {
        return lastWHException;
    }

    @Override
    public void setTransientLastWHException(WarehouseRuntimeException theLastWHException) {
        this.lastWHException = theLastWHException;
    }

    @Override
    public boolean isBlocked() {
        // The phase also counts as blocked when the executor holds a signed exception under the
        // warehouse error check key, on top of the base class conditions.
        return super.isBlocked() ||
                this.executor.isExceptionSigned("RECORD_WAREHOUSE_ERROR_CHECK_KEY");
    }
}
