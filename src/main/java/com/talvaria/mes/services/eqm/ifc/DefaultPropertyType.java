package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.S88EquipmentPropertyTypePurpose;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEnum;

/**
 * Contains default property types.
 *
 *
 */
public enum DefaultPropertyType {
  /**
   * Scales: scale type specification (= capability). Used for Quantity Scale.
   */
  PT_SCALES_CAPABILITY("PT_ScalesCapability", "Scale Type (RS)", CapabilityValidationEnum.Scales),

  /**
   * Rooms: room type specification (= capability). Used for general rooms (Rooms other than Quarantine
   * or Production Warehouse).
   */
  PT_ROOM_CAPABILITY("PT_RoomCapability", "Room Type (RS)", CapabilityValidationEnum.Room),

  /**
   * Containers: type specification. Used for general containers (Other than Barrels, Manual Containers).
   */
  PT_CONTAINER_CAPABILITY("PT_ContainerCapability", "Container Type (RS)", CapabilityValidationEnum.Container),

  /**
   * Scales: scale ranges (min/target/max) and tolerances % (minW/maxW).
   */
  PT_SCALES_RANGES("PT_ScalesRanges", "Scale Ranges (RS)", S88EquipmentPropertyTypePurpose.SCALES_RANGES),

  /**
   * Scales: scale configuration (division + tolerance).
   */
  PT_SCALES_CONFIGURATION("PT_ScalesConfiguration", "Scale Configuration (RS)", //
      EnumEqmPropertyTechnicalType.SCALES_CONFIGURATION),

  /**
   * Resources: Default Work Center Assignment for Resource based scale passport result reporting.
   */
  PT_WORK_CENTER_ASSIGNMENT("PT_WorkCenterAssignment", "Work Center Assignment (RS)", //
      EnumEqmPropertyTechnicalType.WORKCENTER_ASSIGNMENT),

  /**
   * Rooms: room cleaning rules. Used for general rooms.
   */
  PT_ROOM_CLEANING_RULES("PT_RoomCleaningRules", "Room Cleaning Rules (RS)", //
      EnumEqmPropertyTechnicalType.CLEANING_RULES),

  /**
   * Rooms: room cleaning shelf life. Used for general Rooms.
   */
  PT_ROOM_CLEANING_SHELFLIFE("PT_RoomCleaningShelflife", "General Clean Shelflife (RS)", //
      EnumEqmPropertyTechnicalType.DURATION),

  /**
   * Scales: scale calibration (validation) shelf life. Used for general scales.
   */
  PT_SCALE_CALIBRATION_SHELFLIFE("PT_ScaleCalibrationShelflife", "Scale Calibration Shelflife (RS)", //
      EnumEqmPropertyTechnicalType.DURATION),

  /**
   * Scales: periodic scale testing shelf life. Used for general scales.
   */
  PT_SCALE_TESTING_SHELFLIFE("PT_ScaleTestingShelflife", "Scale Test Shelflife (RS)", //
      EnumEqmPropertyTechnicalType.DURATION),

  /**
   * Containers: container cleaning shelf life. Used for general containers (Other than Barrels, Manual
   * Containers).
   */
  PT_CONTAINER_CLEANING_SHELFLIFE("PT_ContainerCleaningShelflife", "Container Clean Shelflife (RS)", //
      EnumEqmPropertyTechnicalType.DURATION),

  /**
   * Scales: scale test and calibration properties.
   */
  PT_SCALE_TEST_AND_CALIBRATION("PT_ScaleTestAndCalibration", "Scale Test and Calibration (RS)", //
      EnumEqmPropertyTechnicalType.SCALE_TEST_AND_CALIBRATION),

  /**
   * Scales: current total load properties.
   */
  PT_SCALE_CURRENT_LOAD("PT_ScaleCurrentLoad", "Scale Load (RS)", //
      S88EquipmentPropertyTypePurpose.CURRENT_LOAD),

  /**
   * Containers: current sublot
   */
  PT_CONTAINER_SUBLOT("PT_ContainerSublot", "Container Sublot (RS)", //
      EnumEqmPropertyTechnicalType.STRING),

  /**
   * Container: current tare
   */
  PT_CONTAINER_TARE("PT_ContainerTare", "Container Tare (RS)", //
      EnumEqmPropertyTechnicalType.MEASURED_VALUE);

  /**
   * These repeat the name or key strings of the matching constants above as compile-time
   * constants, which the enum's getName() and getKey() cannot supply. Edit both places together so
   * they stay equal.
   */
  public static final String ROOM_CLEANING_SHELFLIFE_NAME = "General Clean Shelflife (RS)";
  public static final String SCALE_CALIBRATION_SHELFLIFE_NAME = "Scale Calibration Shelflife (RS)";
  public static final String SCALE_TESTING_SHELFLIFE_NAME = "Scale Test Shelflife (RS)";
  public static final String CONTAINER_CLEAN_SHELFLIFE = "PT_ContainerCleaningShelflife";
  public static final String CONTAINER_CLEAN_SHELFLIFE_NAME = "Container Clean Shelflife (RS)";
  public static final String CONTAINER_SUBLOT_NAME = "Container Sublot (RS)";

  /**
   * Never null. The capability constructor fixes it to CAPABILITY_VALIDATION, and the purpose
   * constructor takes it from the purpose.
   */
  private final String key;
  private final String name;
  private final EnumEqmPropertyTechnicalType technicalType;
  // Reference to capability: null for other purposes
  private final CapabilityValidationEnum capability;
  // Reference to purpose: null for capabilities
  private final S88EquipmentPropertyTypePurpose purpose;

  /**
   * Plain technical-type entry, so both capability and purpose stay null.
   */
  private DefaultPropertyType(String aKey, String aName, EnumEqmPropertyTechnicalType aTechnicalType) {
    key = aKey;
    name = aName;
    technicalType = aTechnicalType;
    capability = null;
    purpose = null;
  }

  /**
   * Every capability entry shares the technical type CAPABILITY_VALIDATION. The capability value
   * is what tells these entries apart.
   */
  private DefaultPropertyType(String aKey, String aName, CapabilityValidationEnum aCapability) {
    key = aKey;
    name = aName;
    technicalType = EnumEqmPropertyTechnicalType.CAPABILITY_VALIDATION;
    capability = aCapability;
    purpose = null;
  }

  /**
   * The purpose must not be null. A null purpose throws during enum initialization, and then no
   * constant of this enum can be loaded.
   */
  private DefaultPropertyType(String aKey, String aName, S88EquipmentPropertyTypePurpose aPurpose) {
    key = aKey;
    name = aName;
    capability = null;
    purpose = aPurpose;
    // Reads the field assigned just above. The technical type follows the purpose, e.g.
    // SCALES_RANGES gives that purpose's own technical type.
    technicalType = purpose.getEnumEqmPropertyTechnicalType();
  }

  public final String getKey() {
    return key;
  }

  public final String getName() {
    return name;
  }

  /**
   * Returns the choice element of the technical type, not the enum value itself.
   */
  public final IMESChoiceElement getTechnicalType() {
    return technicalType.getChoiceElement();
  }

  /**
   * Null unless this entry was built from a capability.
   */
  public final CapabilityValidationEnum getCapability() {
    return capability;
  }

  /**
   * Null unless this entry was built from a purpose.
   */
  public final S88EquipmentPropertyTypePurpose getPurpose() {
    return purpose;
  }
}
