package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * Contains all possible choicelist elements for choicelist "EqmLogBookOperation"
 *
 */
public final class EnumEqmLogBookOperation {

  /** name of the choice list */
  public static final String EQM_LOGBOOK_OPERATION = "EqmLogBookOperation";

  /** For example "Binding of scale to room" */
  public static final IMESChoiceElement OPERATION_BIND = MESChoiceListHelper.getChoiceElement(EQM_LOGBOOK_OPERATION,
      Long.valueOf(1));
  /** For example "Cleaning of room 101" */
  public static final IMESChoiceElement OPERATION_CLEANING = MESChoiceListHelper.getChoiceElement(EQM_LOGBOOK_OPERATION,
      Long.valueOf(2));
  /** For example "Calibration of scale" */
  public static final IMESChoiceElement OPERATION_CALIBRATION = MESChoiceListHelper.getChoiceElement(EQM_LOGBOOK_OPERATION,
      Long.valueOf(3));
  /** For example "Testing of scale" */
  public static final IMESChoiceElement OPERATION_TESTING = MESChoiceListHelper.getChoiceElement(EQM_LOGBOOK_OPERATION,
      Long.valueOf(4));
  /** For example "Unbinding of scale from room" */
  public static final IMESChoiceElement OPERATION_UNBIND = MESChoiceListHelper.getChoiceElement(EQM_LOGBOOK_OPERATION,
      Long.valueOf(5));
  /** For example "Unidentify resource" */
  public static final IMESChoiceElement OPERATION_UNIDENTIFY = MESChoiceListHelper.getChoiceElement(EQM_LOGBOOK_OPERATION,
      Long.valueOf(6));
  /** For example "Set GxP Context" */
  public static final IMESChoiceElement OPERATION_SET_GXP_CONTEXT = MESChoiceListHelper.getChoiceElement(EQM_LOGBOOK_OPERATION,
      Long.valueOf(7));
  /** For example "Reset GxP Context" */
  public static final IMESChoiceElement OPERATION_RESET_GXP_CONTEXT = MESChoiceListHelper.getChoiceElement(EQM_LOGBOOK_OPERATION,
      Long.valueOf(8));

}
