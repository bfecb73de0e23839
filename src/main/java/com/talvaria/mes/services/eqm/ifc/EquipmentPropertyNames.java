/*
 * Builds per-relationship property names by putting an FSM relationship name in place of the %FSM%
 * marker: "currentState%FSM%" with "cleaning" gives "currentStateCleaning", while a leading
 * marker, as in "%FSM%State" with "Cleaning", gives "cleaningState".
 */
package com.talvaria.mes.services.eqm.ifc;

import org.apache.commons.lang3.StringUtils;

public class EquipmentPropertyNames {
  private static final String PLACEHOLDER = "%FSM%";
  public static final String CURRENT_STATE = "currentState" + PLACEHOLDER;
  public static final String LOCALIZED_STATE_NAME = "localizedStateName" + PLACEHOLDER;
  public static final String BIND = "bind";
  public static final String UNBIND = "unbind";

  public static String getFSMPropertyName(String propertyName, String fsmRelationshipName) {
    String res = propertyName;
    // a leading placeholder is replaced by the uncapitalized, all others by the capitalized relationship name
    if (res.startsWith(PLACEHOLDER)) {
      res = res.replaceFirst(PLACEHOLDER, StringUtils.uncapitalize(fsmRelationshipName));
    }
    res = res.replaceAll(PLACEHOLDER, StringUtils.capitalize(fsmRelationshipName));
    return res;
  }

}
