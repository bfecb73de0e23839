/*
 * Checks the message broker by publishing a throwaway broadcast and reporting whether the send
 * went through. ping returns a new MsgBrokerPingMessage on every call. Only a JMSException from
 * sending turns it into a failure, carrying a user-facing text followed by the exception's
 * message.
 */
package com.talvaria.mes.clientfw.commons.impl.view;

import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.IServerPingMessage;
import com.talvaria.mes.commons.messaging.ifc.IServerPingRequestor;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;

import javax.jms.JMSException;

public class MsgBrokerPingRequestor implements IServerPingRequestor {

   @Override
   public IServerPingMessage ping() {
      MsgBrokerPingMessage result = new MsgBrokerPingMessage();
      try {
         // A send that returns without a JMSException counts as reachable; no reply is awaited.
         BasePharmaSuiteMessage message = new BasePharmaSuiteMessage(new MsgBrokerReachableTestPingBroadcast());
         MessagingActivity.getInstance().send(message);
      } catch (JMSException e) {
         String error = "A communication issue with the ActiveMQ message broker has occurred. " + StringConstants.LINE_BREAK +
               "Please contact your system administrator or try again later. " + StringConstants.LINE_BREAK + e.getLocalizedMessage();
         result.setError(error);
      }
      return result;
   }

   /**
    * Broadcast used to check if the message broker is reachable.
    *
    */
   private static class MsgBrokerReachableTestPingBroadcast implements IMessageType {

      @Override
      public String getMessageType() {
         // Type and channel share one name, so the broadcast goes to a dedicated topic of its own.
         return "MsgBrokerReachableTestPingBroadcast";
      }

      @Override
      public MessageChannelType getMessageChannelType() {
         return MessageChannelType.TOPIC4BROADCAST;
      }

      @Override
      public String getMessageChannel() {
         return "MsgBrokerReachableTestPingBroadcast";
      }
   }

}
