/*
 * Answers force-transition requests aimed at a runtime operation's SFC. Each request is first
 * checked for the operation hierarchy level. If the level matches, the phase, transition,
 * exception record and test flag go to the execution server's forceTransition, and the string it
 * returns is stored as the reply's error message. The same request object is then sent back as the
 * reply in both cases, so a wrong level is reported to the requester instead of being dropped.
 */
package com.talvaria.mes.apps.ebr.impl.oes;

import com.datasweep.compatibility.client.ActivitySetTransition;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.SFCForceTransitionMessage;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.SFCForceTransitionMessageFactory;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServersideOperationForceTransitionRequestHandler extends PharmaSuiteMessageListener<SFCForceTransitionMessage>
{
    private static final Log LOGGER = LogFactory.getLog(ServersideOperationForceTransitionRequestHandler.class);

    /**
     * Carries out the forced transition itself.
     */
    private final OperationExecutionServerActivity operationExecutionServer;

    public ServersideOperationForceTransitionRequestHandler(final OperationExecutionServerActivity theOESServerActivity)
    {
        super(SFCForceTransitionMessageFactory.OPERATION_FORCE_TRANSITION_REQUEST.createTemplateForListener());
        operationExecutionServer = theOESServerActivity;
    }

    @Override
    public void onMessage(final SFCForceTransitionMessage forceTransitionRequest)
    {
        SFCForceTransitionMessage.RtHierarchyLevel expectedLevel = SFCForceTransitionMessage.RtHierarchyLevel.RT_OPERATION;
        // A request for any other hierarchy level is not processed; the reply tells the sender
        // which level was expected and which one arrived.
        if (!forceTransitionRequest.isContainerRtHierarchyLevel(expectedLevel))
        {
            SFCForceTransitionMessage.RtHierarchyLevel actualLevel = forceTransitionRequest.getContainerRtHierarchyLevel();
            forceTransitionRequest.setReplyErrorMessage("Wrong hierarchy level, expected: " + expectedLevel + ", actual: " + actualLevel);
        }
        else
        {
            // These casts depend on the level check: at operation level, the container is treated
            // as a runtime operation and the entity as a runtime phase, and any other type would
            // throw ClassCastException here.
            final IMESRtOperation containerRtEntity = (IMESRtOperation) forceTransitionRequest.getContainerRtEntity();
            final IMESRtPhase rtEntity = (IMESRtPhase) forceTransitionRequest.getRtEntity();
            final ActivitySetTransition transition = forceTransitionRequest.getTransition();
            final IMESExceptionRecord exceptionRecord = forceTransitionRequest.getExceptionRecord();
            final boolean testMessage = forceTransitionRequest.isTestMessage();
            final String forceTransition = operationExecutionServer.forceTransition(containerRtEntity, rtEntity, transition, exceptionRecord, testMessage);
            // Whatever forceTransition returns is copied unchanged into the reply's error message.
            forceTransitionRequest.setReplyErrorMessage(forceTransition);
        }

        try
        {
            // If the reply cannot be sent, the failure is only logged and the requester gets no
            // answer.
            sendReply(forceTransitionRequest);
        }
        catch (final JMSException ex)
        {
            LOGGER.error("Problem sending force transition reply.", ex); //$NON-NLS-1$
        }
    }
}
