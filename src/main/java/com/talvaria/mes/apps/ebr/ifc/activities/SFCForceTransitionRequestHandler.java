/*
 * Handles force-transition request messages for one runtime hierarchy level and answers each of
 * them. onMessage rejects requests whose container level differs from the configured one.
 * Otherwise it resolves the runtime procedure through a subclass and passes the request, the
 * procedure and this handler to the distributed execution activity. processMessage performs the
 * forced transition through the force-transition service, and handleControlRecipeNotRunning fills
 * in an error reply when the procedure is not active. Subclasses supply the level-specific lookups
 * of the procedure and its runtime activity set.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.ActivitySetTransition;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.ISFCForceTransitionService;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.SFCForceTransitionMessage;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.SFCForceTransitionMessageFactory;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

abstract class SFCForceTransitionRequestHandler extends PharmaSuiteMessageListener<SFCForceTransitionMessage>
                                                implements IEBRServerRequestHandler<SFCForceTransitionMessage> {

    private static final Log LOGGER = LogFactory.getLog(SFCForceTransitionRequestHandler.class);

    private final SFCForceTransitionMessage.RtHierarchyLevel rtHierarchyLevel;
    private final ISFCForceTransitionService forceTransitionService;
    /** reference to the EBRServerActivity. */
    protected final EBRDistributedExecutionActivity ebrServerActivity;

    public SFCForceTransitionRequestHandler(final SFCForceTransitionMessage.RtHierarchyLevel theHierarchyLevel, final EBRDistributedExecutionActivity theEBRServerActivity) {
        // The listener template comes from the factory for this hierarchy level. The
        // force-transition service is looked up once here and then reused for every request.
        super(SFCForceTransitionMessageFactory.valueof(theHierarchyLevel).createTemplateForListener());
        forceTransitionService = ServiceFactory.getService(ISFCForceTransitionService.class);
        rtHierarchyLevel = theHierarchyLevel;
        ebrServerActivity = theEBRServerActivity;
    }

    @Override
    public final void onMessage(final SFCForceTransitionMessage forceTransitionRequest) {
        // On a level mismatch the request is not processed; only an error reply text naming both
        // levels is set.
        if (!forceTransitionRequest.isContainerRtHierarchyLevel(rtHierarchyLevel)) {
            forceTransitionRequest.setReplyErrorMessage("Wrong hierarchy level, expected: " + rtHierarchyLevel
                    + ", actual: " + forceTransitionRequest.getContainerRtHierarchyLevel());
        } else {
            final IMESRtProcedure rtProcedure = getRtProcedure(forceTransitionRequest.getContainerRtEntity());
            // Passes this handler along; processMessage and handleControlRecipeNotRunning below
            // are its IEBRServerRequestHandler methods.
            ebrServerActivity.processMessageSynchronized(forceTransitionRequest, rtProcedure, this);
        }
        // The reply is sent after both branches, carrying any error text set so far. A
        // JMSException from sending is only logged, not rethrown.
        try {
            sendReply(forceTransitionRequest);
        } catch (final JMSException e) {
            LOGGER.error("Problem sending force transition reply.", e);
        }
    }

    /**
     * Subclass hook that maps the container runtime entity to its procedure;
     * handleControlRecipeNotRunning copes with a null result.
     */
    protected abstract IMESRtProcedure getRtProcedure(final IRuntimeEntity containerRtEntity);

    @Override
    public final void processMessage(final SFCForceTransitionMessage forceTransitionRequest, final DistributedASInfoForProcedure asInfoForProcedure) {
        // Test messages change nothing, and their reply fields are left as they are.
        if (!forceTransitionRequest.isTestMessage()) {    // server called with a test message, no change
            final IRuntimeEntity containerRtEntity = forceTransitionRequest.getContainerRtEntity();
            final ActivitySetTransition transition = forceTransitionRequest.getTransition();
            LOGGER.debug("Forcing transition: " + transition);
            final IRuntimeEntity rtEntity = forceTransitionRequest.getRtEntity();
            final IMESExceptionRecord exceptionRecord = forceTransitionRequest.getExceptionRecord();
            // The subclass resolves the activity set before the call, from the distributed
            // activity set info and the container entity.
            final RuntimeActivitySet runtimeActivitySet = getRuntimeActivitySet(asInfoForProcedure, containerRtEntity);
            try {
                forceTransitionService.forceTransition(containerRtEntity, rtEntity, runtimeActivitySet, transition, exceptionRecord);
            } catch (final DatasweepException e) {
                forceTransitionRequest.setReplyErrorMessage(e.getMessage());
            }
        }
    }


    protected abstract RuntimeActivitySet getRuntimeActivitySet(DistributedASInfoForProcedure asInfoForProcedure, IRuntimeEntity containerRtEntity);

    @Override
    public final void handleControlRecipeNotRunning(final SFCForceTransitionMessage message) {
        final IRuntimeEntity containerRtEntity = message.getContainerRtEntity();
        final IMESRtProcedure rtProcedure = getRtProcedure(containerRtEntity);
        // A null procedure gives a null key, which leads to the generic internal-error message.
        final Long l = (rtProcedure != null ? Long.valueOf(rtProcedure.getKey()) : null);
        // If the key is among the unloaded procedure keys of the activity singleton, the reply
        // names the procedure by its extended name.
        if (l != null && EBRDistributedExecutionActivity.getInstance().getUnloadedRtProcedureKeys().contains(l)) {
            final String extendedName = rtProcedure.getExtendedName();
            message.setReplyErrorMessage(I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "ForceTransition_ControlRecipeUnloaded_ErrorMsg", new Object[] {extendedName}));
            LOGGER.debug("Procedure is not active because control recipe has been unloaded. " + S88ContextLogger.getRtProcedureInfos(getRtProcedure(containerRtEntity)));
        } else {
            // Any other case, including a missing procedure, gets the generic internal-error text.
            message.setReplyErrorMessage(I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "ForceTransition_InternalErrorOccurred_ErrorMsg"));
            LOGGER.debug("Procedure is not active. " + S88ContextLogger.getRtProcedureInfos(getRtProcedure(containerRtEntity)));
        }
    }
}
