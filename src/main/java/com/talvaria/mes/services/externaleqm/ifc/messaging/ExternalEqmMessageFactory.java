/*
 * Binds each external eqm request type to the queue it travels on and builds the
 * ExternalEqmMessage objects for both directions. Every constant supplies four builders: two
 * templates carrying no XML, a request builder that casts the bean to one request interface and
 * converts it to a MESA B2MML document, and a reply builder that does the same for one response
 * interface while adding the response's error text. The constant itself is passed in as the
 * message type. So ExternalEqmMessage compares it when deciding whether invalid XML is fatal, and
 * writes its name into the MessageTypePropertyKey header. The channel enum supplies the queue name
 * and queue type.
 */
package com.talvaria.mes.services.externaleqm.ifc.messaging;

import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmAcknowledgeBindResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmAcknowledgeGraphTriggerTransitionResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmAcknowledgeReleaseResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmChangePropertyValueBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmGetGraphStatusBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmGetPropertyValueBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessBindBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessGraphTriggerTransitionBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessReleaseBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmRespondChangePropertyValueResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmShowGraphStatusResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmShowPropertyValueResponse;

import org.mesa.xml.b2MMLV0600.AcknowledgeEquipmentBindDocument;
import org.mesa.xml.b2MMLV0600.AcknowledgeEquipmentReleaseDocument;
import org.mesa.xml.b2MMLV0600.AcknowledgeEquipmentTriggerGraphTransitionDocument;
import org.mesa.xml.b2MMLV0600.ChangeEquipmentPropertyValueDocument;
import org.mesa.xml.b2MMLV0600.GetEquipmentGraphStatusDocument;
import org.mesa.xml.b2MMLV0600.GetEquipmentPropertyValueDocument;
import org.mesa.xml.b2MMLV0600.ProcessEquipmentBindDocument;
import org.mesa.xml.b2MMLV0600.ProcessEquipmentReleaseDocument;
import org.mesa.xml.b2MMLV0600.ProcessEquipmentTriggerGraphTransitionDocument;
import org.mesa.xml.b2MMLV0600.RespondEquipmentChangePropertyValueDocument;
import org.mesa.xml.b2MMLV0600.ShowEquipmentGraphStatusDocument;
import org.mesa.xml.b2MMLV0600.ShowEquipmentPropertyValueDocument;

/**
 * Enumeration of the possible request types for an {@link IExternalEqmBean}. The enumeration knows how to create the
 * corresponding {@link ExternalEqmMessage} which in turn is then sent as a JMS message.
 * <p>
 */
public enum ExternalEqmMessageFactory implements IExternalEqmMessageFactory {

  /** The request to trigger a graph transition */
  TRIGGER_GRAPH_TRANSITION_REQUEST(ExternalEqmMessageChannel.PROCESS_TRIGGER_GRAPH_TRANSITION_REQUEST) {
    /** {@inheritDoc} */
    @Override
    public ExternalEqmMessage createTemplateMessage() {
      // Passing null for both the JMS message and the XML object yields a message that carries
      // only its type. Because the XML is null, the constructor skips validation entirely. Calling
      // fromJMSMessage on this template later builds a new message of the same type from received
      // text.
      @SuppressWarnings({ "rawtypes", "unchecked" })
      ExternalEqmMessage result = new ExternalEqmMessage<>(this, null, null);
      return result;
    } // END createTemplateMessage

    /** {@inheritDoc} */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public ExternalEqmMessage createMessage(IExternalEqmBean bean) {
      // The cast ties this constant to exactly one bean interface. A bean for any other request
      // type fails here with ClassCastException before any XML is built.
      IExternalEqmProcessGraphTriggerTransitionBean castedBean = (IExternalEqmProcessGraphTriggerTransitionBean) (bean);
      // The bean converts itself, passing itself as the argument, into the trigger-transition
      // document that becomes the message body.
      ProcessEquipmentTriggerGraphTransitionDocument doc = castedBean.convertToXML(castedBean);
      // The three-argument constructor leaves both the JMS message and the reply error null, so
      // validation runs. For this constant only, an invalid document is still accepted, because
      // the ExternalEqmMessage constructor exempts TRIGGER_GRAPH_TRANSITION_REQUEST.
      return new ExternalEqmMessage(this, null, doc);
    } // END createMessage

    /** {@inheritDoc} */
    @Override
    public ExternalEqmMessage createTemplateReplyMessage() {
      // Same null-content shape as createTemplateMessage. ExternalEqmMessageSenderAndReplyAwaiter
      // hands this template to its superclass, where it stands for the reply it waits on.
      @SuppressWarnings({ "rawtypes", "unchecked" })
      ExternalEqmMessage result = new ExternalEqmMessage<>(this, null, null);
      return result;
    } // END createTemplateReplyMessage

    /** {@inheritDoc} */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public ExternalEqmMessage createReplyMessage(IExternalEqmResponse bean) {
      // Replies for this type must be acknowledge responses; a show or respond response passed
      // here fails the cast.
      IExternalEqmAcknowledgeGraphTriggerTransitionResponse castedBean = (IExternalEqmAcknowledgeGraphTriggerTransitionResponse) bean;
      AcknowledgeEquipmentTriggerGraphTransitionDocument doc = castedBean.convertToXML(castedBean);
      // The reply keeps this constant as its type, so its MessageTypePropertyKey header matches
      // the request's. A non-null error from the bean goes into the ReplyErrorMessage header and
      // also suspends the validity check. An error reply with an incomplete document is therefore
      // still built.
      return new ExternalEqmMessage(this, bean.getReplyErrorMessage(), null, doc);
    } // END createReplyMessage
  },

