/*
 * A view model wrapping one OrderStepInput for the UI layer. It exposes the input's named UDA
 * values, planned quantities, sublots, containers and batch allocations, and it reports changes
 * through the inherited pcs change support. Batch writes run in one transaction that first records
 * an order change entry (for non-workflow orders only) and then stores the batches. That entry
 * uses the signature set earlier through setSignature, which is cleared after every write.
 * startWatchingOrderStepInput and stopWatchingOrderStepInput attach and detach a listener that
 * re-fires the wrapped input's own events from this model, and processing type 2 (a transfer step)
 * decides whether the sublot and container getters answer with source or target values.
 */
package com.talvaria.mes.apps.order.impl.model;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.order.ifc.model.IOrderStepInputModel;
import com.talvaria.mes.clientfw.pmc.ifc.model.BasicModelWithUDA;
import com.talvaria.mes.clientfw.pmc.ifc.model.IDependentModel;
import com.talvaria.mes.clientfw.pmc.ifc.model.IObjectWithStatusChoice;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.inventory.ifc.IMatMgmtSupportService;
import com.talvaria.mes.services.order.ifc.EnumOrderChangeType;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

/**
 * Equality and hash code follow the wrapped OrderStepInput, so two models of this class over equal
 * inputs count as the same element in collections.
 */
public class OrderStepInputModel extends BasicModelWithUDA implements IDependentModel, IObjectWithStatusChoice, IOrderStepInputModel {

    /**
     * Most members dereference this field without a null check; only the watch methods and the two
     * sublot-in-container getters test it for null first.
     */
    protected OrderStepInput osi;
    /**
     * Cache read by getSourceEqmContainer. While it is null, that method checks the stored source
     * container key instead.
     */
    private IMESContainerEquipment sourceContainer = null;
    /**
     * One listener instance per model, so stopWatchingOrderStepInput removes exactly the object
     * that startWatchingOrderStepInput added.
     */
    private PropertyChangeListener wrappedObjectListener = new WrappedObjectListener();

    /**
     * Passed to the order change entry written by setBatches. The finally block in setBatches
     * resets it to null after every call, whether the call succeeds or fails, so a caller must set
     * it again right before each allocation change.
     */
    private IMESSignature signature = null;

    static {
        // Runs when the class loads, so the UDA mapping exists before any instance is built.
        registerUDASupport();
    }

    public static void registerUDASupport() {
        UDAUtility.registerMappingForViewModelWithUDASupport(OrderStepInputModel.class, OrderStepInput.class);
    }


    public OrderStepInputModel(OrderStepInput osi) {
        super();
        this.osi = osi;
    }

    @Override
    public Object getUDA(String key) throws DatasweepException {
        return osi.getUDA(key);
    }

    @Override
    public void setUDA(Object value, String key) throws DatasweepException {
        // The old value is read before writing so the change event can carry both values;
        // PropertyChangeSupport fires nothing when the old and new values are equal and non-null.
        Object oldValue = getUDA(key);
        osi.setUDA(value, key);
        pcs.firePropertyChange(key, oldValue, value);
    }

    public void setPlannedQuantity(MeasuredValue plannedQuantity)
    {
        MeasuredValue oldvalue = osi.getPlannedQuantity();
        osi.setPlannedQuantity(plannedQuantity);
        // The new value is read back from the input after setting it, so listeners see what the
        // input actually stored.
        pcs.firePropertyChange("plannedQuantity", oldvalue, osi.getPlannedQuantity());
    }

    /**
     * @return the osi
     */
    public OrderStepInput getOsi() {
        return osi;
    }

    /**
     * @param osi the osi to set
     */
    public void setOsi(OrderStepInput osi) {
        this.osi = osi;
    }

    public List<Batch> getBatches() {
        // Queries the inventory service on every call with no caching, and copies the array into a
        // Vector so the caller gets a mutable list.
        Batch[] batches = ServiceFactory.getService(IMatMgmtSupportService.class).getAllocatedBatchesForOrderStepInput(osi);
        return new Vector<Batch>(Arrays.asList(batches));
    }

