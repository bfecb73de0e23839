/*
 * Lists the ordered steps of executing one bulk change target and maps each to a localized label
 * and a completed fraction derived from its ordinal.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

public enum BulkChangeExecutionProgressForTarget {

  PREPARE_PROCESSING, SAVE_AS, REPLACE, RESOLVE_EXTERNAL_REFERENCES, PERFORM_CHECK, PREPARE_FOR_STATUS_CHANGE, CHANGE_STATUS, CHANGE_STATUS_POST_PROCESSING, DONE {
    @Override public double getProgress() {
      return 1.0;
    }
  };

  /**
   * Instance fields initialize in declaration order, so nameForMessageId must be set before the
   * next initializer calls getMessageId.
   */
  private final String nameForMessageId = StringUtilsEx.toCamelCase(name());
  private final String messageId = getMessageId();
  private static final BulkChangeExecutionProgressForTarget MAX_STATE = DONE;

  private static final int MAX_MESSAGE_ID_LENGTH = 64;

  private String getMessageId() {
    final String s = "BulkChange_ExecStatus_" + nameForMessageId + "_Label";
    // The length check runs while each constant is constructed, so an over-long id makes the enum
    // class fail to load.
    if (s.length() > MAX_MESSAGE_ID_LENGTH) {
      throw new MESRuntimeException("Message id '" + s + "' of enum value " + name() + " too long: " + s.length() + " > " + MAX_MESSAGE_ID_LENGTH);
    }
    return s;
  }

  public String getLocalizedText() {
    return I18nMessageUtility.getLocalizedMessage("ui_RecipeDesigner", messageId, new Object[] { ordinal() + 1, MAX_STATE.ordinal() }, true);
  }

  public double getProgress() {
    // With DONE at ordinal 8, PREPARE_PROCESSING yields 1/9 and CHANGE_STATUS 7/9; the min caps
    // the value at 1.0.
    return Math.min(((double) ordinal() + 1) / (MAX_STATE.ordinal() + 1), 1.0);
  }

  @Override
  public String toString() {
    return getLocalizedText();
  }

}