  /** The request to get the status of a library execution */
  GET_GRAPH_STATUS_REQUEST(ExternalEqmMessageChannel.GET_GRAPH_STATUS_REQUEST) {
    /** {@inheritDoc} */
    @Override
    public ExternalEqmMessage createTemplateMessage() {
      @SuppressWarnings({ "rawtypes", "unchecked" })
      ExternalEqmMessage result = new ExternalEqmMessage<>(this, null, null);
      return result;
    } // END createTemplateMessage

    /** {@inheritDoc} */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public ExternalEqmMessage createMessage(IExternalEqmBean bean) {
      // A bean that is not a graph status request fails this cast with ClassCastException.
      IExternalEqmGetGraphStatusBean castedBean = (IExternalEqmGetGraphStatusBean) (bean);
      GetEquipmentGraphStatusDocument doc = castedBean.convertToXML(castedBean);
      // Unlike the trigger constant, an invalid graph status document here makes the
      // ExternalEqmMessage constructor throw MESRuntimeException carrying the validation error
      // list.
      return new ExternalEqmMessage(this, null, doc);
    } // END createMessage

    /** {@inheritDoc} */
    @Override
    public ExternalEqmMessage createTemplateReplyMessage() {
      @SuppressWarnings({ "rawtypes", "unchecked" })
      ExternalEqmMessage result = new ExternalEqmMessage<>(this, null, null);
      return result;
    } // END createTemplateReplyMessage

    /** {@inheritDoc} */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public ExternalEqmMessage createReplyMessage(IExternalEqmResponse bean) {
      // Graph status requests are answered with a show document built from the response bean.
      IExternalEqmShowGraphStatusResponse castedBean = (IExternalEqmShowGraphStatusResponse) bean;
      ShowEquipmentGraphStatusDocument doc = castedBean.convertToXML(castedBean);
      // When getReplyErrorMessage returns null, an invalid show document throws just as a request
      // would. With an error text present, the document is accepted as it is.
      return new ExternalEqmMessage(this, bean.getReplyErrorMessage(), null, doc);
    } // END createReplyMessage
  },

  /** The request to get the value of an equipment's destination */
  GET_PROPERTY_VALUE_REQUEST(ExternalEqmMessageChannel.GET_PROPERTY_VALUE_REQUEST) {
    /** {@inheritDoc} */
    @Override
    public ExternalEqmMessage createTemplateMessage() {
      @SuppressWarnings({ "rawtypes", "unchecked" })
      ExternalEqmMessage result = new ExternalEqmMessage<>(this, null, null);
      return result;
    } // END createTemplateMessage

    /** {@inheritDoc} */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public ExternalEqmMessage createMessage(IExternalEqmBean bean) {
      // Property value reads pair a get document in the request with a show document in the reply.
      IExternalEqmGetPropertyValueBean castedBean = (IExternalEqmGetPropertyValueBean) (bean);
      GetEquipmentPropertyValueDocument doc = castedBean.convertToXML(castedBean);
      // With no reply error, an invalid get document throws MESRuntimeException during
      // construction.
      return new ExternalEqmMessage(this, null, doc);
    } // END createMessage

    /** {@inheritDoc} */
    @Override
    public ExternalEqmMessage createTemplateReplyMessage() {
      @SuppressWarnings({ "rawtypes", "unchecked" })
      ExternalEqmMessage result = new ExternalEqmMessage<>(this, null, null);
      return result;
    } // END createTemplateReplyMessage

    /** {@inheritDoc} */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public ExternalEqmMessage createReplyMessage(IExternalEqmResponse bean) {
      // The reply is cast to the show-property response interface; an acknowledge or respond
      // response fails here.
      IExternalEqmShowPropertyValueResponse castedBean = (IExternalEqmShowPropertyValueResponse) bean;
      ShowEquipmentPropertyValueDocument doc = castedBean.convertToXML(castedBean);
      return new ExternalEqmMessage(this, bean.getReplyErrorMessage(), null, doc);
    } // END createReplyMessage
  },