    public void setBatches(final List<Batch> batches) {
        try {
            // The change record and the new allocation share one transaction, so neither is
            // committed without the other; any exception is rethrown wrapped in
            // MESRuntimeException.
            TransactionInterceptor.callInTransactionImpl(
                () -> {
                    // Must run before setBatchesForOrderStepInput, because createOrderChangeRecord
                    // reads the current allocation as the old state.
                    createOrderChangeRecord(batches);
                    ServiceFactory.getService(IMatMgmtSupportService.class).setBatchesForOrderStepInput(getOsi(), batches);
                    return null;
                }
            );
        }
        catch (Exception e) {
            throw new MESRuntimeException(e);
        }
        finally {
            // Clears the signature even on failure, so a stale signature is never reused for a
            // later change.
            setSignature(null);
        }
    }

    private void createOrderChangeRecord(List<Batch> nb) {

        // Only non-workflow orders get a change entry; for workflow orders this method does
        // nothing and the allocation is still stored by the caller.
        if(!(OrderUtils.isWorkflowOrder(osi.getOrderStep().getControlRecipe().getProcessOrderItem())) ) {

            // A null list means clearing every allocation and is compared as an empty list.
            List<Batch> newBatches = nb == null ? new ArrayList<Batch>() : nb;
            List<Batch> oldBatches = Arrays.stream(ServiceFactory.getService(IMatMgmtSupportService.class).getAllocatedBatchesForOrderStepInput(getOsi())).collect(Collectors.toList());

            // Compared as sets in both directions, so order and duplicates are ignored: old [A,B]
            // and new [B,A] write no entry, while old [A] and new [A,B] do.
            boolean changeRecordNeeded = oldBatches.containsAll(newBatches) && newBatches.containsAll(oldBatches) ? false : true;

            if (changeRecordNeeded) {

                IMESOrderService imesOrderService = ServiceFactory.getService(IMESOrderService.class);

                String position = MESNamedUDAOrderStepInput.getPosition(getOsi());
                String msg;

                // When the input has a position, the message names position, input number and step
                // number; without one, the part number takes the position's place.
                if (position != null) {
                    msg = I18nMessageUtility.getLocalizedMessage(
                        "ui_Order",
                        "OrderChangeOSIBatchAllocation_msg",
                        new Object[] {
                            position,
                            MESNamedUDAOrderStepInput.getNumber(getOsi()),
                            MESNamedUDAOrderStep.getNumber(getOsi().getOrderStep())
                        }
                    );
                } else {
                    msg = I18nMessageUtility.getLocalizedMessage(
                        "ui_Order",
                        "OrderChangeOSIBatchAllocation_NoPos_msg",
                        new Object[] {
                            MESNamedUDAOrderStepInput.getNumber(getOsi()),
                            getOsi().getPart().getPartNumber(),
                            MESNamedUDAOrderStep.getNumber(getOsi().getOrderStep())
                        }
                    );
                }

                // Old and new allocations are stored as joined batch names; an empty side is
                // stored as null.
                imesOrderService.createOrderChangeEntry(
                    getOsi().getOrderStep().getControlRecipe().getProcessOrderItem(),
                    EnumOrderChangeType.CHANGE_TYPE_OSI_BATCH_ALLOCATION.longValue(),
                    msg,
                    getLocalizedMessage(oldBatches),
                    getLocalizedMessage(newBatches),
                    signature
                );
            }
        }
    }

    /**
     * Joins batch names with the localized separator, putting none after the last name. With a
     * separator of ", ", batches A, B and C give "A, B, C". A null or empty list returns null.
     */
    private String getLocalizedMessage(List<Batch> batches) {

        if(batches == null || batches.isEmpty()) {
            return null;
        }

        String separator = I18nMessageUtility.getLocalizedMessage("ui_Order", "OrderChangeListSeparator");
        StringBuilder builder = new StringBuilder();

        for(Iterator iter = batches.iterator(); iter.hasNext(); ) {
            builder.append(((Batch) iter.next()).getName());
            if(iter.hasNext()) {
                builder.append(separator);
            }
        }

        return builder.toString();
    }

    @Override
    public String getName() {
        // The display name is the input's number UDA, not its name, so a value written by setName
        // does not come back here.
        return getNumber();
    }

    public void setName(String name) {
        // Writes the wrapped input's name directly and fires no change event.
        osi.setName(name);
    }

    /**
     * This accessor and the similar ones below each read one named UDA from the wrapped input
     * through MESNamedUDAOrderStepInput, with no caching and no events.
     */
    public MeasuredValue getActualPotency() {
        return MESNamedUDAOrderStepInput.getActualPotency(getOsi());
    }

    public Long getAutomatedConsumption(){
        return MESNamedUDAOrderStepInput.getAutomatedConsumption(getOsi());
    }

