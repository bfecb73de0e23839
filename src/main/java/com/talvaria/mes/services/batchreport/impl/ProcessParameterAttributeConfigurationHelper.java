package com.talvaria.mes.services.batchreport.impl;

import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.ValueStringType;

/**
 * Helper class for accessing batch recipe report parameter attribute configuration.
 */
public class ProcessParameterAttributeConfigurationHelper {

  /**
   * Mapping of parameter ID prefixes to sets of properties identified by their name that shall not be
   * rendered in the batch production record for parameters with the given ID prefix.
   */
  private static final Map<String, Set<String>> PARAMETER_PROPERTIES_TO_IGNORE = new HashMap<String, Set<String>>();

  static {
    // Keys are ID prefixes. The listed ValueString names are hidden for any parameter whose ID
    // starts with the key.
    PARAMETER_PROPERTIES_TO_IGNORE.put("User Notification Configuration (RS)",
        new HashSet<>(Arrays.asList("RS_HasExternalReference", "RS_LevelOfEndElement", "RS_UnitProcedureName", "RS_OperationName")));
  }

  /**
   * Blocks instantiation, including by reflection.
   */
  private ProcessParameterAttributeConfigurationHelper() {
    throw new IllegalStateException("Utility class");
  }

  /**
   * @return {@code true} if the given ST-attribute is marked to be hidden.
   * 
   * @param processParameter the process parameter the attribute belongs to
   * @param attribute the attribute to be checked
   */
  public static boolean isHiddenParameterAttribute(final BatchParameterType processParameter,
                                            final BatchParameterType attribute) {
    // A parameter with no ID or an empty ID never has hidden attributes.
    if (processParameter.getID() == null || StringUtilsEx.isEmpty(processParameter.getID().getStringValue())) {
      return false;
    }
    for (final Map.Entry<String, Set<String>> entry : PARAMETER_PROPERTIES_TO_IGNORE.entrySet()) {
      // Prefix match, so IDs with any suffix also qualify. A match in any entry is enough to
      // return true.
      if (processParameter.getID().getStringValue().startsWith(entry.getKey())) {
        // Find all names contained in the value strings
        for (final BatchValueType value : (List<BatchValueType>) (List) attribute.getValueList()) {
          for (final ValueStringType valueString : (List<ValueStringType>) (List) value.getValueStringList()) {
            final String name = valueString.getName();
            // Empty or null names are never hidden.
            if (StringUtilsEx.isNotEmpty(name) && entry.getValue().contains(name)) {
              return true;
            }
          }
        }
      }
    }
    return false;
  }

}
