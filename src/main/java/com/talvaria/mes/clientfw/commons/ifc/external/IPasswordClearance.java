/*
 * Set to true while external authentication is requested, then set back to false.
 */
package com.talvaria.mes.clientfw.commons.ifc.external;

public interface IPasswordClearance {
  void setDisabled(boolean disabled);
}
