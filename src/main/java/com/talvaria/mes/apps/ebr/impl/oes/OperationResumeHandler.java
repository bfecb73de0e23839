/*
 * Listens for resume-on-OES requests and hands each runtime operation to
 * OperationExecutionServerActivity.resumeOperation, which delegates to
 * OEServerResumeOperations.resumeOperationManually. The returned string goes back to the requester
 * as the reply's error message on the same message object.
 */
package com.talvaria.mes.apps.ebr.impl.oes;

import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handles requests to resume an operation on the OES.
 */
class OperationResumeHandler extends PharmaSuiteMessageListener<OperationMessage> {

  private static final Log LOGGER = LogFactory.getLog(OperationResumeHandler.class);
  private final OperationExecutionServerActivity operationExecutionServer;

  /**
   * @param operationExecutionServerActivity the OperationExecutionServerActivity that resumes the operations
   */
  public OperationResumeHandler(final OperationExecutionServerActivity operationExecutionServerActivity) {
    // A null operation is passed here; the operation to resume comes with each received message.
    super(OperationMessage.createOperationResumeOnOESRequest(null));
    operationExecutionServer = operationExecutionServerActivity;
  }

  /**
   * @see PharmaSuiteMessageListener#onMessage(PharmaSuiteMessage)
   */
  @Override
  public void onMessage(final OperationMessage operationResumeMessage) {
    IMESRtOperation rtOperation = operationResumeMessage.getRuntimeOperation();
    String result = operationExecutionServer.resumeOperation(rtOperation);
    try{
      operationResumeMessage.setReplyErrorMessage(result);
      sendReply(operationResumeMessage);
    } catch (JMSException e) {
      // The resume has already been attempted; a failed reply is only logged, without the
      // exception, and the requester gets no answer.
      LOGGER.error("reply message could not be sent.");
    }
  }

}
