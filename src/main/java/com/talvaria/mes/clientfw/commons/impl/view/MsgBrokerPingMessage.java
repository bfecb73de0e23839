/*
 * Result of a message-broker ping. Success means no error text has been set, and the URL is read
 * from messaging configuration on each call rather than stored.
 */
package com.talvaria.mes.clientfw.commons.impl.view;

import com.talvaria.mes.commons.messaging.ifc.IServerPingMessage;
import com.talvaria.mes.commons.messaging.ifc.MessageInfrastructureDefinition;

import org.apache.commons.lang3.StringUtils;

public class MsgBrokerPingMessage implements IServerPingMessage {

   private String error;

   @Override
   public String getServerURL() {
      return MessageInfrastructureDefinition.getMessageBrokerURL();
   }

   @Override
   public String getServerName() {
      return null;
   }

   @Override
   public String getServerHostName() {
      return null;
   }

   @Override
   public boolean isPingSuccessful() {
      // Any non-null text marks failure, even an empty one; setError(null) makes the ping
      // successful again.
      return error == null;
   }

   public void setError(String err) {
      this.error = err;
   }

   @Override
   public String getStringRepresentation() {
      return isPingSuccessful() ? StringUtils.EMPTY : error;
   }

}
