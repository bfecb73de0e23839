/*
 * Builds display text and localized labels for a grouping report scriptlet. The static helpers
 * fall back from a display text or name to a state, identifier or object type name. The graph-data
 * variant passes the name and identifier to a localized pattern from the status-graph message
 * bundle.
 */
package com.talvaria.mes.phase.eqtriggergraphtransition.report;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.childgrid.AbstractReportScriptletGroupingPhases;

import org.apache.commons.lang3.StringUtils;

/**
 * Grouping report scriptlet
 */
public class ReportScriptletEqTriggerTrans0200 extends AbstractReportScriptletGroupingPhases {

  /**
   * Returns state only when displayText is null or empty; for example, ("", "Idle") gives "Idle".
   */
  public static String getDisplayText(String displayText, String state) {
    if(StringUtils.isEmpty(displayText)) {
      return state;
    }
    return displayText;
  }

  /**
   * Every key is resolved in this phase's fixed message bundle.
   */
  public String getLocalizedMessage(String key) {
    return I18nMessageUtility.getLocalizedMessage("PhaseEqmEqTriggerTrans0200", key);
  }
  
  public static String getDisplayTextCombined(final String name, final String identifier, final String enclosingTypeName,
      final String objectTypeName) {
    if (StringUtils.isEmpty(name) && StringUtils.isEmpty(identifier)) {
      return objectTypeName;
    }
    if (StringUtils.isEmpty(identifier)) {
      return name;
    }
    // Concatenates the three strings with no added separator; for example, ("Pump", "P1", "/", t)
    // gives "Pump/P1".
    return name + enclosingTypeName + identifier;
  }
  
  public static String getDisplayTextCombinedForGraphData(final String name, final String identifier,
      final String objectTypeName) {
    String errorMessageKey = null;
    if (StringUtils.isEmpty(name) && StringUtils.isEmpty(identifier)) {
      return objectTypeName;
    }
    else {
      // An empty name selects the identifier-only pattern, but both values are still passed,
      // identifier first.
      errorMessageKey = StringUtils.isEmpty(name) ? "GraphRelated_OnlyIdentifierFormat_Label"
          : "GraphRelated_DisplayTextAndIdentifierFormat_Label";

      return I18nMessageUtility.getLocalizedMessage("srv_s88equipment.statusgraph", errorMessageKey,
          new String[] { identifier, name });
    }
  }

}