    public Long getMergedWithProductOutput(){
        return MESNamedUDAOrderStepInput.getIsMergedWithProductOutput(getOsi());
    }

    public MeasuredValue getConsumedQuantity() {
        return MESNamedUDAOrderStepInput.getConsumedQuantity(getOsi());
    }

    public IMESChoiceElement getDefaultWeighingMethod() {
        return MESNamedUDAOrderStepInput.getDefaultWeighingMethod(getOsi());
    }

    public MeasuredValue getExpectedScrapAbsolute() {
        return MESNamedUDAOrderStepInput.getExpectedScrapAbsolute(getOsi());
    }

    public MeasuredValue getExpectedScrapRelative() {
        return MESNamedUDAOrderStepInput.getExpectedScrapRelative(getOsi());
    }

    public MeasuredValue getLowerToleranceAbsolute() {
        return MESNamedUDAOrderStepInput.getLowerToleranceAbsolute(getOsi());
    }

    public MeasuredValue getLowerToleranceRelative() {
        return MESNamedUDAOrderStepInput.getLowerToleranceRelative(getOsi());
    }

    public MeasuredValue getUpperToleranceAbsolute() {
        return MESNamedUDAOrderStepInput.getUpperToleranceAbsolute(getOsi());
    }

    public MeasuredValue getUpperToleranceRelative() {
        return MESNamedUDAOrderStepInput.getUpperToleranceRelative(getOsi());
    }

    public MeasuredValue getPlannedPotency() {
        return MESNamedUDAOrderStepInput.getPlannedPotency(getOsi());
    }

    public String getNumber() {
        return MESNamedUDAOrderStepInput.getNumber(getOsi());
    }

    public String getPosition() {
        return MESNamedUDAOrderStepInput.getPosition(getOsi());
    }

    public Long getWeighingSequence() {
        return MESNamedUDAOrderStepInput.getWeighingSequence(getOsi());
    }

    public Long getQuantityFixed() {
        return MESNamedUDAOrderStepInput.getQuantityFixed(getOsi());
    }

    public Long getSplitNumber() {
        return MESNamedUDAOrderStepInput.getSplitNumber(getOsi());
    }

    public Long getIsSpitCopy() {
        return MESNamedUDAOrderStepInput.getIsSpitCopy(getOsi());
    }

    public Long getMustNotBeIdentified() {
        return MESNamedUDAOrderStepInput.getMustNotBeIdentified(getOsi());
    }

    public WorkCenter getWorkCenter() {
        return MESNamedUDAOrderStepInput.getWorkCenter(getOsi());
    }

    public IMESChoiceElement getTareType() {
        return MESNamedUDAOrderStepInput.getTareType(getOsi());
    }

    public MeasuredValue getTare() {
        return MESNamedUDAOrderStepInput.getTare(getOsi());
    }

    public String getScaleName() {
        return MESNamedUDAOrderStepInput.getScaleName(getOsi());
    }

    public Long getPrintLabelSourceConsumed() {
        return MESNamedUDAOrderStepInput.getPrintLabelSourceConsumed(getOsi());
    }

    public Long getPrintLabelTargetCreated() {
        return MESNamedUDAOrderStepInput.getPrintLabelTargetCreated(getOsi());
    }

    public Long getPrintLabelTargetFinished() {
        return MESNamedUDAOrderStepInput.getPrintLabelTargetFinished(getOsi());
    }

    /**
     * Zero counts as unset unless the mode is AS_DEFINED. For example, a quantity of 0 in another
     * mode returns null, while 0 in AS_DEFINED returns 0. The mode is dereferenced, so it must be
     * set.
     */
    public MeasuredValue getPlannedQuantity() {

        // Only return PlannedQuantity if the PlannedQuantityMode is AsDefined, or if the value is none-zero.
        if(getPlannedQuantityMode().equals(PlannedQuantityMode.AS_DEFINED.getChoiceElement())
            || (osi.getPlannedQuantity() != null && osi.getPlannedQuantity().signum() != 0)) {
            return osi.getPlannedQuantity();
        }

        return null;
    }

    public IMESChoiceElement getPlannedQuantityMode() {
        return MESNamedUDAOrderStepInput.getPlannedQuantityMode(getOsi());
    }

