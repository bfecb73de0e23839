/*
 * Points the list-value reference check at the "DCSDataTarget" list and supplies the data-target
 * wording and the warning message ID.
 */
package com.talvaria.mes.services.s88.impl.recipeimport.checks;

import com.talvaria.mes.services.s88.ifc.recipeimport.checks.AbstractProcessParameterListValueReferenceCheck;

public class ProcessParameterDCSDataTargetReferenceCheck extends AbstractProcessParameterListValueReferenceCheck {

  // list
  private static final String DCS_LIST = "DCSDataTarget";

  // check codes
  private static final String MSGID_DCSDATATARGET_DOES_NOT_EXIST = "expectedDCSDataTargetDoesNotExist_WarningMsg";

  @Override
  protected String getListName() {
    // The list name is a constant and is the same for every instance, so the check keeps no
    // per-instance state.
    return DCS_LIST;
  }

  @Override
  protected String getObjectInfo() {
    return "The expected DCS data target ";
  }

  @Override
  protected String getMessageID() {
    return MSGID_DCSDATATARGET_DOES_NOT_EXIST;
  }
}
