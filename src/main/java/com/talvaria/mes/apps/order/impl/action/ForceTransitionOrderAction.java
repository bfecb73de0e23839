/*
 * Lets a user force an execution transition on an order whose runtime entities completed without a
 * successor. executeAction takes the order model, rejects orders that are new or have unsaved
 * changes, and then passes the process order item on. getTransitions builds one
 * ForceTransitionHolder per stale runtime entity, carrying its inactive time and its outgoing
 * transitions. performForceTransitionRelatedAction handles one chosen ForceTransitionBean. It
 * first adds and broadcasts an exception record when the entity has a record context, then sends
 * the force-transition message. DatasweepException from the service is rethrown as an unchecked
 * MESRuntimeException.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.ActivitySetTransition;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.IForceTransitionResult;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.IForceTransitionUIListener;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.ISFCForceTransitionService;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.IStaleRuntimeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action to force a transition in execution into the event queue to a phase where the transition is not sending.
 */
public class ForceTransitionOrderAction extends AbstractForceTransitionAction<ProcessOrderItem> {

    private static final long serialVersionUID = 1L;

    private static final Log LOGGER = LogFactory.getLog(ForceTransitionOrderAction.class);

    /**
     * Name of the electronic signature passed to the superclass together with the dialog title
     * message prefix.
     */
    private static final String ESIGNATURE_NAME = "PMC_ES_ForceExecutionTransition";

    private static final String DIALOG_TITLE_MSGID_PREFIX = "forceExecutionTransition";

    private static final String MSGID_FORCE_TRANSITION_ORDER_EXCEPTION =
            "PMC_Force_Transition_Order_Exception_Msg";

    /**
     * Read from configuration once, when the class is initialized, and converted with
     * RiskClass.valueOf; a missing entry falls back to the long value of RiskClass.high.
     */
    public static final IMESExceptionRecord.RiskClass FORCE_TRANSITION_ORDER_EXCEPTION_RISK = IMESExceptionRecord.RiskClass.valueOf(MESConfiguration
            .getMESConfiguration().getLong("LibraryHolder/services-order-ifc.jar/ForceTransitionExecutionOrderExcRisk",
                                           IMESExceptionRecord.RiskClass.high.longValue(), "Risk class for force execution transition"));

    /**
     * Creates instance of {@link ForceTransitionOrderAction}.
     */
    public ForceTransitionOrderAction() {
        super(ESIGNATURE_NAME, DIALOG_TITLE_MSGID_PREFIX);
    }

    /**
     * Every path returns NO_NEW_OBJECT; the real work is done by the overloaded executeAction on
     * the process order item.
     */
    public Object executeAction() throws ActionFailedException {
        final IOrderModel model = getAffectedObject(IOrderModel.class);

        if (!validateOrder(model)) {
            return NO_NEW_OBJECT;
        }

        executeAction(model.getProcessOrderItem());

        return NO_NEW_OBJECT;
    }

    /**
     * validate if the POI was changed or is new
     * @param model the order model
     * @return true if the order can be used
     * @throws ActionFailedException in case of error
     */
    protected boolean validateOrder(IOrderModel model) throws ActionFailedException {
        // An order that was never saved, or that has pending changes, cannot be used.
        final boolean needSave = model.isChanged() || model.isNew();

        if (needSave) {
            // The model fills the two %s placeholders of the message ID pattern, and the resulting
            // ID is resolved against the model into the error text.
            final String messageID = model.getMessageID("%sMustBeSavedBefore%sForceExecutionTransition_ErrorMsg");
            final String errorMessage = ExtendedBeanUtility.getErrorMessage(messageID, model);

            // The localized error goes to the exception handler first, so the user sees it; the
            // thrown ActionFailedException only carries a technical cause.
            getExceptionHandler().handleError(errorMessage, null, null, -1, null);
            final MESRuntimeException cause =
                    new MESRuntimeException("The POI must be saved before forcing the execution transition.");

            throw new ActionFailedException("Not possible to force execution transition.", cause);
        }

        return true;
    }

