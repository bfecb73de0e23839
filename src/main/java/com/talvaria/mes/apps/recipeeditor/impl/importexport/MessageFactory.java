/*
 * Creates message objects for import/export message handling by constructing StructuredMessage and
 * StringMessageLocation directly; each call returns a new instance.
 */
package com.talvaria.mes.apps.recipeeditor.impl.importexport;

import com.talvaria.mes.apps.recipeeditor.ifc.importexport.IMessageFactory;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.IMessageLocation;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.IStructuredMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.MessageTypeEnum;

import org.apache.xmlbeans.XmlError;

public class MessageFactory implements IMessageFactory
{
  @Override
  public IStructuredMessage createStructuredMessage(final MessageTypeEnum msgType, final String msg,
      final IMessageLocation location)
  {
    return new StructuredMessage(msgType, msg, location);
  }


  @Override
  public IStructuredMessage createStructuredMessage(final XmlError xmlError)
  {
    return new StructuredMessage(xmlError);
  }


  @Override
  public IMessageLocation<String> createStringMessageLocation(final String messageLocation)
  {
    return new StringMessageLocation(messageLocation);
  }
}
