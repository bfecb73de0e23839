package com.talvaria.mes.services.eto.ifc.messaging;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;

import java.util.Map;

/**
 * Adds trigger time, decoded reply map and removal flag to the base builder fields. Every build
 * call creates a separate message.
 */
class ETOTemplateMessageBuilder extends AbstractETOMessageBuilder<ETOTemplateMessageBuilder, ETOTemplateMessage>
{
  private Time nextTriggerTime;
  /**
   * Stays null unless a decoded content map is passed in. The message then returns an empty list
   * from getRepliedTemplatesRelevantForCurrentWorkCenter.
   */
  private Map<String, Object> receivedReplyMapOfJMSMessage;
  
  /** Flag to be set in case of error if the template has to be removed from 
   * the available/scheduled EtO template message table. Meant to information the 
   * listener (POWA) who will take care of removing the concerned template from 
   * th opccpit instance table.
   */
  private boolean errorRequiringRemoveFromCockpit = false;
  
  ETOTemplateMessageBuilder(final IMessageType mType)
  {
    super(mType);
  }

  @Override
  ETOTemplateMessage build()
  {
    // Each message copies the builder's key list, so reusing this builder does not alter messages
    // already built.
    return new ETOTemplateMessage(this);
  }

  Map<String, Object> getReceivedReplyMapOfJMSMessage()
  {
    return receivedReplyMapOfJMSMessage;
  }
  
  boolean getErrorRequiringRemoveFromCockpit()
  {
    return errorRequiringRemoveFromCockpit;
  }
  
  Time getNextTriggerTime()
  {
    return nextTriggerTime;
  }
  
  ETOTemplateMessageBuilder receivedReplyMapOfJMSMessage(final Map<String, Object> value)
  {
    this.receivedReplyMapOfJMSMessage = value;
    return this;
  }
  
  /**
   * Set flag to info the listener that the referenced template has to be removed from
   * the listener (POWA) local cockpit instance table.
   * @param flagErrorRequiringRemoveFromCockpit In error condition and removal of template
   * with this flag set requested.
   * @return This object enabling method builder chain.
   */
  public ETOTemplateMessageBuilder errorRequiringRemoveFromCockpit(final boolean flagErrorRequiringRemoveFromCockpit)
  {
    this.errorRequiringRemoveFromCockpit = flagErrorRequiringRemoveFromCockpit;
    return this;
  }
  
  ETOTemplateMessageBuilder nextTriggerTime(final Time value)
  {
    this.nextTriggerTime = value;
    return this;
  }
}
