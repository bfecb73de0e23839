package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParameter;
import com.talvaria.mes.services.s88.impl.recipe.AbstractS88Parameter;

/**
 * This class represents the ATDefinition X_CapabilityParameter. This class has
 * been generated. Do not make permanent changes.
 */
public abstract class MESGeneratedCapabilityParameter extends AbstractS88Parameter
    implements IMESGeneratedCapabilityParameter {

  /**
   * This column name points to the X_buildingBlockKey column of the
   * X_CapabilityParameter table.
   */
  public static final String COL_NAME_BUILDINGBLOCKKEY = "X_buildingBlockKey";

  /**
   * This column name points to the X_buildingBlockType column of the
   * X_CapabilityParameter table.
   */
  public static final String COL_NAME_BUILDINGBLOCKTYPE = "X_buildingBlockType";

  /**
   * This column name points to the X_capabilityIdentifier column of the
   * X_CapabilityParameter table.
   */
  public static final String COL_NAME_CAPABILITYIDENTIFIER =
      "X_capabilityIdentifier";

  /**
   * This property name points to the creationSeqIndex property of the
   * X_CapabilityParameter table.
   */
  protected static final String PROP_NAME_CREATIONSEQINDEX =
      "creationSeqIndex";

  /**
   * This column name points to the X_creationSeqIndex column of the
   * X_CapabilityParameter table.
   */
  protected static final String COL_NAME_CREATIONSEQINDEX =
      "X_creationSeqIndex";

  /**
   * This column name points to the X_lockFrozen column of the
   * X_CapabilityParameter table.
   */
  public static final String COL_NAME_LOCKFROZEN = "X_lockFrozen";

  /**
   * This column name points to the X_locked column of the X_CapabilityParameter
   * table.
   */
  public static final String COL_NAME_LOCKED = "X_locked";

  /**
   * This name must match ATDEFINITION_NAME in MESGeneratedCapabilityParameterFilter, so that
   * filter results and these instances refer to the same X_CapabilityParameter table.
   */
  @Override
  public String getATDefinitionName() {

    return "X_CapabilityParameter";
  }

  /**
   * Creates an instance of this class for the given key.
   * 
   * @param key
   *          the key of the object
   */
  public MESGeneratedCapabilityParameter(long key) {

    super(key);
  }

  /**
   * Creates an instance of this class as a copy of the given original object
   * 
   * @param original
   *          the object to copy
   */
  public MESGeneratedCapabilityParameter(
      MESGeneratedCapabilityParameter original) {

    super(original);
  }

  /**
   * Creates an instance of this class based on the given AT row.
   * 
   * @param baseATRow
   */
  public MESGeneratedCapabilityParameter(ATRow baseATRow) {

    super(baseATRow);
  }

  /**
   * Generates a completely empty instance of this class
   */
  public MESGeneratedCapabilityParameter() {

    super();
  }

  /**
   * This class holds no reference field handlers, so a refresh only needs the superclass work.
   */
  @Override
  protected void synchronizeAfterATRowRefresh() {

    super.synchronizeAfterATRowRefresh();

  }

  /**
   * The creationSeqIndex accessors are protected, so only subclasses can read or set the sequence
   * index. The matching filter methods are protected for the same reason.
   */
  protected Long getCreationSeqIndex() {

    return (Long) dgtATRow.getValue(COL_NAME_CREATIONSEQINDEX);
  }

  protected void setCreationSeqIndex(Long value) {

    // The old value is read before the write, so the change event carries the previous value
    // rather than the new one twice.
    Long oldValue = getCreationSeqIndex();
    dgtATRow.setValue(COL_NAME_CREATIONSEQINDEX, value);
    pcs.firePropertyChange(PROP_NAME_CREATIONSEQINDEX, oldValue, value);
  }

  @Override
  public Long getBuildingBlockKey() {

    // The cast throws ClassCastException if the row holds something other than a Long in this
    // column. The same holds for every getter below that casts a row value.
    return (Long) dgtATRow.getValue(COL_NAME_BUILDINGBLOCKKEY);
  }

  @Override
  public void setBuildingBlockKey(Long value) {

    Long oldValue = getBuildingBlockKey();
    dgtATRow.setValue(COL_NAME_BUILDINGBLOCKKEY, value);
    pcs.firePropertyChange("buildingBlockKey",
        oldValue, value);
  }

  @Override
  public String getBuildingBlockType() {

    return (String) dgtATRow.getValue(COL_NAME_BUILDINGBLOCKTYPE);
  }

  @Override
  public void setBuildingBlockType(String value) {

    String oldValue = getBuildingBlockType();
    dgtATRow.setValue(COL_NAME_BUILDINGBLOCKTYPE, value);
    pcs.firePropertyChange(
        "buildingBlockType",
        oldValue, value);
  }

  public String getCapabilityIdentifier() {

    return (String) dgtATRow.getValue(COL_NAME_CAPABILITYIDENTIFIER);
  }

  public void setCapabilityIdentifier(String value) {

    String oldValue = getCapabilityIdentifier();
    dgtATRow.setValue(COL_NAME_CAPABILITYIDENTIFIER, value);
    pcs.firePropertyChange(
        "capabilityIdentifier",
        oldValue, value);
  }

  /**
   * lockFrozen is stored as a Long, but locked is a Boolean. This is why the filter offers range
   * checks for lockFrozen only.
   */
  @Override
  public Long getLockFrozen() {

    return (Long) dgtATRow.getValue(COL_NAME_LOCKFROZEN);
  }

  @Override
  public void setLockFrozen(Long value) {

    Long oldValue = getLockFrozen();
    dgtATRow.setValue(COL_NAME_LOCKFROZEN, value);
    pcs.firePropertyChange("lockFrozen",
        oldValue, value);
  }

  @Override
  public Boolean getLocked() {

    return (Boolean) dgtATRow.getValue(COL_NAME_LOCKED);
  }

  @Override
  public void setLocked(Boolean value) {

    Boolean oldValue = getLocked();
    dgtATRow.setValue(COL_NAME_LOCKED, value);
    pcs.firePropertyChange("locked",
        oldValue, value);
  }

  /**
   * This class has no extra columns that need preparing, so the save preparation is left entirely
   * to the superclass.
   */
  @Override
  protected Response prepareATRowForSave() {

    Response response = super.prepareATRowForSave();

    return response;
  }

}
