/*
 * Base for the append flows: it appends a list of process orders to a runtime unit procedure,
 * either directly or after a signed exception record. Subclasses decide through three hooks
 * whether a signature is needed, which privilege signs and which risk class applies; the
 * constructor already calls the first two. Without a signature, triggerAction appends each order
 * and closes the embedded form, or shows an error dialog on failure. With a signature, it first
 * simulates every append, and only if all succeed does it close the cockpit and open the exception
 * view with this object as requestor.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionRecordCreationHandler;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseErrorDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitModelHelper;
import com.talvaria.mes.apps.ebr.impl.exception.ExceptionRecordCreationHandlerForAppendOrderToRtUP;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;
import com.talvaria.mes.services.s88.ifc.IS88OrderAppendService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.util.List;
import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handler class for reusing the exception window for appending orders to runtime unit procedure.
 */
public abstract class RtUnitProcedureAppendOrderExceptionRecorder implements IExceptionRecordRequestor {

    private static final Log LOGGER = LogFactory.getLog(RtUnitProcedureAppendOrderExceptionRecorder.class);

    /**
     * Prefix that the subclasses put in front of their configuration keys.
     */
    protected static final String CONFIG_PATH = "LibraryHolder/services-S88-impl.jar/";

    private static final String MSGID_APPEND_EXCEPTION = "appendWorkflowsToOrderException_Msg";
    private static final String MSGID_APPEND_EXCEPTION_HEADER = "appendWorkflowsToOrderHeaderException_Msg";
    private static final String MSGID_APPEND_FAILED = "appendOrderActivity_appendFailed_ErrorMsg";

    private final IMESRtUnitProcedure rtUnitProcedure;
    private final List<ProcessOrderItem> orders;
    private final AccessPrivilege signatureForAppend;
    private final CockpitController cockpitController;
    /**
     * Resolved once for each instance, when the instance is created.
     */
    private final IS88OrderAppendService appendService = ServiceFactory.getService(IS88OrderAppendService.class);
    private final IProductionExecutionClient pec;

    /**
     * Creates instance and sets needed fields
     *
     * @param thePec              The production execution client
     * @param aCockpitController  The parent cockpit controller
     * @param aRtUnitProcedure    The unit procedure to which the orders should be appended
     * @param theOrders           The list of orders which should be added
     */
    public RtUnitProcedureAppendOrderExceptionRecorder(final IProductionExecutionClient thePec, final CockpitController aCockpitController,
        final IMESRtUnitProcedure aRtUnitProcedure, final List<ProcessOrderItem> theOrders) {
        this.pec = thePec;
        this.cockpitController = aCockpitController;
        this.rtUnitProcedure = aRtUnitProcedure;
        this.orders = theOrders;
        // Calls the abstract hooks from within the constructor, so the overrides run before any
        // subclass constructor body; the field stays null when no signature is needed.
        this.signatureForAppend = isSignatureForAppendNeeded() ? getSignature() : null;
    }

    /**
     * Triggers the action of appending all orders to the given runtime unit procedure
     */
    public void triggerAction() {
        // With a signature, nothing is appended in this method; the exception view opens only if a
        // dry run of every append succeeds.
        if (isSignatureForAppendNeeded()) {
            if (isSimulateAppendOrderToRtUnitProcedureSuccessful()) {
                pec.closeCockpitEmbeddedForm();
                createExceptionAndAppendOrderToRtUnitProcedure();
            }
        } else {
            executeActionWithoutSignature();
        }
    }

    /**
     * Dry-runs the append for each order in list order. The first failure ends the loop, logs the
     * error, shows the append-failed dialog and returns false; an empty list returns true.
     */
    private boolean isSimulateAppendOrderToRtUnitProcedureSuccessful() {
        boolean retValue;
        try {
            for (ProcessOrderItem appendOrder : orders) {
                appendService.simulateAppendOrderToRtUnitProcedure(appendOrder, rtUnitProcedure);
            }
            retValue = true;
        } catch (MESRuntimeException | MESException e) {
            retValue = false;
            LOGGER.error(e);
            new PhaseErrorDialog().showDialog(I18NHelper.getUIMessage(MSGID_APPEND_FAILED));
        }
        return retValue;
    }

    /**
     * Closes the embedded form and the cockpit, then hands this requestor to the exception view;
     * this method appends no orders itself.
     */
    private void createExceptionAndAppendOrderToRtUnitProcedure() {
        pec.closeCockpitEmbeddedForm();
        cockpitController.closeCockpit();
        cockpitController.displayCockpitExceptionView(this);
    }