  /** The request to change the value of an equipment's destination */
  CHANGE_PROPERTY_VALUE_REQUEST(ExternalEqmMessageChannel.CHANGE_PROPERTY_VALUE_REQUEST) {
    /** {@inheritDoc} */
    @Override
    public ExternalEqmMessage createTemplateMessage() {
      @SuppressWarnings({ "rawtypes", "unchecked" })
      ExternalEqmMessage result = new ExternalEqmMessage<>(this, null, null);
      return result;
    } // END createTemplateMessage

    /** {@inheritDoc} */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public ExternalEqmMessage createMessage(IExternalEqmBean bean) {
      // Property value changes pair a change document in the request with a respond document in
      // the reply.
      IExternalEqmChangePropertyValueBean castedBean = (IExternalEqmChangePropertyValueBean) (bean);
      ChangeEquipmentPropertyValueDocument doc = castedBean.convertToXML(castedBean);
      // Validation applies as for the other non-trigger requests: an invalid document throws
      // MESRuntimeException.
      return new ExternalEqmMessage(this, null, doc);
    } // END createMessage

    /** {@inheritDoc} */
    @Override
    public ExternalEqmMessage createTemplateReplyMessage() {
      @SuppressWarnings({ "rawtypes", "unchecked" })
      ExternalEqmMessage result = new ExternalEqmMessage<>(this, null, null);
      return result;
    } // END createTemplateReplyMessage

    /** {@inheritDoc} */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public ExternalEqmMessage createReplyMessage(IExternalEqmResponse bean) {
      // The reply side of a change uses the respond response interface, not an acknowledge one.
      IExternalEqmRespondChangePropertyValueResponse castedBean = (IExternalEqmRespondChangePropertyValueResponse) bean;
      RespondEquipmentChangePropertyValueDocument doc = castedBean.convertToXML(castedBean);
      return new ExternalEqmMessage(this, bean.getReplyErrorMessage(), null, doc);
    } // END createReplyMessage
  },

  /** The request to bind some equipment destinations for an external system */
  PROCESS_BIND_EQUIPMENT_REQUEST(ExternalEqmMessageChannel.PROCESS_BIND_EQUIPMENT_REQUEST) {
    /** {@inheritDoc} */
    @Override
    public ExternalEqmMessage createTemplateMessage() {
      @SuppressWarnings({ "rawtypes", "unchecked" })
      ExternalEqmMessage result = new ExternalEqmMessage<>(this, null, null);
      return result;
    } // END createTemplateMessage

    /** {@inheritDoc} */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public ExternalEqmMessage createMessage(IExternalEqmBean bean) {
      // Binding pairs a process-bind document in the request with an acknowledge-bind document in
      // the reply.
      IExternalEqmProcessBindBean castedBean = (IExternalEqmProcessBindBean) (bean);
      ProcessEquipmentBindDocument doc = castedBean.convertToXML(castedBean);
      // An invalid bind document throws MESRuntimeException in the constructor, because only the
      // trigger type is exempt.
      return new ExternalEqmMessage(this, null, doc);
    } // END createMessage

    /** {@inheritDoc} */
    @Override
    public ExternalEqmMessage createTemplateReplyMessage() {
      @SuppressWarnings({ "rawtypes", "unchecked" })
      ExternalEqmMessage result = new ExternalEqmMessage<>(this, null, null);
      return result;
    } // END createTemplateReplyMessage

    /** {@inheritDoc} */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public ExternalEqmMessage createReplyMessage(IExternalEqmResponse bean) {
      // Only a bind acknowledge response passes this cast; a release acknowledge fails even though
      // both are acknowledgements.
      IExternalEqmAcknowledgeBindResponse castedBean = (IExternalEqmAcknowledgeBindResponse) bean;
      AcknowledgeEquipmentBindDocument doc = castedBean.convertToXML(castedBean);
      // The reply error text decides two things: it goes into the ReplyErrorMessage header, and
      // when non-null it lets an invalid document through.
      return new ExternalEqmMessage(this, bean.getReplyErrorMessage(), null, doc);
    } // END createReplyMessage
  },

