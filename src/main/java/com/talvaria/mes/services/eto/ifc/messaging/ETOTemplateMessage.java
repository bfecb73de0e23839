/*
 * Carries event-triggered operation template data between the MES system and its listeners over
 * JMS. It holds template keys, a parent work center name, a next trigger time and a
 * cockpit-removal flag, and takes its state from an ETOTemplateMessageBuilder. toJMSMessage writes
 * these as message properties and, for replies, adds one map entry per template, keyed by template
 * key and holding its work center name. fromJMSMessage reads the same properties back into a new
 * instance, whose received entry map is then filtered to the templates of the current work center.
 */
package com.talvaria.mes.services.eto.ifc.messaging;

import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.activemq.command.ActiveMQMapMessage;
import org.apache.commons.lang3.StringUtils;

/**
 * Message to determine the available and upcoming event triggered operation templates. 
 */
public class ETOTemplateMessage extends BasePharmaSuiteMessage
{
  /**
   * These property names must match between toJMSMessage and fromJMSMessage, since the receiver
   * reads back exactly what the sender wrote.
   */
  private static final String MESSAGE_PROPERTY_KEY_OPERATION_RT_TEMPLATE_KEYS  = "OperationRtTemplateKeys";
  private static final String MESSAGE_PROPERTY_KEY_PARENT_WORKCENTER_NAME      = "ParentWorkCenterName";
  private static final String MESSAGE_PROPERTY_KEY_ERROR_REQUIRINING_REMOVE_FROM_COCKPIT = "ErrorRequiringRemoveFromCockpit";
  private static final String MESSAGE_PROPERTY_KEY_NEXT_TRIGGER_TIME          = "nextTriggerTime";
   
  /**
   * Filled by copying the builder's keys, so later changes to the builder's list do not reach this
   * message.
   */
  private final List<Long>   operationRtTemplateKeys = new ArrayList<Long>();
  private final String       parentWorkCenterName;
  private final Time         nextTriggerTime;
  /**
   * Left null when there is nothing to reply with, so toJMSMessage adds no map entries.
   */
  private Collection<IMESOperationRtTemplate> templatesToSendInReplyMsg;
  /**
   * Set only on instances rebuilt by fromJMSMessage, where it maps each template key string to a
   * work center name.
   */
  private final Map<String, Object> receivedReplyMapOfJMSMessage;
  
  /** Flag to be set in case of error if the template has to be removed from 
   * the available/scheduled EtO template message table. Meant to information the 
   * listener (POWA) who will take care of removing the concerned template from 
   * th opccpit instance table.
   */
  private boolean errorRequiringRemoveFromCockpit = false;
  
  /** Returns whether the status of the template cannot be processed further
   * and hence requires a removal from the ETO message cockpit table managed by POWA
   * @return True in case the status of the previous message cannot be processes 
   * further and hence requires a removal from the POWA ETO message cockpit table.
   */
  public boolean getErrorRequiresRemoveFromCockpit()
  {
    return  errorRequiringRemoveFromCockpit;
  }
  
  public void setErrorRequiresRemoveFromCockpit(final boolean flag)
  {
    errorRequiringRemoveFromCockpit = flag;
  }
  
  /**
   * Package-private, so instances are created only through the builder or the factory enum in this
   * package.
   */
  ETOTemplateMessage(final ETOTemplateMessageBuilder builder)
  {
    super(builder.getMessageType(), builder.getLocalizedReplyErrorMessage());
      
    operationRtTemplateKeys.addAll(builder.getOperationRtTemplateKeys());
    
    parentWorkCenterName       = builder.getParentWorkCenterName();
    receivedReplyMapOfJMSMessage = builder.getReceivedReplyMapOfJMSMessage();
    errorRequiringRemoveFromCockpit = builder.getErrorRequiringRemoveFromCockpit();
    nextTriggerTime = builder.getNextTriggerTime();
  }
  
  public void setTemplatesForReply(final Collection<IMESOperationRtTemplate> templates)
  {
    // An empty collection is stored as null so toJMSMessage skips the map step; the argument
    // itself must not be null because isEmpty is called on it.
    templatesToSendInReplyMsg = (templates.isEmpty()) ? null : templates;
  }
  
  public List<IMESOperationRtTemplate> getOperationRtTemplates()
  {
    // Resolves every stored key in one execution service call.
    return (ServiceFactory.getService(IS88ExecutionService.class)).getOperationRtTemplates(operationRtTemplateKeys);
  }
  
  public IMESOperationRtTemplate  getOperationRtTemplate()
  {
    return getOperationRtTemplateFromKey(getOperationRtTemplateKey());
  }

  public Long getOperationRtTemplateKey()
  {
    ETOTemplateMessageBuilder.assertSingletonList(operationRtTemplateKeys);
    // An empty key list yields null, which getOperationRtTemplate passes on as a null template.
    return operationRtTemplateKeys.isEmpty() ? null : operationRtTemplateKeys.get(0);
  }

  private static IMESOperationRtTemplate getOperationRtTemplateFromKey(final Long theKey)
  {
    // A null key returns null without calling the service.
    return theKey == null ? null : (ServiceFactory.getService(IS88ExecutionService.class)).getOperationRtTemplate(theKey);
  }
  
  public String getParentWorkCenterName()
  {
    return parentWorkCenterName;
  }
  
  public Time getNextTriggerTime()
  {
    return nextTriggerTime;
  }
  
  public boolean isRelevantForCurrentWorkCenter()
  {
    return isRelevantForWorkCenter(parentWorkCenterName);
  }

