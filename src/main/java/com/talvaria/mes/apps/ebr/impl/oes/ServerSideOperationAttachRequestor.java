/*
 * Asks over messaging to attach a runtime operation to this OES and starts executing it when the
 * reply allows it. The constructor builds the request with the work center of the operation's unit
 * procedure. requestAttachOperation sends the request, waits in await for the reply, and on
 * success creates and runs an executor through receivedAttachedRtOperation. A negative reply, a
 * missing reply and a send failure each go to ServerSideErrorHandler together with the operation.
 */
package com.talvaria.mes.apps.ebr.impl.oes;

import com.talvaria.mes.apps.ebr.ifc.oes.OESHelper;
import com.talvaria.mes.apps.ebr.ifc.oes.ServerSideErrorHandler;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageAwaiter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServerSideOperationAttachRequestor extends PharmaSuiteMessageAwaiter<OperationMessage> {

  private static final Log LOGGER = LogFactory.getLog(ServerSideOperationAttachRequestor.class);

  private final OperationExecutionServerActivity operationExecutionServer;

  ServerSideOperationAttachRequestor(final IMESRtOperation rtOperation,
      final OperationExecutionServerActivity operationExecutionServerActivity) {
    super(OperationMessage.createOperationAttachRequest(rtOperation, OESHelper.getWorkCenterOfRtUnitProcedure(rtOperation)));

    operationExecutionServer = operationExecutionServerActivity;
  }

  void requestAttachOperation() {
    OperationMessage attachRequest = getPharmaSuiteMessage();
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Attaching " + S88ContextLogger.getRtOperationInfos(attachRequest.getRuntimeOperation()));
    }
    try {
      // Passes this awaiter as the reply listener. await then tells a received reply apart from no
      // reply in time.
      MessagingActivity.getInstance().sendAndListen4Reply(attachRequest, this);

      if (await()) {
        OperationMessage reply = getReceivedMessage();

        if (reply.isReplySuccessful()) {
          if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Succesfully attached " + S88ContextLogger.getRtOperationInfos(attachRequest.getRuntimeOperation()));
          }
          // An executor is created only here, and receivedAttachedRtOperation still skips
          // duplicates, completed operations and operations whose order step disallows processing.
          operationExecutionServer.receivedAttachedRtOperation(attachRequest.getRuntimeOperation());
        } else {
          ServerSideErrorHandler.handleServerSideErrors("Could not attach operation because: " + attachRequest.getReplyErrorMessage(), null, attachRequest.getRuntimeOperation());
        }
      } else {
        // Reached when await reports no reply; the request itself was sent.
        ServerSideErrorHandler.handleServerSideErrors("No EBR server reply in time, although attach request was succesfully send.", null, attachRequest.getRuntimeOperation());
      }
    } catch (JMSException e) {
      // The JMSException is not passed on; the error handler gets a null cause.
      ServerSideErrorHandler.handleServerSideErrors("JMS send issue of attach request.", null, attachRequest.getRuntimeOperation());
    }
  }
}
