/*
 * Base class for request/reply exchanges with the DCS over JMS. A send checks the receiver name,
 * builds a DCSMessage through the channel, reads the broker URL, timeout and time-to-live from the
 * adapter configuration and hands all of it to a new JMSCommunicationHandler. When a reply is
 * awaited, the subclass hooks run in a fixed order: checkMessageResult, then convertDataReceived,
 * then buildResult. Helpers convert OtherInformations between XML and a plain map in both
 * directions, and check response parts. The map read from a reply is kept in one field that
 * convertOtherInformations sets and getDCSResponseInformations reads.
 */
package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.DCSCollectionUtil;
import com.talvaria.mes.dcs.ifc.DCSConfiguration;
import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.DCSStringConstants;
import com.talvaria.mes.dcs.ifc.OtherInformationType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;
import com.talvaria.mes.dcs.ifc.data.DCSDuration;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSDuration;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParameter;
import com.talvaria.mes.dcs.ifc.exception.DCSErrorReturnedException;
import com.talvaria.mes.dcs.ifc.exception.DCSErrorText;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.ifc.exception.DCSInvalidXmlDocumentException;
import com.talvaria.mes.dcs.impl.communication.DCSMessage;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.communication.JMSCommunicationHandler;
import com.talvaria.mes.dcs.impl.exception.DCSIllegalArgumentException;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;
import com.talvaria.mes.dcs.impl.ui.XMLLogger;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.GDuration;
import org.apache.xmlbeans.XmlObject;

/**
 * ClassToSend is the XML request type, ClassToReceive the XML reply type, and ResultType what
 * buildResult returns to callers of sendMessageAndReceiveReply.
 */
public abstract class AbstractDCSMessageHandler<ClassToSend extends XmlObject, ClassToReceive extends XmlObject, ResultType> {
   private static final Log LOGGER = LogFactory.getLog(AbstractDCSMessageHandler.class);
   public static final String SCHEME_VERSION_ID = "2.3";

   /**
    * Stays null until a subclass calls convertOtherInformations; each later call replaces the
    * whole map.
    */
   private Map<String, Object> dscResponseInformations;
   private final DCSMessageChannelType channel;

   public AbstractDCSMessageHandler(DCSMessageChannelType channel) {
      this.channel = channel;
   }


   /**
    * The channel given to the constructor decides which concrete DCSMessage is built for the
    * receiver and payload.
    */
   protected DCSMessage<ClassToSend, ClassToReceive> createMessage(final String receiverName, final ClassToSend object) {
      return this.channel.createMessage(receiverName, object);
   }

   /**
    * First hook after a reply arrives; it must throw if the reply reports a failure, because the
    * conversion and build steps assume a good reply.
    */
   protected abstract void checkMessageResult(final DCSMessage<ClassToSend, ClassToReceive> message) throws DCSException;

   /**
    * Runs only after checkMessageResult passed; it is expected to store converted data in subclass
    * state for buildResult.
    */
   protected abstract void convertDataReceived() throws DCSException;

   /**
    * Runs last and has no parameters, so it works only from state that convertDataReceived left
    * behind.
    */
   protected abstract ResultType buildResult();

   /**
    * Logs the request, sends it and blocks for the reply, logs the reply, then runs the three
    * hooks on it.
    */
   protected ResultType sendMessageAndReceiveReply(IDCSAdapterConfiguration configuration, final String receiverName, final ClassToSend object) throws DCSException {
      try {
         // log message to send to requestor XML Viewer
         XMLLogger.XML_LOGGER.requestorSendXml(object);
         DCSMessage<ClassToSend, ClassToReceive> message = this.checkAndSendMessage(configuration, receiverName, object, true);
         // log reply to message for requestor XML Viewer
         XMLLogger.XML_LOGGER.requesterReceivedRepliedXml(message.getObjectReceived());
         return this.checkAndCreateResult(message);
      } catch (DCSException e) {
         LOGGER.error("Exception on sendMessageAndReceiveReply: " + e.getLocalizedMessage() + DCSStringConstants.LINE_BREAK + " Detailed Error Message: " +
                      e.getDetailedErrorMessage());
         throw e;
      }
   }

   /**
    * The hooks run in a strict order, each depending on the previous one.
    */
   private ResultType checkAndCreateResult(final DCSMessage<ClassToSend, ClassToReceive> message) throws DCSException {
      try {
         LOGGER.debug("Checking result of reply message from DCS");
         this.checkMessageResult(message);
         LOGGER.debug("Converting result of reply message from DCS");
         this.convertDataReceived();
         return this.buildResult();
      } catch (RuntimeException e) {
         LOGGER.error("Error on processing replied message. ", e);
         throw new DCSInvalidXmlDocumentException(DCSServiceErrorTexts.INVALID_REPLY_ERROR_MSG, e.toString());
      }
   }

