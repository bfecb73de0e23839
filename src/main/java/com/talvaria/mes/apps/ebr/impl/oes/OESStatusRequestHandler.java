/*
 * Answers OES status requests. It fills the incoming request with the keys of the operations
 * currently running on the server activity and the database time, then sends that same message
 * back as the reply. A failure to send is logged and not rethrown.
 */
package com.talvaria.mes.apps.ebr.impl.oes;

import com.talvaria.mes.apps.ebr.ifc.activities.DatabaseHelper;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.OESStatusMessage;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OESStatusRequestHandler extends PharmaSuiteMessageListener
{
  private static final Log LOGGER = LogFactory.getLog(OESStatusRequestHandler.class);

  private final OperationExecutionServerActivity oesServerActivity;

  public OESStatusRequestHandler(OperationExecutionServerActivity theOESServerActivity)
  {
    super(OESStatusMessage.createOESStatusRequest(null));
    oesServerActivity = theOESServerActivity;
  }

  @Override
  public void onMessage(IPharmaSuiteMessage message)
  {
    // The request object itself becomes the reply, so its fields are overwritten in place.
    OESStatusMessage statusMessage = (OESStatusMessage) message;

    statusMessage.setRunningRtOperationsKeys(oesServerActivity.getRunningOperationKeys());
    statusMessage.setDatabaseTime(DatabaseHelper.getTimeFromDatabase());

    try
    {
      sendReply(statusMessage);
    }
    catch (JMSException e)
    {
      // After a JMS failure only this log entry remains, and the requester gets no reply.
      LOGGER.error("Problem sending the reply to the OES status request", e);
    }
  }
}
