/*
 * Stores a PhaseDataReference as a PersistentValue by keeping only its persistent string: setValue
 * encodes the reference, getValue decodes that string through fromString, and toString returns it
 * unchanged.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.activityset.PersistentValue;

public class PersistentPhaseDataReference extends PersistentValue
{
  private static final long serialVersionUID = -4145685452912461653L;
  private String persistentStringRepresentation;

  public PersistentPhaseDataReference() {}

  public void setValue(Object transientValue)
  {
    // A null reference is stored as the empty string, and getValue then yields null because blank
    // input decodes to null.
    persistentStringRepresentation = PhaseDataReference.toPersistentString((PhaseDataReference)transientValue);
  }

  public Object getValue()
  {
    return fromString(PhaseDataReference.class, persistentStringRepresentation);
  }

  public Object fromString(Class cls, String strValue)
  {
    // The cls argument is ignored, so the result is always a PhaseDataReference, the only class
    // supportsClass accepts.
    return PhaseDataReference.fromPersistentString(strValue);
  }

  public boolean supportsClass(Class cls)
  {
    return PhaseDataReference.class.equals(cls);
  }

  public String toString()
  {
    return persistentStringRepresentation;
  }
}