   /**
    * Fire-and-forget variant: waitForReply is false and none of the result hooks run.
    */
   protected void sendMessage(IDCSAdapterConfiguration configuration, final String receiverName, final ClassToSend object) throws DCSException {
      try {
         this.checkAndSendMessage(configuration, receiverName, object, false);
      } catch (DCSException e) {
         LOGGER.error("Exception on sendMessage: " + e.getLocalizedMessage() + DCSStringConstants.LINE_BREAK + " Detailed Error Message: " +
                      e.getDetailedErrorMessage());
         throw e;
      }
   }

   private DCSMessage<ClassToSend, ClassToReceive> checkAndSendMessage(IDCSAdapterConfiguration configuration, final String receiverName,
         final ClassToSend object, final boolean waitForReply) throws DCSException {
      // A blank receiver fails before any message is created or any connection is attempted.
      this.checkStringValue(receiverName, DCSServiceErrorTexts.INVALID_RECEIVER_NAME_ERROR_MSG);
      LOGGER.debug("Creating message of class: " + DCSServiceFactory.getClassParameter(this.getClass(), 0));
      // Only checkAndSendMessage calls createMessage here, so every outgoing message comes from
      // the channel.
      DCSMessage<ClassToSend, ClassToReceive> message = this.createMessage(receiverName, object);
      LOGGER.debug("Sending message to DCS");
      this.doSendMessage(configuration, message, waitForReply);
      return message;
   }

   private void doSendMessage(IDCSAdapterConfiguration configuration, final DCSMessage<ClassToSend, ClassToReceive> message, final boolean waitForReply)
         throws DCSException {
      // The configuration is validated here, after the message was built, so a null configuration
      // or blank broker URL is reported only at this step.
      String brokerURL = this.getBrokerURL(configuration);
      // A fresh handler is created per send, so no connection state is shared between calls.
      this.createJMSCommunicationHandler().sendMessage(brokerURL, configuration.getMessageTimeoutInSeconds(), configuration
            .getMessageTimeToLive(), message, waitForReply);
      // Communication failures are recorded on the message instead of thrown by the handler; this
      // turns them into a thrown exception for the caller.
      if (!message.wasCommunicationSuccessful()) {
         throw message.getCommunicationError();
      }
   }

   /**
    * Blank means null, empty or whitespace only, for example "  " is rejected.
    */
   protected void checkStringValue(final String value, final DCSErrorText errorText) {
      if (StringUtils.isBlank(value)) {
         throw new DCSIllegalArgumentException(errorText);
      }
   }

   protected void checkObjectValue(final Object value, final DCSErrorText errorText) {
      if (value == null) {
         throw new DCSIllegalArgumentException(errorText);
      }
   }

   protected void checkListValue(final List<?> value, final DCSErrorText errorText) {
      if (DCSCollectionUtil.isEmpty(value)) {
         throw new DCSIllegalArgumentException(errorText);
      }
   }

   /**
    * Same rule as checkListValue, but for a collection of get-parameters.
    */
   protected void checkCollectionValue(final Collection<IDCSGetParameter> value, final DCSErrorText errorText) {
      if (DCSCollectionUtil.isEmpty(value)) {
         throw new DCSIllegalArgumentException(errorText);
      }
   }

   /**
    * Protected, so a subclass can return a different handler instance.
    */
   protected JMSCommunicationHandler createJMSCommunicationHandler() {
      return new JMSCommunicationHandler();
   }

   /**
    * The configuration must be non-null and carry a non-blank broker URL.
    */
   private String getBrokerURL(IDCSAdapterConfiguration configuration) {
      this.checkObjectValue(configuration, DCSServiceErrorTexts.INVALID_DCS_ADAPTER_CONFIGURATION_ERROR_MSG);
      String messageBrokerURL = configuration.getMessageBrokerURL();
      this.checkStringValue(messageBrokerURL, DCSServiceErrorTexts.INVALID_BROKER_URL_ERROR_MSG);
      return messageBrokerURL;
   }

   protected void convertOtherInformations(OtherInformationsType otherInformationsType) {
      this.dscResponseInformations = this.toOtherInformations(otherInformationsType);
   }

   protected Map<String, Object> getDCSResponseInformations() {
      return this.dscResponseInformations;
   }

   /**
    * A null input gives an empty map, never null. If two entries share an ID, the later one
    * overwrites the earlier.
    */
   private Map<String, Object> toOtherInformations(OtherInformationsType otherInformationsType) {
      Map<String, Object> otherInformations = new HashMap<>();
      if (otherInformationsType != null) {
         for (OtherInformationType otherInfo : otherInformationsType.getOtherInformationList()) {
            Object value = this.getValue(otherInfo);
            otherInformations.put(otherInfo.getID(), value);
         }
      }
      return otherInformations;
   }

