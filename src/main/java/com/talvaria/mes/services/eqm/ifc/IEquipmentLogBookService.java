package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

import java.util.Collection;

/**
 * Service to retrieve the equipment logbook for units.
 */
@Deprecated
public interface IEquipmentLogBookService {

  /**
   * ATO name of logbook
   */
  @Deprecated
  public static final String EQUIPMENT_LOG_BOOK_AT_DEFINITION_NAME = "X_EQUIPMENT_LOG_BOOK";

  /**
   * Names of logbook UDAs
   */
  @Deprecated
  public static final String EQM_LOGBOOK_OPERATION = "EqmLogBookOperation";

  /**
   * Choice elements of UDAs
   */
  @Deprecated
  public static final IMESChoiceElement OPERATION_BIND = EnumEqmLogBookOperation.OPERATION_BIND;
  /**
   * Each constant refers to the same element as its EnumEqmLogBookOperation counterpart, so values
   * read through this interface compare equal to the enum elements. New code can use
   * EnumEqmLogBookOperation directly.
   */
  @Deprecated
  public static final IMESChoiceElement OPERATION_CLEANING = EnumEqmLogBookOperation.OPERATION_CLEANING;
  @Deprecated
  public static final IMESChoiceElement OPERATION_CALIBRATION = EnumEqmLogBookOperation.OPERATION_CALIBRATION;
  @Deprecated
  public static final IMESChoiceElement OPERATION_TESTING = EnumEqmLogBookOperation.OPERATION_TESTING;
  @Deprecated
  public static final IMESChoiceElement OPERATION_UNBIND = EnumEqmLogBookOperation.OPERATION_UNBIND;
  @Deprecated
  public static final IMESChoiceElement OPERATION_UNIDENTIFY = EnumEqmLogBookOperation.OPERATION_UNIDENTIFY;
  /**
   * The GxP context set and reset operations are logbook operations like bind and cleaning, so
   * context changes appear in the same logbook.
   */
  @Deprecated
  public static final IMESChoiceElement OPERATION_SET_GXP_CONTEXT = EnumEqmLogBookOperation.OPERATION_SET_GXP_CONTEXT;
  @Deprecated
  public static final IMESChoiceElement OPERATION_RESET_GXP_CONTEXT = EnumEqmLogBookOperation.OPERATION_RESET_GXP_CONTEXT;

  /**
   * Returns the equipment logbooks of the given equipment.
   *
   * @param equipment equipment
   * @param theFilter filter
   * @return equipment logbooks
   */
  @Deprecated
  Collection<IMESEquipmentLogbook> read(final IMESEquipment equipment,
      final IMESEquipmentLogbookFilter theFilter);

  /**
   * Clears the logbook for the equipment.
   *
   * @param equipment
   * @return the number of deleted objects
   */
  @Deprecated
  int clear(final IMESEquipment equipment);

  /**
   * Returns the equipment logbooks of testing units<BR>
   *
   * @param equipment equipment
   * @return equipment logbooks
   */
  @Deprecated
  Collection<IMESEquipmentLogbook> readTestingResult(final IMESScaleEquipment equipment);

  /**
   * Returns the equipment logbooks of calibration units<BR>
   *
   * @param equipment equipment
   * @return equipment logbooks
   */
  @Deprecated
  Collection<IMESEquipmentLogbook> readCalibrationResult(final IMESScaleEquipment equipment);

  /**
   * Returns the equipment logbooks of cleaning units<BR>
   *
   * @param room room
   * @return equipment logbooks
   */
  @Deprecated
  Collection<IMESEquipmentLogbook> readCleaningResult(IMESRoomEquipment room);

}
