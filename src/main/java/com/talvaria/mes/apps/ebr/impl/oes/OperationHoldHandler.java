/*
 * Listens for hold-on-OES requests and passes the runtime operation from each one to
 * OperationExecutionServerActivity.holdOperation. It then replies on the same message. The hold
 * result becomes the reply's error message, which is null when the hold succeeded.
 */
package com.talvaria.mes.apps.ebr.impl.oes;

import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class OperationHoldHandler extends PharmaSuiteMessageListener<OperationMessage> {
  private final OperationExecutionServerActivity operationExecutionServer;
  private static final Log LOGGER = LogFactory.getLog(OperationHoldHandler.class);

  /**
   * Constructs a handler for requests to hold an operation on the OES.
   *
   * @param operationExecutionServerActivity the OperationExecutionServerActivity to be called with received
   * operations
   */
  public OperationHoldHandler(final OperationExecutionServerActivity operationExecutionServerActivity) {
    // A null operation is passed here; the operation to hold comes with each received message.
    super(OperationMessage.createOperationHoldOnOESRequest(null));

    operationExecutionServer = operationExecutionServerActivity;
  }

  /**
   * @see PharmaSuiteMessageListener#onMessage(PharmaSuiteMessage)
   */
  @Override
  public void onMessage(final OperationMessage operationHoldMessage) {
    IMESRtOperation rtOperation = operationHoldMessage.getRuntimeOperation();
    String result = operationExecutionServer.holdOperation(rtOperation);
    try{
      operationHoldMessage.setReplyErrorMessage(result);
      sendReply(operationHoldMessage);
    } catch (JMSException e) {
      // The hold has already been attempted; a failed reply is only logged, without the exception,
      // and the requester gets no answer.
      LOGGER.error("reply message could not be sent.");
    }
  }
}
