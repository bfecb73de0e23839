package com.talvaria.mes.services.eto.ifc.messaging;

import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

import java.util.List;

/**
 * Each constant is a message type. Its name is the type string, and its channel decides whether it
 * goes to a request queue or a broadcast topic.
 */
public enum ETOTemplateMessageFactory implements IETOMessageFactory<ETOTemplateMessage>
{
  /**
   * The POWA instances send a request and get valid templates (by parent work center and name) in return which they then schedule if matching the criteria.
   */
  ETO_TEMPLATE_AVAILABLE_REQUEST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_TEMPLATE_REQUEST),
  /**
   * The MES system broadcasts upcoming or current event triggered operation templates.
   */
  ETO_TEMPLATE_AVAILABLE_BROADCAST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_TEMPLATE_BROADCAST),
  /**
   * The POWA instances send a request to indicate that a template has processed successfully and that it can be ended.
   */
  ETO_TEMPLATE_END_REQUEST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_TEMPLATE_REQUEST),
  /**
   * The MES system informs all POWA instances that a specific template has been ended (and can be removed from the available list).
   */
  ETO_TEMPLATE_ENDED_BROADCAST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_TEMPLATE_BROADCAST),

  /**
   * Request for the available and upcoming operation RT templates of the current work center.
   */
  ETO_AVAILABLE_TEMPLATES_REQUEST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_TEMPLATE_REQUEST)
  {
    // This is the only constant that overrides createMessage(); all others throw.
    @Override
    public ETOTemplateMessage createMessage()
    {
      ETOTemplateMessageBuilder builder = new ETOTemplateMessageBuilder(this);
      // Unlike isRelevantForWorkCenter, this does not guard against a missing current work center.
      // A null there throws NullPointerException.
      builder.parentWorkCenterName(PCContext.getFunctions().getCurrentWorkCenter().getName());
      return new ETOTemplateMessage(builder);
    }
  },
  /**
   * The POWA instances listens on the queue and requests the creation of a scheduled instance if it matches a pre-defined criteria.
   */
  ETO_INSTANCE_CREATE_REQUEST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_INSTANCE_REQUEST),
  /**
   * The POWA instance is notified of an upcoming planned event triggered operation instance. It displays it in the POWA UI to indicate that the instance is upcoming.
   */
  @Deprecated ETO_INSTANCE_PRECEDING_NOTIFICATION_BROADCAST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_INSTANCE_BROADCAST),
  /**
   * The POWA instance receives this message to inform the POWA Scheduler Service of the next trigger time.
   */
  ETO_TEMPLATE_NEXT_TRIGGER_TIME_BROADCAST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_TEMPLATE_BROADCAST),
  /**
   * This message is used to trigger the MES system to send a broadcast message about upcoming ETO templates.
   */
  ETO_TEMPLATE_GET_NEXT_TRIGGER_TIME_BROADCAST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_TEMPLATE_BROADCAST);

  private final ETOMessageChannel messageChannel;

  private ETOTemplateMessageFactory(final ETOMessageChannel etoMessageChannel)
  {
    messageChannel = etoMessageChannel;
  }

  public String getMessageChannel()
  {
    return messageChannel.name();
  }

  @Override
  public String getMessageType()
  {
    // The constant name is the type string, and valueOf(IPharmaSuiteMessage) relies on it to map a
    // received message back to its constant.
    return this.name();
  }

  @Override
  public MessageChannelType getMessageChannelType()
  {
    return messageChannel.getChannelType();
  }

  /**
   * The message carries only the type, with no keys, work center or trigger time. Calling
   * fromJMSMessage on it returns a new populated message.
   */
  public ETOTemplateMessage createTemplateForListener()
  {
    ETOTemplateMessageBuilder builder = new ETOTemplateMessageBuilder(this);
    return new ETOTemplateMessage(builder);
  }

  public ETOTemplateMessage createMessage(final IMESOperationRtTemplate template)
  {
    final WorkCenter workCenter = template.getWorkCenter();
    final Long key = template.getKey();
    // A template without a work center gives a null name, which toJMSMessage then leaves out.
    final String workCenterName = (workCenter != null) ? workCenter.getName() : null;
    
    return new ETOTemplateMessageBuilder(this).operationRtTemplateKey(key).parentWorkCenterName(workCenterName).build();
  }

  /**
   * @deprecated use {@link #createMessage(IMESOperationRtTemplate)} instead
   */
  @Deprecated
  public ETOTemplateMessage createMessageWithPreNotification(final IMESOperationRtTemplate template, final MESDuration preNotificationDuration)
  {
    // duration is ignored
    return createMessage(template);
  }

  public ETOTemplateMessage createMessageWithTriggerTime(final List<IMESOperationRtTemplate> templates, final Time nextTriggerTime)
  {
    // The list must not be empty, or get(0) throws. The first template's work center names the
    // whole message and must not be null.
    WorkCenter workCenter = templates.get(0).getWorkCenter();
    return new ETOTemplateMessageBuilder(this).operationRtTemplates(templates).parentWorkCenterName(workCenter.getName()).nextTriggerTime(nextTriggerTime).build();
  }

  public ETOTemplateMessage createMessage()
  {
    // This is the default for every constant except ETO_AVAILABLE_TEMPLATES_REQUEST.
    throw new UnsupportedOperationException("Message is only supported for ETO_AVAILABLE_TEMPLATES_REQUEST");
  }

  @Override
  public ETOTemplateMessage createBroadcastFromRequest(final ETOTemplateMessage successfulETORequest)
  {
    // Request-channel constants throw IllegalArgumentException here, before anything is built.
    IETOMessageFactory.HELPER.INSTANCE.assertBroadcastMessageType(this);
    // Only the error message, single key and work center name are carried over. The trigger time,
    // removal flag and reply map are dropped.
    ETOTemplateMessageBuilder builder = new ETOTemplateMessageBuilder(this).localizedReplyErrorMessage(successfulETORequest.getReplyErrorMessage())
                                                                      .operationRtTemplateKey(successfulETORequest.getOperationRtTemplateKey())
                                                                      .parentWorkCenterName(successfulETORequest.getParentWorkCenterName());
    return new ETOTemplateMessage(builder);
  }

  @Override
  public ETOTemplateMessage createNotificationMessage(final IMESScheduledInstance scheduledInstance, final ETONotificationStatusChoiceListEnum etoNotificationStatus)
  {
    throw new UnsupportedOperationException("Notification messages are only supported for ETO instances");
  }

  public static ETOTemplateMessageFactory valueOf(final IPharmaSuiteMessage message)
  {
    // The message type string must equal a constant name, otherwise valueOf throws
    // IllegalArgumentException.
    return valueOf(ETOTemplateMessageFactory.class, message.getMessageType().getMessageType());
  }
}
