/*
 * Describes a phase data column holding String values: the display and persistent forms are the
 * value itself, and reading a persistent string returns it unchanged, so cells pass through
 * PhaseDataRow without any conversion.
 */
package com.talvaria.mes.services.s88.ifc.execution;

public class StringPhaseDataAttributeDescriptor
  extends AbstractPhaseDataAttributeDescriptor
{
  public StringPhaseDataAttributeDescriptor(String theLabel, String theIdentifier)
  {
    super(theLabel, theIdentifier, String.class);
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.services.s88.ifc.execution.AbstractPhaseDataAttributeDescriptor#getDisplayStringForValue(java.lang.Object)
   */
  @Override
  public String getDisplayStringForValue(Object value)
  {
    // Plain cast with no formatting: a null value stays null, and a value that is not a String
    // throws ClassCastException.
    return (String) value;
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.services.s88.ifc.execution.AbstractPhaseDataAttributeDescriptor#convertValueToPersistentString(java.lang.Object)
   */
  @Override
  public String convertValueToPersistentString(Object value)
  {
    return (String) value;
  }

  /*
  * (non-Javadoc)
  * @see com.talvaria.mes.services.s88.ifc.execution.IPhaseDataAttributeDescriptor#createValueFromPersistentString(java.lang.String)
  */
  @Override
  public Object createValueFromPersistentString(String stringRep)
  {
    // No parsing is done, so an empty or null string is kept exactly as given.
    return stringRep;
  }
}
