/*
 * Specializes the list-value reference check for DCS parameter types by returning the list
 * "DCSParameterType", a message prefix and a warning ID.
 */
package com.talvaria.mes.services.s88.impl.recipeimport.checks;

import com.talvaria.mes.services.s88.ifc.recipeimport.checks.AbstractProcessParameterListValueReferenceCheck;

public class ProcessParameterDCSParameterTypeReferenceCheck extends AbstractProcessParameterListValueReferenceCheck {

  // list
  private static final String DCS_LIST = "DCSParameterType";

  // check codes
  private static final String MSGID_DCSPARAMETERTYPE_DOES_NOT_EXIST = "expectedDCSParameterTypeDoesNotExist_WarningMsg";

  @Override
  protected String getListName() {
    return DCS_LIST;
  }

  @Override
  protected String getObjectInfo() {
    return "The expected DCS parameter type ";
  }

  @Override
  protected String getMessageID() {
    // The DCS checks differ only in the three constants their overrides return.
    return MSGID_DCSPARAMETERTYPE_DOES_NOT_EXIST;
  }
}
