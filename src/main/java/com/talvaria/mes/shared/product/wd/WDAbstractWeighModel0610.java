package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.eqm.ifc.MesWeighingMode;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOSIData;
import com.talvaria.mes.services.wd.ifc.MESAllSplitOSIs;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The model base class for all MES internal weigh recipe modes based on the OW operation.
 */
public abstract class WDAbstractWeighModel0610<D extends IMESRtPhaseOSIData>
        extends WDOWAbstractWeighBaseModel0610<D> implements IWDCommonWeighModel0610<D> {

    /**
     * Logger
     */
    static final Log LOGGER = LogFactory.getLog(WDAbstractWeighModel0610.class);

    /**
     * The property of the order step input currently selected by the user for execution.
     */
    public static final String PROPERTY_SELECTED_OSI = "selectedOSI";

    /**
     * The property for the split order step input corresponding to the materialAssignment currently selected by the user
     * for execution. This may be empty if no split-position needed to be created.
     */
    public static final String PROPERTY_SPLIT_OSI = "splitOSI";

    /**
     * Constructor.
     *
     * @param aWeighPhaseInstance
     *            The phase instance, must not be <code>null</code>.
     */
    protected WDAbstractWeighModel0610(final WDAbstractWeighPhaseExecutor0610 aWeighPhaseInstance) {
        super(aWeighPhaseInstance);
        // Runs after the base constructor so the inherited dispense and inline state can be
        // queried.
        initDispenseOrInlineWeighingContext(aWeighPhaseInstance);
    }

    /**
     * Initializes the dispense or inline weighing context for the phase being executed. Thereby, the very
     * first model that was instantiated while the phase is active sets the context.
     *
     * @param aWeighPhaseInstance
     *            The phase instance being executed (never <code>null</code>).
     */
    private void initDispenseOrInlineWeighingContext(WDOWAbstractWeighPhaseBaseExecutor0610 aWeighPhaseInstance) {
        // Models created outside the active status leave the context untouched. Within an active
        // phase the first model sets it and later models keep it.
        if (!IPhaseExecutor.Status.ACTIVE.equals(aWeighPhaseInstance.getStatus())) {
            return; // context is only initialized while the phase is active
        }
        if (isDispenseWeighing() || isInlineWeighing()) {
            return; // already initialized
        }
        setIsDispenseOrInline(WeighingOperationType0610.isDispense(aWeighPhaseInstance));
        // The flag is set before saving so the saved context includes it.
        OperationContext0610.save(aWeighPhaseInstance);
    }

    @Override
    public final MesWeighingMode getCurrentWeighingMode() {
        return isCampaign()
                ? MesWeighingMode.CampaignWeighing
                : MesWeighingMode.RecipeWeighing;
    }

    /**
     * Returns the weighing method of the currently selected OSI.
     *
     * @return the selected weighing method
     */
    @Override
    public IMESChoiceElement getWeighingMethod() {
        final IMESChoiceElement weighingMethod = MESNamedUDAOrderStepInput.getWeighingMethod(getSelectedOSI());
        return weighingMethod;
    }

    @Override
    public OrderStepInput getOSIByKey(final long aOSIKey) {
        // Keys of zero or below mean "no OSI" and return null without querying the order step.
        if (aOSIKey <= 0l) {
            return null;
        }
        final OrderStep orderStep = getOrderStep();
        if (orderStep == null) {
            return null;
        }
        return orderStep.getOrderStepInput(aOSIKey);
    }

    @Override
    public final OrderStepInput getSelectedOSI() {
        // The setters below read the old value through these getters, so they pass the same status
        // check before writing.
        verifyStatusActive(PROPERTY_SELECTED_OSI);
        return OperationContext0610.getSelectedOSI(executor);
    }

    @Override
    public final void setSelectedOSI(final OrderStepInput new_selectedOSI) {
        // The old value must be read before the write so the property change event carries both
        // values.
        final OrderStepInput old_selectedOSI = getSelectedOSI();
        OperationContext0610.setSelectedOSI(executor, new_selectedOSI);
        propertyChangeSupport.firePropertyChange(PROPERTY_SELECTED_OSI, old_selectedOSI, new_selectedOSI);
    }

    @Override
    public final OrderStepInput getSplitOSI() {
        verifyStatusActive(PROPERTY_SPLIT_OSI);
        return OperationContext0610.getSplitOSI(executor);
    }

    @Override
    public final void setSplitOSI(final OrderStepInput new_splitOSI) {
        final OrderStepInput old_splitOSI = getSplitOSI();
        OperationContext0610.setSplitOSI(executor, new_splitOSI);
        propertyChangeSupport.firePropertyChange(PROPERTY_SPLIT_OSI, old_splitOSI, new_splitOSI);
    }

    @Override
    public final void setFirstOsiOfWeighCycle(final OrderStepInput aOrderStepInput) {
        // The first OSI of the weigh cycle is stored as the tare OSI of the operation context.
        OperationContext0610.setTareOSI(executor, aOrderStepInput);
    }

    public final OrderStepInput getFirstOsiOfWeighCycle() {
        return OperationContext0610.getTareOSI(executor);
    }

    @Override
    public IMeasuredValue getTare() {
        if (getSelectedOSI() != null) {
            return MESNamedUDAOrderStepInput.getTare(getSelectedOSI());
        }
        return null;
    }

    @Override
    public final IMeasuredValue getSumActualQtyOfWeighCycle() {
        return OperationContext0610.getSumActualQtyOfWeighCycle(executor);
    }

    @Override
    public final void setSumActualQtyOfWeighCycle(final IMeasuredValue sumQty) {
        OperationContext0610.setSumActualQtyOfWeighCycle(executor, sumQty);
    }

    @Override
    public final boolean getKeepSource() {
        verifyStatusActive("keepSource");
        return OperationContext0610.getKeepSource(executor);
    }

    @Override
    public final void setKeepSource(final boolean keepSource) {
        OperationContext0610.setKeepSource(executor, keepSource);
    }

    @Override
    public final boolean getKeepTarget() {
        verifyStatusActive("keepTarget");
        return OperationContext0610.getKeepTarget(executor);
    }

    @Override
    public boolean containerRemainsOnScale() {
        // Non-removal weighing depends only on keepTarget, and removal weighing only on
        // keepSource. For example, removal with just keepTarget set gives false.
        return !isRemovalWeighing() && getKeepTarget() || //
                isRemovalWeighing() && getKeepSource();
    }

    @Override
    public boolean roomRemainsInUse() {
        // Removal weighing keeps the room in use with either keep flag. Other methods need
        // keepTarget.
        return !isRemovalWeighing() && getKeepTarget() || //
                isRemovalWeighing() && (getKeepTarget() || getKeepSource());
    }

    public boolean isSplitPosition() {
        final Long splitNumber = MESNamedUDAOrderStepInput.getSplitNumber(getSelectedOSI());
        // Only an explicit 0 marks a non-split position, so null and any other value count as
        // split.
        return splitNumber == null || splitNumber != 0; // if not yet set, then assume it is a split-position till last moment
    }

    /**
     * Returns true if the sublot attached to the selected OSI is a temporary sublot.
     */
    public final boolean isBatchIdentification() {
        // Requires a selected OSI with an attached sublot, otherwise this throws. Null counts as
        // not temporary, and any non-zero value as temporary.
        final Long temporary = MESNamedUDASublot.getTemporary(getSelectedOSI().getAttachSublot());
        return temporary == null ? false : temporary != 0; // if not yet set, then assume it is not a temporary sublot yet
    }

    public void setKeepTarget(final boolean keepTarget) {
        OperationContext0610.setKeepTarget(executor, keepTarget);
    }

    @Override
    public IMeasuredValue getNominalQuantity() {
        return getNominalQuantity(getSelectedOSI());
    }

    @Override
    public IMeasuredValue getNominalQuantity(final OrderStepInput osi) {
        return MESNamedUDAOrderStepInput.getNominalQuantity(osi);
    }

    @Override
    public final IMeasuredValue getNominalLowerTolerance() {
        // While the container stays on the scale, tolerances come from the first OSI of the weigh
        // cycle, not the selected one.
        if (containerRemainsOnScale())
            return getNominalLowerTolerance(getFirstOsiOfWeighCycle());
        else
            return getNominalLowerTolerance(getSelectedOSI());
    }

    @Override
    public final IMeasuredValue getNominalLowerTolerance(final OrderStepInput osi) {
        return MESNamedUDAOrderStepInput.getNominalLowerToleranceAbs(osi);
    }

    @Override
    public final IMeasuredValue getNominalUpperTolerance() {
        if (containerRemainsOnScale())
            return getNominalUpperTolerance(getFirstOsiOfWeighCycle());
        else
            return getNominalUpperTolerance(getSelectedOSI());
    }

    @Override
    public final IMeasuredValue getNominalUpperTolerance(final OrderStepInput osi) {
        return MESNamedUDAOrderStepInput.getNominalUpperToleranceAbs(osi);
    }

    @Override
    public final boolean isCampaign() {
        return executor.getRtOperation().isCampaignWeighing();
    }

    @Override
    public List<IMESChoiceElement> getAllowedWeighingMethods(
            final OrderStepInput aOSI,
            final boolean aIgnoreOnlyId) {
        final List<IMESChoiceElement> allowedWeighingMethods = new ArrayList<IMESChoiceElement>();
        final IMESChoiceElement restrictedWeighingMethod = getRestrictedWeighingMethod(aOSI);
        final IMESRecipeService recipeService = ServiceFactory.getService(IMESRecipeService.class);
        for (final IMESChoiceElement weighingMethod : getAllWeighingMethods(aIgnoreOnlyId)) {
            // A method must be allowed by the recipe service and match any restriction. If the
            // restricted method is not allowed, the list is empty.
            if (recipeService.isWeighingMethodAllowed(aOSI, weighingMethod.getValue())
                    && ((restrictedWeighingMethod == null) || restrictedWeighingMethod.equals(weighingMethod))) {
                allowedWeighingMethods.add(weighingMethod); // weighing method is allowed
            }
        }
        return allowedWeighingMethods;
    }

    /**
     * Gets the restricted weighing method for the given split OSI. If no restriction applies null is returned.
     *
     * @param aOSI
     *            The OSI instance under consideration (never <code>null</code>).
     * @return The restricted weighing method or <code>null</code> if no restriction applies.
     */
    @Override
    public IMESChoiceElement getRestrictedWeighingMethod(final OrderStepInput aOSI) {
        // Checks run in this order. The weighing method comes from aOSI, but the keep flags come
        // from the current context. Removal with either flag restricts to removal, while net
        // weighing and quantity entry need keepTarget.
        if (isRemovalWeighing(aOSI) && (getKeepTarget() || (getKeepSource()))) {
            return EnumWeighingMethods.REMOVAL_WEIGHING;
        } else if (isNetWeighing(aOSI) && (getKeepTarget())) {
            return EnumWeighingMethods.NET_WEIGHING;
        } else if (isQuantityEntry(aOSI) && getKeepTarget()) {
            return EnumWeighingMethods.QUANTITY_ENTRY;
        } else {
            return null;
        }
    }

    @Override
    public boolean isNetWeighing() {
        return isNetWeighing(getSelectedOSI());
    }

    public boolean isNetWeighing(final OrderStepInput anOSI) {
        final IMESChoiceElement weighingMethod = MESNamedUDAOrderStepInput.getWeighingMethod(anOSI);
        return EnumWeighingMethods.NET_WEIGHING.equals(weighingMethod);
    }

    @Override
    public boolean isRemovalWeighing() {
        final OrderStepInput selectedOSI = getSelectedOSI();
        // With no selected OSI this returns false without consulting the OSI attributes.
        return selectedOSI == null ? false : isRemovalWeighing(selectedOSI);
    }

    @Override
    public boolean isRemovalWeighing(final OrderStepInput anOSI) {
        final IMESChoiceElement weighingMethod = MESNamedUDAOrderStepInput.getWeighingMethod(anOSI);
        return EnumWeighingMethods.REMOVAL_WEIGHING.equals(weighingMethod);
    }

    public boolean isIdentificationOnly() {
        return isIdentificationOnly(getSelectedOSI());
    }

    @Override
    public boolean isIdentificationOnly(final OrderStepInput anOSI) {
        final IMESChoiceElement weighingMethod = MESNamedUDAOrderStepInput.getWeighingMethod(anOSI);
        return EnumWeighingMethods.IDENTIFICATION_ONLY.equals(weighingMethod);
    }

    @Override
    public boolean isQuantityEntry() {
        final OrderStepInput selectedOSI = getSelectedOSI();
        return selectedOSI == null ? false : isQuantityEntry(selectedOSI);
    }

    @Override
    public boolean isQuantityEntry(final OrderStepInput anOSI) {
        final IMESChoiceElement weighingMethod = MESNamedUDAOrderStepInput.getWeighingMethod(anOSI);
        return EnumWeighingMethods.QUANTITY_ENTRY.equals(weighingMethod);
    }

    public boolean isTargetSublotCreationEnabled () {
        return WeighingOperationType0610.getWeighingOperationType(executor).isTargetSublotCreationEnabled();
    }

    @Override
    public IMeasuredValue getInitialSourceWeightRemovalNet() {
        verifyStatusActive("initialSourceWeightRemovalNet");
        // The value exists only for removal weighing. Otherwise the getter returns null and the
        // setter stores nothing.
        if (isRemovalWeighing(getSelectedOSI())) {
            return OperationContext0610.getInitialSourceWeightRemovalNet(executor);
        } else {
            return null;
        }
    }

    @Override
    public void setInitialSourceWeightRemovalNet(final IMeasuredValue aInitialSourceNetWeight) {
        if (isRemovalWeighing(getSelectedOSI())) {
            OperationContext0610.setInitialSourceWeightRemovalNet(executor, aInitialSourceNetWeight);
        }
    }

    /**
     * Gets the list of all split OSIs of the selected OSI. This list is sorted by position.
     *
     * @return The split OSIs of the selected OSI.
     */
    public List<OrderStepInput> getAllSplitOSIsOfSelectedOSI() {
        return getAllSplitOSIsOfOSI(getSelectedOSI(), true);
    }

    /**
     * Gets the list of all split OSIs of the given (split) OSI. This list is sorted by position.
     *
     * @param anOsi
     *            The OSI instance under consideration.
     * @param all
     *            Passed on to {@link MESAllSplitOSIs}.
     */
    public List<OrderStepInput> getAllSplitOSIsOfOSI(final OrderStepInput anOsi, boolean all) {
        final MESAllSplitOSIs splitOsis = new MESAllSplitOSIs(anOsi, all);
        splitOsis.sortByPosition(false);
        // The MESAllSplitOSIs instance itself is returned after sorting.
        return splitOsis;
    }

    /**
     * Gets the split position for the given sublot. If there is no corresponding split position, NULL is returned.
     *
     * @param aSplitOsi
     *            An existing split position created for this execution.
     * @param targetSublot
     *            The target sublot to find the corresponding split position for.
     * @return The corresponding split position or null.
     */
    public OrderStepInput getOsiForTargetSublot(OrderStepInput aSplitOsi, Sublot targetSublot) {
        // Passes false for all, unlike getAllSplitOSIsOfSelectedOSI, which passes true. The first
        // split position whose target sublot equals targetSublot is returned, and a null
        // targetSublot throws.
        for (final OrderStepInput osi : getAllSplitOSIsOfOSI(aSplitOsi, false)) {
            if (targetSublot.equals(MESNamedUDAOrderStepInput.getTargetSublot(osi))) {
                return osi;
            }
        }
        return null;
    }

    /**
     * Checks if the target sublot was replaced during execution.
     *
     * @param targetSublot
     *            The target sublot to check.
     * @return True if the target sublot was replaced during execution.
     */
    public static boolean wasTargetSublotReplaced(final Sublot targetSublot) {
        // A null or unset flag yields false, since only a value equal to LONG_TRUE counts.
        return MesClassUtility.LONG_TRUE.equals(MESNamedUDASublot.getWasReplaced(targetSublot));
    }
}
