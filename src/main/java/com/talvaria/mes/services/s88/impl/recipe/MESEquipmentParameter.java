package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedEquipmentParameter;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Implementation of the {@link IMESEquipmentParameter} interface for parameters at equipment level.
 */
public class MESEquipmentParameter extends MESGeneratedEquipmentParameter implements IMESEquipmentParameter {

  /**
   * Counter shared by all instances in this JVM, starting at 1. It is never read back from the
   * database, so numbering restarts at 1 in each new JVM.
   */
  private static final AtomicLong CREATION_SEQ_INDEX = new AtomicLong(1);

  /**
   * The first key by which the purpose of this object is identified. In general, this is the database key of the
   * {@link ATRow} that contains this object. A 0 signals that the object is not persistent.
   * 
   * @param key
   *          the key for this {@link MESEquipmentParameter}
   */
  public MESEquipmentParameter(long key) {
    super(key);
  }

  public MESEquipmentParameter(MESEquipmentParameter source) {
    super(source);
  }

  /**
   * The ATRow supporting this object.
   * 
   * @param baseATRow
   *          the ATRow holding this {@link MESEquipmentParameter}
   */
  public MESEquipmentParameter(ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * The constructor for a new and unpersistent object. If you use this to create a transient object, be sure to set its
   * notnull attributes.
   */
  public MESEquipmentParameter() {
    // A new object starts explicitly unlocked instead of leaving the flag unset.
    this.setLocked(false);
  }

  @Override
  public IMESEquipmentParameter createCopy(String newIdentifier) {
    // The identifier is derived from the assigned work center or station, not stored, so a copy
    // cannot take a new one and any non-null value is rejected.
    if (newIdentifier != null) {
      throw new IllegalArgumentException("newIdentifier must be null");
    }
    return new MESEquipmentParameter(this);
  }

  @Override
  public ParameterType getParameterType() {
    return ParameterType.EQUIPMENT;
  }

  @Override
  public Boolean getLocked() {
    Boolean lockedValue = super.getLocked();
    // An unset lock flag reads as unlocked, so callers never receive null.
    return lockedValue == null ? Boolean.FALSE : lockedValue;
  }

  @Override
  public String getIdentifier() {
    return getDispatchingAssignmentName();
  }

  /**
   * A work center takes precedence over a station when both are set; null when neither is
   * assigned.
   */
  private String getDispatchingAssignmentName() {
    WorkCenter workCenter = getWorkCenter();
    if (workCenter != null) {
      return workCenter.getName();
    }

    Station station = getStation();
    if (station != null) {
      return station.getName();
    }

    return null;
  }

  public String getIdentifierDescription() {
    return getDispatchingAssignmentDescription();
  }

  /**
   * Uses the same precedence as getDispatchingAssignmentName, so the description always belongs to
   * the object named by getIdentifier.
   */
  private String getDispatchingAssignmentDescription() {
    WorkCenter workCenter = getWorkCenter();
    if (workCenter != null) {
      return workCenter.getDescription();
    }

    Station station = getStation();
    if (station != null) {
      return station.getDescription();
    }

    return null;
  }

  /**
   * This is the name of the workcenter assigned to this parameter, or of the workcenter of the assigned station if no
   * workcenter is assigned directly.
   */
  public String getWorkCenterName() {
    // Without a direct work center, falls back to the work center of the assigned station.
    WorkCenter workCenter = getWorkCenter();
    if (workCenter == null) {
      Station station = getStation();
      workCenter = station != null ? station.getWorkCenter() : null;
    }
    return workCenter != null ? workCenter.getName() : null;
  }

  /**
   * This is the name of the storage area ({@link Location}) that belongs to the workcenter assigned to this parameter.
   */
  public String getStorageAreaName() {
    // Only a directly assigned work center counts here; unlike getWorkCenterName, a station's work
    // center is not consulted.
    WorkCenter workCenter = getWorkCenter();
    Location storageAreaLocation = (workCenter != null) ? workCenter.getLocation() : null;
    return (storageAreaLocation != null) ? storageAreaLocation.getName() : null;
  }

  public String getStationName() {
    Station station = this.getStation();
    return station != null ? station.getName() : null;
  }

  @Override
  protected Response prepareATRowForSave() {
    Response result = super.prepareATRowForSave();

    // The index is stamped only while the object is new, so later saves keep it; it reflects
    // first-save order within this JVM.
    if (isNew()) {
      setCreationSeqIndex(CREATION_SEQ_INDEX.getAndIncrement());
    }

    return result;
  }

}
