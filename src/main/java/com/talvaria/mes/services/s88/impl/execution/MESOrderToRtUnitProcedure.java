/*
 * Link record between a runtime unit procedure and a process order item. Next to the reference it
 * stores copied text: the unit procedure identifier, order name, part number, part short
 * description and batch. Display strings can then still be built when the linked objects are gone.
 * State getters first resolve the live unit procedure and refresh the order or order step from the
 * server. If the link is gone, they fall back to purge metadata or a localized purged label.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedCheckedException;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectNotFoundRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.purge.IPurgedObjectsIdentifierService;
import com.talvaria.mes.services.s88.ifc.execution.IMESOrderToRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedOrderToRtUnitProcedure;

public class MESOrderToRtUnitProcedure extends MESGeneratedOrderToRtUnitProcedure implements IMESOrderToRtUnitProcedure {


    /**
     * Message pack name for this class
     */
    private static final String MESSAGE_PACK_NAME = "DataDictionary_Default_MESOrderToRtUnitProcedure";

    public MESOrderToRtUnitProcedure(final long key) {
        super(key);
    }

    public MESOrderToRtUnitProcedure(final MESOrderToRtUnitProcedure source) {
        super(source);
    }


    public MESOrderToRtUnitProcedure(final ATRow baseATRow) {
        super(baseATRow);
    }


    public MESOrderToRtUnitProcedure() {
        super();
    }

    public Long getRtUnitProcedureKey() {
        // Reads the stored key straight from the row instead of resolving the referenced object.
        return (Long) this.dgtATRow.getValue("X_rtUnitProcedure");
    }

    public Long getAppendedProcessOrderItemKey() {
        return (Long) this.dgtATRow.getValue("X_appendedOrder");
    }

    /**
     * The unit procedure, its process order item and that item's part must all be non-null; only
     * the batch is optional.
     */
    public void setRtUnitProcedureAndItsSoftReferences(final IMESRtUnitProcedure rtUnitProcedure) {
        setRtUnitProcedure(rtUnitProcedure);
        // Copies the extended name as it is at call time; later renames are not reflected.
        setRtUPIdentifier(rtUnitProcedure.getExtendedName());

        ProcessOrderItem processOrderItem = rtUnitProcedure.getProcessOrderItem();
        setRtUPOrderIdentifier(processOrderItem.getName());

        Part part = processOrderItem.getPart();
        setRtUPOrderPart(part.getPartNumber());
        setRtUPOrderPartShortDesc(MESNamedUDAPart.getShortDescription(part));

        Batch batch = MESNamedUDAProcessOrderItem.getBatch(processOrderItem);
        // Without a batch, the batch field keeps whatever value it already had.
        if (batch != null) {
            setRtUPOrderBatch(batch.getName());
        }
    }

    @Override
    public IMESRtUnitProcedure getRtUnitProcedureReference() throws MESObjectDeletedCheckedException {
        try {
            return getRtUnitProcedure();
        }
        catch (MESObjectNotFoundRuntimeException e) {
            // Turns the runtime not-found error into a checked deleted exception with the same
            // message, so callers must handle the purged case.
            throw new MESObjectDeletedCheckedException(e.getMessage());
        }
    }

    public String getRtUPOrderLocalizedState() {
        IMESRtUnitProcedure rtUnitProcedure;
        try {
        rtUnitProcedure = getRtUnitProcedureReference();
        }
        catch (MESObjectDeletedCheckedException e) {
            // Without a live unit procedure, the state comes from purge metadata, looked up by the
            // stored order identifier.
            return getLocalizedStatusOfPurgedOrder();
        }

        ProcessOrderItem processOrderItem = rtUnitProcedure.getProcessOrderItem();

        // A unit procedure with no order item is also treated as purged.
        if (processOrderItem == null) {
            return getLocalizedStatusOfPurgedOrder();
        }
        try {
            // Refreshes the parent order first so the state is read from the server, not from a
            // cached copy. A failure becomes a runtime exception.
            processOrderItem.getParent().refresh();
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Could not refresh the order to which the workflow is attached.", e);
        }
        return processOrderItem.getCurrentLocalizedStateName("orderStatus");
    }

    private String getLocalizedStatusOfPurgedOrder() {
        String orderName = getRtUPOrderIdentifier();
        IPurgedObjectsIdentifierService service = ServiceFactory.getService(IPurgedObjectsIdentifierService.class);
		// Looks up purge metadata by object type and stored order name, then returns its recorded
		// status.
		return service.getMetaDataOfPurgedObject("ProcessOrderItem", orderName, null).getObjectStatus();
    }

    public String getRtUPOrderStepLocalizedState() {
        IMESRtUnitProcedure rtUnitProcedure;
        try {
        rtUnitProcedure = getRtUnitProcedureReference();
        }
        catch (MESObjectDeletedCheckedException e) {
            // Unlike the order state, the order step state falls back to a fixed localized label,
            // not purge metadata.
            return FieldHolder.PURGED_STATUS_LABEL;
        }

        OrderStep orderStep = rtUnitProcedure.getOrderStep();

        if (orderStep == null) {
            return FieldHolder.PURGED_STATUS_LABEL;
        }
        try {
            // Refreshes the order step itself before reading its state.
            orderStep.refresh();
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Could not refresh the order step to which the workflow is attached.", e);
        }
        return orderStep.getCurrentLocalizedStateName("orderStepStatus");
    }

    public String getUniqueDisplayName() {
        String orderIdentifier = this.getRtUPOrderIdentifier();
        String orderStepIdentifier = this.getRtUPIdentifier();
        // This call can refresh the order step from the server each time a display name is built.
        String orderStepState = this.getRtUPOrderStepLocalizedState();
        // The pattern receives three arguments in order: order identifier, unit procedure
        // identifier and order step state.
        return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK_NAME, "_UniqueDisplayNamePattern", new Object[]{orderIdentifier, orderStepIdentifier, orderStepState});
    }

    public String getIdentifier() {
        String orderIdentifier = this.getRtUPOrderIdentifier();
        String orderStepIdentifier = this.getRtUPIdentifier();
        // Uses only the stored identifiers, so no server refresh is needed.
        return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK_NAME, "Identifier_Pattern", new Object[]{orderIdentifier, orderStepIdentifier});
    }

    /**
     * The holder class defers localizing the label until first use. After that the same string is
     * reused for the life of the class.
     */
    private static class FieldHolder {
        private static final String PURGED_STATUS_LABEL = I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK_NAME, "PurgedStatus_Label");
    }
}
