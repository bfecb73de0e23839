/*
 * Binds the generic list-value reference check to the "DCSDataSource" list by overriding three
 * hooks that return the list name, the warning text prefix and the message ID.
 */
package com.talvaria.mes.services.s88.impl.recipeimport.checks;

import com.talvaria.mes.services.s88.ifc.recipeimport.checks.AbstractProcessParameterListValueReferenceCheck;

public class ProcessParameterDCSDataSourceReferenceCheck extends AbstractProcessParameterListValueReferenceCheck {

  // list
  private static final String DCS_LIST = "DCSDataSource";

  // check codes
  private static final String MSGID_DCSDATASOURCE_DOES_NOT_EXIST = "expectedDCSDataSourceDoesNotExist_WarningMsg";

  @Override
  protected String getListName() {
    return DCS_LIST;
  }

  @Override
  protected String getObjectInfo() {
    return "The expected DCS data source ";
  }

  @Override
  protected String getMessageID() {
    // This warning ID is specific to data sources; each of the other DCS checks returns its own
    // ID.
    return MSGID_DCSDATASOURCE_DOES_NOT_EXIST;
  }
}
