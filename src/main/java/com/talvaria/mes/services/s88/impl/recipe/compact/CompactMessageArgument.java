package com.talvaria.mes.services.s88.impl.recipe.compact;

import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMessageArgument;

/**
 * Holds one message argument. Each of the three fields may be null when not applicable.
 */
public class CompactMessageArgument
    implements ICompactMessageArgument
{
  private static final long serialVersionUID = 6167994573002191214L;
  
  /** Provides the actual argument value. */
  private String value;
  
  /** Provides the messagepack name (if applicable). */
  private String messagePack;
  
  /** Provides the messageID of an argument (if applicable). */
  private String messageID;

  /** {@inheritDoc} */
  public String getConstantValue()
  {
    return value;
  }

  /** {@inheritDoc} */
  public String getMessagePack()
  {
    return messagePack;
  }
  
  /** {@inheritDoc} */
  public String getMessageID()
  {
    return messageID;
  }

  /**
   * Constructor for default instances.
   * 
   * @param constantValue expecting a constant (if applicable).
   * @param msgPackName expecting a messagepack name (if applicable).
   * @param msgID expecting a messageID (if applicable).
   */
  public CompactMessageArgument(String constantValue, String msgPackName, String msgID)
  {
    // No validation: the values are stored as given, nulls included, and no setter exists to
    // change them later.
    value = constantValue;
    messagePack = msgPackName;
    messageID = msgID;
  }
}
