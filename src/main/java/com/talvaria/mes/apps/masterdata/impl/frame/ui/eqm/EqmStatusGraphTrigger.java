/*
 * Table row for one status graph trigger, holding its identifier, display name, description and
 * system-created flag. Every setter fires a property change and, once a backend trigger is
 * attached, writes the value through to it. Equality and hash code depend only on the backend
 * trigger, so rows wrapping the same backend trigger are equal, and all unattached rows are equal
 * to one another.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.frame.editor.AbstractEqmDynamicTableEntry;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;

import org.apache.commons.lang3.StringUtils;

public class EqmStatusGraphTrigger extends AbstractEqmDynamicTableEntry implements ILocalizedValue
{

  public static final String IDENTIFIER = "identifier";
  public static final String DISPLAY_NAME = "displayName";
  public static final String DESCRIPTION = "description";
  public static final String SYSTEM_CREATED = "systemCreated";


  private String identifier;

  private String displayName;

  private String description;

  private boolean systemCreated;

  private IMESS88StatusGraphTrigger backendTrigger;

  /**
   * Used directly for empty rows that have no backend trigger; the icon is set only after all
   * fields are assigned.
   */
  protected EqmStatusGraphTrigger(final String theIdentifier, final String theDisplayName,
      final String theDescription, final boolean isSystemCreated)
  {
    identifier = theIdentifier;
    displayName = theDisplayName;
    description = theDescription;
    systemCreated = isSystemCreated;
    // initializes icon
    updateIcon();
  }

  public EqmStatusGraphTrigger(IMESS88StatusGraphTrigger s88Trigger)
  {
    // A null system-created value from the backend counts as false.
    this(s88Trigger.getIdentifier(), s88Trigger.getDisplayName(),
        s88Trigger.getDescription(),
        Boolean.TRUE.equals(s88Trigger.getSystemCreated()));
    backendTrigger = s88Trigger;
  }


  @Override
  public String getIdentifier()
  {
    return identifier;
  }

  /**
   * newValue must not be null because it is trimmed. The trimmed value is what gets stored, fired
   * and written to the backend.
   */
  public void setIdentifier(final String newValue)
  {
    final String oldVal = identifier;
    identifier = newValue.trim();
    firePropertyChange(IDENTIFIER, oldVal, identifier);
    if (backendTrigger != null)
    {
      backendTrigger.setIdentifier(identifier);
    }
  }

  public String getDisplayName()
  {
    return displayName;
  }

  public void setDisplayName(String newValue)
  {
    final String oldVal = displayName;
    displayName = newValue;
    firePropertyChange(DISPLAY_NAME, oldVal, newValue);
    if (backendTrigger != null)
    {
      backendTrigger.setDisplayName(displayName);
    }
  }


  /**
   * Falls back to the identifier when the display name is null or empty; for example, a display
   * name of "" with identifier "START" gives "START".
   */
  @Override
  public String getLocalizedRepresentation()
  {
    return StringUtils.isEmpty(getDisplayName()) ? getIdentifier() : getDisplayName();
  }


  public String getDescription()
  {
    return description;
  }

  public void setDescription(String newValue)
  {
    final String oldVal = description;
    description = newValue;
    firePropertyChange(DESCRIPTION, oldVal, newValue);
    if (backendTrigger != null)
    {
      backendTrigger.setDescription(description);
    }
  }

  public boolean isSystemCreated()
  {
    return systemCreated;
  }

  public void setSystemCreated(boolean newValue)
  {
    final Boolean oldVal = systemCreated;
    systemCreated = newValue;
    firePropertyChange(SYSTEM_CREATED, oldVal, newValue);
    if (backendTrigger != null)
    {
      backendTrigger.setSystemCreated(systemCreated);
    }
  }

  /**
   * @param newS88Trigger - new S88 Status Graph Trigger to reference
   */
  void setS88StatusGraphTrigger(IMESS88StatusGraphTrigger newS88Trigger)
  {
    // Rebinds the row without firing a property change and without copying any field values into
    // the new backend trigger.
    backendTrigger = newS88Trigger;
  }

  /**
   * @return real wrapped object
   */
  public IMESS88StatusGraphTrigger getWrappedObject()
  {
    return backendTrigger;
  }

  /*
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode()
  {
    // Kept consistent with equals: every unattached row hashes to 0.
    return getWrappedObject() == null ? 0 : getWrappedObject().hashCode();
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if ((obj == null) || (getClass() != obj.getClass()))
      return false;
    EqmStatusGraphTrigger that = (EqmStatusGraphTrigger) obj;
    return ObjectUtilsEx.areEqual(this.getWrappedObject(), that.getWrappedObject());
  }

  @Override
  public String toString()
  {
    // Only a null identifier prints the placeholder text; an empty identifier prints as an empty
    // string.
    return identifier == null ? "empty definition" : identifier;
  }
}