   /**
    * The first set value in the fixed order boolean, integer, numeric, datetime, string, duration
    * wins. If a value is both boolean and string, the boolean is returned. With none set the
    * result is null.
    */
   private Object getValue(OtherInformationType otherInfo) {
      if (otherInfo.isSetValueBoolean()) {
         return otherInfo.getValueBoolean();
      } else if (otherInfo.isSetValueInteger()) {
         return otherInfo.getValueInteger();
      } else if (otherInfo.isSetValueNumeric()) {
         return otherInfo.getValueNumeric();
      } else if (otherInfo.isSetValueDatetime()) {
         return otherInfo.getValueDatetime();
      } else if (otherInfo.isSetValueString()) {
         return otherInfo.getValueString();
      } else {
         // A duration is wrapped in DCSDuration instead of returned as the raw XML duration.
         return otherInfo.isSetValueDuration() ? new DCSDuration(otherInfo.getValueDuration()) : null;
      }
   }

   /**
    * The sender is always the configured "SystemName", read at each call.
    */
   protected void fillApplicationArea(final TransApplicationAreaType applicationArea, String receiverName) {
      applicationArea.setReceiver(receiverName);
      applicationArea.setSender(DCSConfiguration.INSTANCE.getStringValue("SystemName"));
   }

   /**
    * A null map gives null, which leaves the element absent; an empty map gives an empty list
    * element.
    */
   protected OtherInformationsType createOtherInformations(final Map<String, Object> otherInformations) {
      if (otherInformations == null) {
         return null;
      } else {
         OtherInformationsType otherInformationList = OtherInformationsType.Factory.newInstance();

         for (Map.Entry<String, Object> entry : otherInformations.entrySet()) {
            OtherInformationType otherInformation = otherInformationList.addNewOtherInformation();
            otherInformation.setID(entry.getKey());
            this.setValue(otherInformation, entry.getValue());
         }

         return otherInformationList;
      }
   }

   /**
    * Order matters because only the first matching type is used. A null value is written as a nil
    * string value.
    */
   private void setValue(OtherInformationType otherInformation, Object value) {
      if (value == null) {
         otherInformation.setNilValueString();
      } else if (value instanceof String) {
         otherInformation.setValueString((String) value);
      } else if (value instanceof Boolean) {
         otherInformation.setValueBoolean((Boolean) value);
      } else if (value instanceof BigInteger) {
         otherInformation.setValueInteger((BigInteger) value);
      } else if (value instanceof Integer) {
         // An Integer is widened to BigInteger, for example 42 becomes BigInteger 42. A Long or
         // Double is not matched here and falls through to the string branch, so Long 5 is sent as
         // the string "5".
         otherInformation.setValueInteger(BigInteger.valueOf(((Integer) value).longValue()));
      } else if (value instanceof BigDecimal) {
         otherInformation.setValueNumeric((BigDecimal) value);
      } else if (value instanceof Calendar) {
         otherInformation.setValueDatetime((Calendar) value);
      } else if (value instanceof GDuration) {
         otherInformation.setValueDuration((GDuration) value);
      } else if (value instanceof IDCSDuration) {
         // An IDCSDuration is unwrapped to its GDuration, which mirrors getValue wrapping
         // durations on the way in.
         otherInformation.setValueDuration(((IDCSDuration) value).getGDuration());
      } else {
         otherInformation.setValueString(value.toString());
      }

   }

   /**
    * A missing data area is treated as a malformed reply, not as an error the DCS returned.
    */
   protected void checkResponseDataArea(final XmlObject dataArea, DCSErrorText errMessage) throws DCSException {
      this.checkResponseObject(dataArea, errMessage, DCSServiceErrorTexts.MISSING_DATA_AREA_IN_RESPONSE_ERROR_MSG);
   }

   protected void checkResponseResult(final TransResponseCriteriaType result, DCSErrorText errorCode) throws DCSException {
      this.checkResponseObject(result, errorCode, DCSServiceErrorTexts.MISSING_RESPONSE_CRITERIA_IN_RESPONSE_ERROR_MSG);
      // The criteria object is null-checked first, so this call cannot hit a null result.
      TransActionCodeEnumerationType.Enum actionCode = result.getActionCode();
      this.checkResponseObject(actionCode, errorCode, DCSServiceErrorTexts.MISSING_ACTION_CODE_IN_RESPONSE_ERROR_MSG);
      // Any action code whose intValue is not 1 becomes DCSErrorReturnedException. The text of the
      // response criteria is passed along as the detail.
      if (actionCode.intValue() != 1) {
         throw new DCSErrorReturnedException(errorCode, result.getStringValue());
      }
   }

   /**
    * erroCode is the caller's operation-level error; errorText names which part of the response
    * was missing.
    */
   protected void checkResponseObject(final Object object, DCSErrorText erroCode, final DCSErrorText errorText) throws DCSException {
      if (object == null) {
         throw new DCSInvalidXmlDocumentException(erroCode, errorText);
      }
   }
}