  /** The request to release some equipment destinations for an external system */
  PROCESS_RELEASE_EQUIPMENT_REQUEST(ExternalEqmMessageChannel.PROCESS_RELEASE_EQUIPMENT_REQUEST) {
    /** {@inheritDoc} */
    @Override
    public ExternalEqmMessage createTemplateMessage() {
      @SuppressWarnings({ "rawtypes", "unchecked" })
      ExternalEqmMessage result = new ExternalEqmMessage<>(this, null, null);
      return result;
    } // END createTemplateMessage

    /** {@inheritDoc} */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public ExternalEqmMessage createMessage(IExternalEqmBean bean) {
      // Release mirrors bind: a process-release document in the request and an acknowledge-release
      // document in the reply.
      IExternalEqmProcessReleaseBean castedBean = (IExternalEqmProcessReleaseBean) (bean);
      ProcessEquipmentReleaseDocument doc = castedBean.convertToXML(castedBean);
      // An invalid release document throws MESRuntimeException in the constructor.
      return new ExternalEqmMessage(this, null, doc);
    } // END createMessage

    /** {@inheritDoc} */
    @Override
    public ExternalEqmMessage createTemplateReplyMessage() {
      @SuppressWarnings({ "rawtypes", "unchecked" })
      ExternalEqmMessage result = new ExternalEqmMessage<>(this, null, null);
      return result;
    } // END createTemplateReplyMessage

    /** {@inheritDoc} */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public ExternalEqmMessage createReplyMessage(IExternalEqmResponse bean) {
      // Only a release acknowledge response passes this cast; a bind acknowledge response fails
      // with ClassCastException.
      IExternalEqmAcknowledgeReleaseResponse castedBean = (IExternalEqmAcknowledgeReleaseResponse) bean;
      AcknowledgeEquipmentReleaseDocument doc = castedBean.convertToXML(castedBean);
      // The error text is carried into the ReplyErrorMessage header, so the awaiter can report
      // success or failure without parsing the body.
      return new ExternalEqmMessage(this, bean.getReplyErrorMessage(), null, doc);
    } // END createReplyMessage
  };

  /** The JMS channel to send the message to */
  private ExternalEqmMessageChannel messageChannel;

  // #################################
  // Constructors
  // #################################

  /**
   * Standard private constructor
   * 
   * @param messageChannel
   *          the JMS channel to send the message to
   */
  private ExternalEqmMessageFactory(final ExternalEqmMessageChannel messageChannel) {
    // Assigned only here, once per constant. Every later channel lookup reads this value.
    this.messageChannel = messageChannel;
  } // END constructor ExternalEqmMessageFactory

  // #################################
  // IMessageType
  // #################################

  /**
   * Gets the name of the JMS channel to send the message to.
   * 
   * @return the name of the message channel
   */
  public String getMessageChannel() {
    // Returns the channel constant's name, which is not always the message type.
    // TRIGGER_GRAPH_TRANSITION_REQUEST is sent on PROCESS_TRIGGER_GRAPH_TRANSITION_REQUEST, while
    // each of the other five shares its name with its channel.
    return messageChannel.name();
  } // END getMessageChannel

  /** {@inheritDoc} */
  @Override
  public String getMessageType() {
    // The type string is this constant's own name, for example "GET_GRAPH_STATUS_REQUEST".
    // ExternalEqmMessage.toJMSMessage writes it to the MessageTypePropertyKey header.
    return name();
  } // END getMessageType

  /**
   * Gets the type of the JMS channel to send the message to.
   * 
   * @return the type of the message channel
   */
  public MessageChannelType getMessageChannelType() {
    // Every channel in ExternalEqmMessageChannel is declared with QUEUE4POINT2POINT, so each
    // constant currently reports a point-to-point queue.
    return messageChannel.getChannelType();
  } // END getMessageChannelType

  // #################################
  // IExternalEqmMessageFactory
  // #################################

  /** {@inheritDoc} */
  @Override
  public ExternalEqmMessageChannel getExternalEqmMessageChannel() {
    // Returns the channel enum value itself, whereas getMessageChannel returns only its name.
    return messageChannel;
  } // END getExternalEqmMessageChannel

  /** {@inheritDoc} */
  @Override
  public abstract ExternalEqmMessage createTemplateMessage();

  /** {@inheritDoc} */
  @Override
  public abstract ExternalEqmMessage createMessage(IExternalEqmBean bean);

  /** {@inheritDoc} */
  @Override
  public abstract ExternalEqmMessage createTemplateReplyMessage();

  /** {@inheritDoc} */
  @Override
  public abstract ExternalEqmMessage createReplyMessage(IExternalEqmResponse bean);

} // END ENUM ExternalEqmMessageFactory
