/*
 * Configures the list-value reference check for DCS systems; the list it names is "DCSNames",
 * which is not derived from the class name.
 */
package com.talvaria.mes.services.s88.impl.recipeimport.checks;

import com.talvaria.mes.services.s88.ifc.recipeimport.checks.AbstractProcessParameterListValueReferenceCheck;

public class ProcessParameterDCSSystemReferenceCheck extends AbstractProcessParameterListValueReferenceCheck {

  // list
  private static final String DCS_LIST = "DCSNames";

  // check codes
  private static final String MSGID_DCSSYSTEM_DOES_NOT_EXIST = "expectedDCSSystemDoesNotExist_WarningMsg";

  @Override
  protected String getListName() {
    // This list name differs from the "DCS system" wording used in the message prefix.
    return DCS_LIST;
  }

  @Override
  protected String getObjectInfo() {
    return "The expected DCS system ";
  }

  @Override
  protected String getMessageID() {
    return MSGID_DCSSYSTEM_DOES_NOT_EXIST;
  }
}