    /**
     * Appends orders one at a time. A failure ends the loop without rolling back earlier orders
     * here, and the embedded form stays open while the error dialog is shown.
     */
    private void executeActionWithoutSignature() {
        try {
            for (ProcessOrderItem appendOrder : orders) {
                appendService.appendOrderToRtUnitProcedure(appendOrder, rtUnitProcedure);
            }
            pec.closeCockpitEmbeddedForm();
        } catch (MESRuntimeException | MESException e) {
            LOGGER.error(e);
            new PhaseErrorDialog().showDialog(I18NHelper.getUIMessage(MSGID_APPEND_FAILED));
        }
    }

    /**
     * Determines if it is necessary to sign for appending workflow orders.
     *
     * @return true if a signature is necessary otherwise false
     */
    protected abstract boolean isSignatureForAppendNeeded();

    /**
     * Returns the signature for appending orders. It's the signature to confirm the activity or the
     * exception if appropriate.
     *
     * @return The signature for executing the appending.
     */
    protected abstract AccessPrivilege getSignature();

    /**
     * Determines the risk that will be used in case of a signature
     * @return risk
     */
    protected abstract long getRiskClassForAppend();

    //Methods for IExceptionRecordRequestor

    @Override
    public String getExceptionText() {
        // Adds one localized line per order, carrying the order name and its workflow cockpit
        // name.
        final StringBuilder appendFailures = new StringBuilder();
        for (ProcessOrderItem appendedOrder : orders) {
            String processingName = getProcessingName(appendedOrder);
            appendFailures.append(getExceptionMessage(MSGID_APPEND_EXCEPTION,
                new Object[] { appendedOrder.getName(), processingName }));
        }
        // The header with the order step name is put in front only when at least one order
        // produced a line. Two orders give a header plus two lines, and an empty list gives an
        // empty string.
        if (appendFailures.length() > 0) {
            appendFailures.insert(0, getExceptionMessage(MSGID_APPEND_EXCEPTION_HEADER,
                new Object[]{rtUnitProcedure.getOrderStepName()}));
        }
        // trim drops whitespace at the start and end of the joined messages.
        return appendFailures.toString().trim();
    }

    /**
     * Follows the order's control recipe to its master recipe and returns that workflow's cockpit
     * name.
     */
    private String getProcessingName(final ProcessOrderItem appendedOrder) {
        return CockpitModelHelper.getWorkflowCockpitName(ProcessOrderHelper.getControlRecipe(appendedOrder)
            .getMasterRecipe());
    }

    @Override
    public IMESExceptionRecord.RiskClass getRiskClass() {
        // The configured long is mapped through the RiskClass choice list to an element name,
        // which then selects the enum constant by name.
        return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement("RiskClass",
            getRiskClassForAppend()));
    }

    /**
     * Signing triggers no further action from this class itself.
     */
    @Override
    public void exceptionSigned() {
        // Nothing to do here
    }

    @Override
    public void exceptionCanceled() {
        // Do nothing even in the case the cancel is triggered
    }

    @Override
    public String getSignatureName() {
        // signatureForAppend is non-null only when a signature was needed at construction.
        return this.signatureForAppend.getName();
    }

    @Override
    public IS88ExceptionRecordContext getExceptionRecordContext() {
        return rtUnitProcedure;
    }

    @Override
    public boolean isDependentOn(IRuntimeEntity runtimeEntity) {
        // Only a unit procedure equal to the target counts; operations and other entity types
        // return false.
        return runtimeEntity instanceof IMESRtUnitProcedure && Objects.equals(rtUnitProcedure, runtimeEntity);
    }

    @Override
    public IExceptionRecordCreationHandler getExceptionRecordCreationHandler() {
        // Builds a new handler on each call, giving it the unit procedure and the same order list
        // this recorder holds.
        return new ExceptionRecordCreationHandlerForAppendOrderToRtUP(this, rtUnitProcedure, orders);
    }

    @Override
    public OrderStep getOrderStep() {
        return this.rtUnitProcedure.getOrderStep();
    }

    private String getExceptionMessage(final String msgID, final Object[] args) {
        // All exception texts of this class come from the pec_ExceptionMessage bundle.
        return I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", msgID, args);
    }
}