    public MeasuredValue getOriginalPlannedQuantity() {

        // Follows the same zero-or-AS_DEFINED rule as getPlannedQuantity, applied to the original
        // planned quantity UDA.
        MeasuredValue originalPlannedQuantity = MESNamedUDAOrderStepInput.getOriginalPlannedQuantity(getOsi());

        // Return the OriginalPlannedQuantity if the PlannedQuantityMode is AsDefined,
        // or the OriginalPlannedQuantity is none-zero.
        if(getPlannedQuantityMode().equals(PlannedQuantityMode.AS_DEFINED.getChoiceElement())
            || (originalPlannedQuantity != null && originalPlannedQuantity.signum() != 0)) {

            return originalPlannedQuantity;
        }

        return null;
    }

    public IMESChoiceElement getWeighingType() {
        return MESNamedUDAOrderStepInput.getWeighingType(getOsi());
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (null == obj)
            return false;
        if (getClass() != obj.getClass())
            return false;
        OrderStepInputModel other = (OrderStepInputModel) obj;
        // Identity comes from the wrapped input alone; getClass equality keeps subclasses from
        // matching this class.
        return osi.equals(other.osi);
    }

    @Override
    public boolean isChanged() {
        return osi.isChanged();
    }

    @Override
    public boolean isNew() {
        return osi.isNew();
    }

    @Override
    public boolean refresh() {
        // Reports success without reloading anything, because all values are read live from the
        // wrapped input.
        return true;
    }

    @Override
    public String toString() {
        return getNumber();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Kept consistent with equals by hashing the same wrapped input.
        return osi.hashCode();
    }

    @Override
    public Keyed getLockableKeyed() {
        // Locking the model locks the wrapped input.
        return osi;
    }

    @Override
    public Dependent getDependent() {
        return getOsi();
    }

    public Sublot getIdentifiedSublot() {
        // For non-transfer steps the attached sublot is the identified one. Transfer steps expose
        // the same attached sublot through getSourceSublot instead.
        if(this.isTransferStep()) {
            return null;
        }

        return getOsi().getAttachSublot();
    }

    public Sublot getTargetSublot() {
        if(this.isTransferStep()) {
            return null;
        }

        return MESNamedUDAOrderStepInput.getTargetSublot(this.getOsi());
    }

    public Sublot getSourceSublot() {

        // The attached sublot counts as a source only on transfer steps, the mirror image of
        // getIdentifiedSublot.
        if(!this.isTransferStep()) {
            return null;
        }

        return getOsi().getAttachSublot();
    }

    public IMESContainerEquipment getTargetEqmContainer() {
        if(isTransferStep()) {
            return null;
        }

        // On non-transfer steps a positive source container key raises an exception; a key that is
        // null or not positive yields null. For example, key 5 throws and key 0 returns null.
        Long containerKey = MESNamedUDAOrderStepInput.getSourceContainerKey(getOsi());
        if (null != containerKey && containerKey > 0)
        {
            throw new MESRuntimeException("Target container not supported");
        }
        return null;
    }


    public IMESContainerEquipment getSourceEqmContainer() {

        if(!isTransferStep()) {
            return null;
        }

        // On transfer steps with nothing cached, a positive container key raises an exception;
        // otherwise the cached value is returned, which is null unless something has been stored
        // in it.
        if (null == sourceContainer)
        {
            Long containerKey = MESNamedUDAOrderStepInput.getSourceContainerKey(getOsi());
            if (null != containerKey && containerKey > 0)
            {
                throw new MESRuntimeException("Source container not supported");

            }
        }
        return sourceContainer;
    }

    public OrderStepOutput getPredecessorOso() {
        OrderStepOutput oso = null;
        // No predecessor list, or an empty one, gives null and exactly one gives that output. Two
        // or more raise an exception naming the input number, so callers can rely on at most one
        // predecessor.
        List<OrderStepOutput> osoList = osi.getPredecessorOrderStepOutputs();
        if (osoList != null) {
            int size = osoList.size();
            if (size == 1) {
                oso = osoList.get(0);
            } else if (size > 1) {
                String number = getNumber();
                String message = "More than one OSO-predecessor for OSI: '" +number+ "'.";
                throw new MESRuntimeException(message);
            }
        }
        return oso;
    }

    public boolean isTransferStep() {
        // processing type 2 marks a transfer step
        return getOsi().getProcessingType() == 2;
    }

    public IMESContainerEquipment getTargetContainer() {
        return null;
    }

    public IMESContainerEquipment getSourceContainer() {
        return null;
    }

    public String getContainerName() {
        IMESContainerEquipment container;
        if(isTransferStep()) {
            container = getTargetEqmContainer();
        } else {
            container = getSourceEqmContainer();
        }
        if (container != null) {
            return container.getName();
        }
        return null;
    }

