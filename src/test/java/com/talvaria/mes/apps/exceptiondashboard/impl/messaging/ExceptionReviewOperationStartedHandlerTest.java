/*
 * Checks that the handler's onMessage for a JMS Message passes the broadcast on to its
 * OperationMessage overload exactly once.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.messaging;

import static org.junit.Assert.assertEquals;

import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

import java.util.ArrayList;
import java.util.List;

import javax.jms.Message;

import org.junit.Test;

/**
 * A broadcast received by the operation started handler reaches its onMessage.
 */
public class ExceptionReviewOperationStartedHandlerTest {

    @Test
    public void aReceivedBroadcastReachesTheHandler() {
        final List<OperationMessage> received = new ArrayList<>();
        // Only the OperationMessage overload is overridden, and only to record its argument, so
        // the list shows whether the Message overload hands its message on.
        ExceptionReviewOperationStartedHandler handler = new ExceptionReviewOperationStartedHandler(null) {
            @Override
            public void onMessage(final OperationMessage message) {
                received.add(message);
            }
        };
        Message broadcast = OperationMessage.createOperationAttachedBroadcast(null).toJMSMessage();

        handler.onMessage(broadcast);

        // Zero would mean the broadcast was dropped, and two that it was delivered twice.
        assertEquals(1, received.size());
    }
}