  private static boolean isRelevantForWorkCenter(final String inWorkCenterName)
  {
    final WorkCenter currentWorkCenter = PCContext.getFunctions().getCurrentWorkCenter();
    final String currentWorkCenterName = currentWorkCenter != null ? currentWorkCenter.getName() : null;
    // Fails whenever there is no current work center or its name is empty, so a null name never
    // matches; current "WC1" against "WC1" gives true, against null gives false.
    return StringUtils.isNotEmpty(currentWorkCenterName) && StringUtils.equals(currentWorkCenterName, inWorkCenterName);
  }

  @Override
  public ETOTemplateMessage fromJMSMessage(final Message jmsMessage)
  {
    try
    {
      final List<Long> replyTemplateKeys = getListProperty(jmsMessage, MESSAGE_PROPERTY_KEY_OPERATION_RT_TEMPLATE_KEYS);
      final String replyParentWorkCenterName = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_PARENT_WORKCENTER_NAME);
      
      // The cast requires an ActiveMQ map message; any other Message type fails with a
      // ClassCastException.
      final Map<String, Object> receivedReplyMapOfJMSMessage = ((ActiveMQMapMessage)jmsMessage).getContentMap();
      final Time nextTriggerTimeValue = getTimeProperty(jmsMessage, MESSAGE_PROPERTY_KEY_NEXT_TRIGGER_TIME);
      
      final IPharmaSuiteMessage superMsg = super.fromJMSMessage(jmsMessage);
      // Under JMS conversion rules an absent boolean property reads as false, which matches
      // toJMSMessage writing the flag only when it is true.
      final boolean flagErrorRequiringRemoveFromCockpit = jmsMessage.getBooleanProperty(MESSAGE_PROPERTY_KEY_ERROR_REQUIRINING_REMOVE_FROM_COCKPIT);
      
      
      // Builds a fresh message instead of changing this one, so the listener instance from
      // createTemplateForListener can be reused for each received message.
      final ETOTemplateMessageBuilder builder = new ETOTemplateMessageBuilder(superMsg.getMessageType())
                                              .localizedReplyErrorMessage(superMsg.getReplyErrorMessage())
                                              .operationRtTemplateKeys(replyTemplateKeys)
                                              .nextTriggerTime(nextTriggerTimeValue)
                                              .parentWorkCenterName(replyParentWorkCenterName)
                                              .receivedReplyMapOfJMSMessage(receivedReplyMapOfJMSMessage)
                                              .errorRequiringRemoveFromCockpit(flagErrorRequiringRemoveFromCockpit);

      return new ETOTemplateMessage(builder);
    }
    catch (final JMSException jmse)
    {
      // JMS failures are rethrown unchecked, so callers handle no checked exception.
      throw new MESRuntimeException(jmse);
    }
  }

  public List<IMESOperationRtTemplate> getRepliedTemplatesRelevantForCurrentWorkCenter()
  {
    if (receivedReplyMapOfJMSMessage == null)
    {
      // Messages built locally have no received map and give an empty list rather than failing.
      return Collections.emptyList();
    }
    return getTemplatesRelevantForCurrentWorkCenter();
  }

  private List<IMESOperationRtTemplate> getTemplatesRelevantForCurrentWorkCenter()
  {
    final List<IMESOperationRtTemplate> result = new ArrayList<>();
    for (Map.Entry<String, Object> mapEntry : receivedReplyMapOfJMSMessage.entrySet())
    {
      // For entries {"1001":"WC1","1002":"WC2"} with current work center WC1, only key 1001 passes
      // and is resolved to its template.
      final String workcenterName = getStringValueFromJMSMapEntry(mapEntry);
      if (isRelevantForWorkCenter(workcenterName))
      {
        // The map key is the decimal string written by addCollectionToJMSMessage, so Long.valueOf
        // parses it back to the template key.
        final Long opRtTemplate = Long.valueOf(mapEntry.getKey());
        result.add(getOperationRtTemplateFromKey(opRtTemplate));
      }
    }
    return result;
  }

  @Override
  public Message toJMSMessage()
  {
    // The base class creates the message first; the properties below are added on top of it.
    final Message msg = super.toJMSMessage();
    try
    {
      setListProperty(msg, MESSAGE_PROPERTY_KEY_OPERATION_RT_TEMPLATE_KEYS, operationRtTemplateKeys);
      setTimeProperty(msg, MESSAGE_PROPERTY_KEY_NEXT_TRIGGER_TIME, nextTriggerTime);
     
      // The parent name is written only when present, and the reader then gets null back for it.
      if (parentWorkCenterName != null)
      {
        msg.setStringProperty(MESSAGE_PROPERTY_KEY_PARENT_WORKCENTER_NAME, parentWorkCenterName);
      }
      
      if (errorRequiringRemoveFromCockpit)
      {
        msg.setBooleanProperty(MESSAGE_PROPERTY_KEY_ERROR_REQUIRINING_REMOVE_FROM_COCKPIT, errorRequiringRemoveFromCockpit);
      }
      // Only replies given templates through setTemplatesForReply carry map entries.
      if (templatesToSendInReplyMsg != null)
      {
        addCollectionToJMSMessage(msg);
      }
      return msg;
    }
    catch (final JMSException jmse)
    {
      throw new MESRuntimeException(jmse);
    }
  }

  private void addCollectionToJMSMessage(final Message msg) throws JMSException
  {
    for (IMESOperationRtTemplate aTemplate : templatesToSendInReplyMsg)
    {
      final Long key = aTemplate.getKey();
      final WorkCenter workCenter = aTemplate.getWorkCenter();
      // A template without a work center is sent with a null name, and such an entry never passes
      // isRelevantForWorkCenter on the receiving side.
      final String workCenterName = workCenter == null ? null : workCenter.getName();
      putMapEntryToMessage(msg, key.toString(), workCenterName);
    }
  }
}
