package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.frame.editor.AbstractEqmDynamicTableEntry;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;

import org.apache.commons.lang3.StringUtils;

/**
 * G/S wrapper for a single status graph state.
 *
 * 
 */
public class EqmStatusGraphState extends AbstractEqmDynamicTableEntry implements ILocalizedValue {

  /*
   * Constants
   */
  /**
   * Identifier key.
   */
  public static final String IDENTIFIER = "identifier";
  /**
   * Display Name key.
   */
  public static final String DISPLAY_NAME = "displayName";
  /**
   * Description key.
   */
  public static final String DESCRIPTION = "description";
  /**
   * Is Default State key.
   */
  public static final String IS_DEFAULT_STATE = "defaultState";
  /**
   * Can Expire key.
   */
  public static final String CAN_EXPIRE = "canExpire";

  /*
   * Members
   */
  private String identifier;
  private String displayName;
  private String description;
  private boolean isDefaultState;
  private boolean canExpire;
  // reference to wrapped object (if any)
  private IMESS88StatusGraphState backendState;

  /**
   * Without a backend object, the setters change only the local fields.
   */
  protected EqmStatusGraphState(final String theIdentifier, final String theDisplayName,
      final String theDescription, boolean theIsDefaultState, boolean theCanExpire) {
    super();
    identifier = theIdentifier;
    displayName = theDisplayName;
    description = theDescription;
    isDefaultState = theIsDefaultState;
    this.canExpire = theCanExpire;
    updateIcon();
  }

  /**
   * Constructs a new EqmStatusGraphState
   *
   * @param s88State
   */
  public EqmStatusGraphState(IMESS88StatusGraphState s88State) {
    // A null default-state or can-expire flag from the backend becomes false.
    this(s88State.getIdentifier(), s88State.getDisplayName(), s88State.getDescription(),
        s88State.getDefaultState() == null ? false : s88State.getDefaultState(),
        s88State.getCanExpire() == null ? false : s88State.getCanExpire());
    // The backend is attached only after the field constructor ran, so updateIcon runs without
    // one.
    backendState = s88State;
  }

  @Override
  public String getIdentifier() {
    return identifier;
  }

  /**
   * Sets the identifier value.
   *
   * @param newValue the new value
   */
  public void setIdentifier(String newValue) {
    // A null value throws NullPointerException at the trim. The event reports the old, untrimmed
    // value against the trimmed one.
    String oldValue = identifier;
    // Trim whitespaces
    newValue = newValue.trim();
    // Set the trimmed value
    identifier = newValue;
    // Listeners are notified before the backend copy is updated.
    firePropertyChange(IDENTIFIER, oldValue, newValue);
    if (backendState != null) {
      backendState.setIdentifier(newValue);
    }
  }

  /**
   * @return the displayName
   */
  public String getDisplayName() {
    return displayName;
  }

  /**
   * Sets the local variable.
   *
   * @param newValue the new value
   */
  public void setDisplayName(String newValue) {
    String oldValue = displayName;
    displayName = newValue;
    firePropertyChange(DISPLAY_NAME, oldValue, newValue);
    if (backendState != null) {
      backendState.setDisplayName(newValue);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getLocalizedRepresentation() {
    // If display name of object is not set, return identifier
    return !StringUtils.isEmpty(getDisplayName()) ? getDisplayName() : getIdentifier();
  }

  /**
   * @return the description
   */
  public String getDescription() {
    return description;
  }

  /**
   * Sets the local variable.
   *
   * @param newValue the new value
   */
  public void setDescription(String newValue) {
    final String oldValue = description;
    description = newValue;
    firePropertyChange(DESCRIPTION, oldValue, newValue);
    if (backendState != null) {
      backendState.setDescription(newValue);
    }
  }

  /**
   * @return the isDefaultState
   */
  public boolean isDefaultState() {
    return isDefaultState;
  }

  /**
   * Sets the local variable.
   *
   * @param newValue the new value
   */
  public void setDefaultState(boolean newValue) {
    boolean oldValue = isDefaultState;
    isDefaultState = newValue;
    firePropertyChange(IS_DEFAULT_STATE, oldValue, newValue);
    if (backendState != null) {
      backendState.setDefaultState(newValue);
    }
  }

  /**
   * @return the canExpire
   */
  public boolean getCanExpire() {
    return canExpire;
  }

  /**
   * Sets the local variable.
   *
   * @param newValue the new value
   */
  public void setCanExpire(boolean newValue) {
    boolean oldValue = canExpire;
    canExpire = newValue;
    firePropertyChange(CAN_EXPIRE, oldValue, newValue);
    if (backendState != null) {
      backendState.setCanExpire(newValue);
    }
  }

  /**
   * (re-)sets the DB object.
   *
   * @param newS88State
   */
  void setS88StatusGraphState(final IMESS88StatusGraphState newS88State) {
    // Replaces the backend reference without copying the current local values into it. hashCode
    // and equals change with it.
    this.backendState = newS88State;
  }

  /**
   * Returns the wrapped object.
   *
   * @return the wrapped object
   */
  public IMESS88StatusGraphState getWrappedObject() {
    return backendState;
  }

  /**
   * Identity depends only on the wrapped backend object. Two unwrapped instances hash to 0 and are
   * equal whatever their fields hold.
   */
  @Override
  public int hashCode() {
    final IMESS88StatusGraphState wrapped = getWrappedObject();

    return wrapped == null ? 0 : wrapped.hashCode();
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    // getClass rather than instanceof, so a subclass instance never equals this class.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    final EqmStatusGraphState other = (EqmStatusGraphState) obj;
    return ObjectUtilsEx.areEqual(this.getWrappedObject(), other.getWrappedObject());
  }

  @Override
  public String toString() {
    // An instance without an identifier prints as "empty definition".
    return identifier == null ? "empty definition" : identifier;
  }

}