    public Sublot getSourceSublotInContainer() {

        // Returns a sublot only when getSourceEqmContainer finds a container, which requires a
        // transfer step; a positive container key makes that check throw.
        if(osi != null && getSourceEqmContainer() != null) {
            return getSourceSublot();
        }

        return null;
    }

    public Sublot getSourceSublotNotInContainer() {

        // For transfer steps with no container key, this returns the attached sublot. For
        // non-transfer steps it returns null, because getSourceSublot is null there.
        if(osi != null && getSourceEqmContainer() == null) {
            return getSourceSublot();
        }

        return null;
    }

    public String getDcsSystem() {
        return MESNamedUDAOrderStepInput.getDcsSystem(getOsi());
    }

    public String getDcsPerformer() {
        return MESNamedUDAOrderStepInput.getDcsPerformer(getOsi());
    }

    public Time getDcsTimestamp() {
        return MESNamedUDAOrderStepInput.getDcsTimestamp(getOsi());
    }

    /**
     * Builds a new, unwatched model for each input and keeps those with both a target sublot and a
     * target container; an exception from getTargetEqmContainer stops the whole loop.
     */
    public static List<OrderStepInputModel> getOSIsWithSublotInContainer(List<OrderStepInput> osis) {
        List<OrderStepInputModel> osisWithSublotInContainer = new Vector<OrderStepInputModel>();
        for(OrderStepInput osi: osis) {
            OrderStepInputModel model = new OrderStepInputModel(osi);
            Sublot targetSublot = model.getTargetSublot();
            IMESContainerEquipment targetContainer = model.getTargetEqmContainer();
            if (targetSublot != null && targetContainer != null) {
                osisWithSublotInContainer.add(model);
            }
        }

        return osisWithSublotInContainer;
    }

    /**
     * Keeps non-transfer inputs that have a target sublot UDA and a source container key that is
     * null or not positive; transfer inputs are dropped because their target sublot is null.
     */
    public static List<OrderStepInputModel> getOSIsWithSublotNotInContainer(List<OrderStepInput> osis) {
        List<OrderStepInputModel> osisWithSublotInContainer = new Vector<OrderStepInputModel>();
        for(OrderStepInput osi: osis) {
            OrderStepInputModel model = new OrderStepInputModel(osi);
            Sublot targetSublot = model.getTargetSublot();
            IMESContainerEquipment targetContainer = model.getTargetEqmContainer();
            if (targetSublot != null && targetContainer == null) {
                osisWithSublotInContainer.add(model);
            }
        }

        return osisWithSublotInContainer;
    }


    /**
     * Wraps each input in a new model in list order, without attaching watchers; a null list fails
     * on iteration.
     */
    public static List<OrderStepInputModel> getOSIModels(List<OrderStepInput> list) {
        List<OrderStepInputModel> models = new Vector<OrderStepInputModel>();
        OrderStepInputModel model;
        for(OrderStepInput osi: list ) {
            model = new OrderStepInputModel(osi);
            models.add(model);
        }
        return models;
    }

    /**
     * Call stopWatchingOrderStepInput before setOsi replaces the input, because removal only
     * reaches the input that is wrapped at that moment.
     */
    public void startWatchingOrderStepInput() {
        if(null != osi) {
            osi.addPropertyChangeListener(wrappedObjectListener);
        }
    }
    public void stopWatchingOrderStepInput() {
        if(null != osi) {
            osi.removePropertyChangeListener(wrappedObjectListener);
        }
    }

    /**
     *  Handle change from underlying OSI object
     */
    private class WrappedObjectListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Re-fires the event with the same property name and values, so the model's listeners
            // see changes made directly on the input.
            pcs.firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
        }

    }

    @Override
    public String getStatusName() {
        // Returns the localized text of the status choice; the status UDA must be set, because it
        // is dereferenced.
        return MESNamedUDAOrderStepInput.getStatus(osi).getLocalizedMessage();
    }

    public String getMfcNames() {

        // A missing list gives an empty string rather than null.
        List<String> mfcNameList = MESNamedUDAOrderStepInput.getMfcNames(osi);
        if(mfcNameList != null)
        {
            return StringUtilsEx.buildCommaSeparatedListForUI(mfcNameList);
        }

        return "";
    }

    public IMESSignature getSignature() {
        return signature;
    }

    public void setSignature(IMESSignature signature) {
        this.signature = signature;
    }

}
