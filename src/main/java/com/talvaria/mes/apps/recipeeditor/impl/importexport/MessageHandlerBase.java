/*
 * Keeps structured messages in insertion order, in an ArrayList that subclasses access directly.
 */
package com.talvaria.mes.apps.recipeeditor.impl.importexport;

import com.talvaria.mes.apps.recipeeditor.ifc.importexport.IMessageHandler;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.IStructuredMessage;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageHandlerBase implements IMessageHandler
{

  protected List<IStructuredMessage> messages;


  public MessageHandlerBase()
  {
    messages = new ArrayList<IStructuredMessage>();
  }


  @Override
  public void addMessage(final IStructuredMessage smsg)
  {
    messages.add(smsg);
  }


  @Override
  public List<IStructuredMessage> getMessages()
  {
    // Returns the live list, not a copy, so changes made by the caller affect the handler's
    // buffer.
    return messages;
  }


  @Override
  public IStructuredMessage getLastMessage()
  {
    // Throws IndexOutOfBoundsException when no message has been added.
    return messages.get(messages.size() - 1);
  }


  @Override
  public IStructuredMessage getMessage(final int ndx)
  {
    return messages.get(ndx);
  }

}
