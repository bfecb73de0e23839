/*
 * Asks the TOM side to create an ETO instance for each given template and reports when any of them
 * succeeded. requestETOInstances builds one create-request message per template and hands it to a
 * new requestor. Each requestor sends its message with itself as the reply listener, then waits
 * with await() and reads the reply from getReceivedMessage(). The requestor's results are OR-ed
 * together, and only a successful reply counts as created.
 */
package com.talvaria.mes.services.eto.ifc.messaging.request;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageAwaiter;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessageFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

import java.util.Collection;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ETOInstanceCreateRequestor extends PharmaSuiteMessageAwaiter<ETOTemplateMessage>
{
   private static final Log    LOGGER          = LogFactory.getLog( ETOInstanceCreateRequestor.class );

   private final ETOTemplateMessage templateMessage;

   public ETOInstanceCreateRequestor(final ETOTemplateMessage message)
   {
      super(message);
      templateMessage = message;
   }

   /**
    * Returns the current server time if at least one template got a successful reply, otherwise
    * null, which is also the result for an empty collection.
    */
   public static Time requestETOInstances(Collection<IMESOperationRtTemplate> templates)
   {
      LOGGER.trace("requestETOInstances()");
      Time time = null;
      boolean created = false;
      for (IMESOperationRtTemplate template : templates)
      {
         ETOTemplateMessage message = ETOTemplateMessageFactory.ETO_INSTANCE_CREATE_REQUEST.createMessage(template);
         // The call on the right of |= always runs, even after an earlier success, so every
         // template is requested.
         created |= new ETOInstanceCreateRequestor( message).createETOInstance();
      }
      if (created)
      {
         time = PCContext.getCurrentServerTime();
      }
      return time;
   }

   private boolean createETOInstance()
   {
      try
      {
         // Passes this requestor as the reply listener, which is what later lets await() and
         // getReceivedMessage() see the reply.
         MessagingActivity.getInstance().sendAndListen4Reply( templateMessage, this );
         if (await())
         {
            ETOTemplateMessage receivedMessage = getReceivedMessage();
            if (receivedMessage.isReplySuccessful())
            {
               LOGGER.info("createETOInstance() Success reply from TOM:");
               return true;
            }
            else
            {
               LOGGER.error("createETOInstance() Error reply from TOM:" + receivedMessage.getReplyErrorMessage());
            }
         }
         else
         {
            LOGGER.error("createETOInstance() No reply from TOM, although request was succesfully send.");
         }
      }
      catch (JMSException e)
      {
         LOGGER.error( "creating ETO instance failed", e );
      }
      // Reached on an error reply, on no reply and on a JMSException, so the caller counts each of
      // them as not created.
      return false;
   }

}