    /**
     * Force the given transition.
     * @param forceTransition force transition bean, containing data about one specific transition
     * @param listener the listener waiting on reply
     * @param theSignatureExecutor eSignatureExecutor configured
     * @return the result object for the overall message.
     */
    @Override
    protected IForceTransitionResult performForceTransitionRelatedAction(final ForceTransitionBean forceTransition,
            final IForceTransitionUIListener listener, final IESignatureExecutor theSignatureExecutor) {
        // The stale runtime entity comes from the bean's parent holder, so the bean must have been
        // built with a holder that is not null.
        final ISFCForceTransitionService forceTransitionService = ServiceFactory
                .getService(ISFCForceTransitionService.class);
        final IStaleRuntimeEntity staleRuntimeEntity =
                forceTransition.getForceTransitionHolder().getStaleRuntimeEntity();

        final IRuntimeEntity containerRtEntity = staleRuntimeEntity.getContainerRtEntity();
        final IRuntimeEntity completedRtEntity = staleRuntimeEntity.getCompletedRtEntityWithoutSuccessor();
        final ActivitySetTransition transition = forceTransition.getTransition();
        // The record is added and broadcast before the message is sent, so it stays recorded even
        // if sending fails; it is null when the entity has no record context, and that null is
        // passed on to the service.
        final IMESExceptionRecord exceptionRecord = createExceptionRecord(theSignatureExecutor, staleRuntimeEntity);

        try {
            return forceTransitionService.sendForceTransitionMessage(containerRtEntity, completedRtEntity, transition,
                                                              exceptionRecord, listener);
        } catch (final DatasweepException e) {
            // The checked DatasweepException is wrapped so the method signature stays free of it.
            throw new MESRuntimeException("Unexpected exception when sending force transition message.", e);
        }
    }

    private IMESExceptionRecord createExceptionRecord(final IESignatureExecutor signatureExecutor,
            final IStaleRuntimeEntity staleRuntimeEntity) {
        final IS88ExceptionRecordContext exceptionRecordContext = staleRuntimeEntity.getExceptionRecordContext();

        // Without a record context no record is created or broadcast, and callers receive null.
        if (exceptionRecordContext == null) {
            return null;
        }

        final IS88ExceptionRecordingService service =
                ServiceFactory.getService(IS88ExceptionRecordingService.class);
        final IMESExceptionRecord exceptionRecord = service.createExceptionRecord();

        // technical attributes
        exceptionRecord.setDescription(getExceptionTextForForceTransition());
        // The description comes from getExceptionTextForForceTransition, so overriding that method
        // changes the recorded text.
        exceptionRecord.setExceptionCategory(IMESExceptionRecord.ExceptionCategory.userTriggered);
        // The static constant is used directly, so overriding getRiskClassForForForceTransition
        // does not change this record's risk class.
        exceptionRecord.setRiskClass(FORCE_TRANSITION_ORDER_EXCEPTION_RISK);
        exceptionRecord.setExceptionCause(IMESExceptionRecord.ExceptionCause.forceExecutionTransition);

        // most importantly, add the exception record and broadcast it
        // immediately
        service.addExceptionRecordAndBroadcast(exceptionRecord, exceptionRecordContext, null, null, signatureExecutor);

        // The returned record has already been added with the given signature executor.
        return exceptionRecord;
    }

    /**
     * Returns entities with completed state, but without successor.
     *
     * @param poi the process order item
     * @return the entities
     */
    @Override
    protected List<ForceTransitionHolder> getTransitions(final ProcessOrderItem poi) {
        // Produces one holder per stale entity, in the iteration order of the returned set.
        final ISFCForceTransitionService forceTransitionService = ServiceFactory
                .getService(ISFCForceTransitionService.class);
        Set<IStaleRuntimeEntity> entities;

        try {
            entities = forceTransitionService.getCompletedRuntimeEntitiesWithoutSuccessor(poi);
        } catch (final DatasweepException e) {
            throw new MESRuntimeException("Unexpected exception when getting completed runtime entities.", e);
        }

        final List<ForceTransitionHolder> result = new ArrayList<ForceTransitionHolder>();

        // One client time is taken before the loop, so all holders measure inactivity against the
        // same moment.
        final Time now = PCContext.getCurrentClientTime();

        for (final IStaleRuntimeEntity runtimeEntity : entities) {
            final Time inactiveSince = runtimeEntity.getInactiveSince();
            // The convertor later strips the milliseconds section from this duration, so for
            // example 2 min 5.400 s is shown as 2 min 5 s.
            final MESDuration duration = MESDuration.delta(now, inactiveSince);

            final Set<ActivitySetTransition> activeTransitions =
                    forceTransitionService.getOutgoingTransitions(runtimeEntity);

            result.add(new ForceTransitionHolderConvertor(runtimeEntity, activeTransitions, inactiveSince, duration)
                        .getForceTransitionHolder());
        }

        // The whole entity set is logged only at debug level.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(entities);
        }

        return result;
    }
    
    @Override
    protected boolean handleApplyAllowed() {
       // Applying is always allowed for orders.
       return true;
    }

    /**
     * @return the exception Text for 'Force Execution Transition' exception
     */
    protected String getExceptionTextForForceTransition() {

        // Message text for the PMC_Force_Transition_Order_Exception_Msg ID.
        return getLocalizedMessage(MSGID_FORCE_TRANSITION_ORDER_EXCEPTION);
    }

    /**
     * @return the Risk Class for 'Force Execution Transition' exception.
     */
    protected IMESExceptionRecord.RiskClass getRiskClassForForForceTransition() {

        // Returns the same class-level value used when records are created.
        return FORCE_TRANSITION_ORDER_EXCEPTION_RISK;
    }

}
