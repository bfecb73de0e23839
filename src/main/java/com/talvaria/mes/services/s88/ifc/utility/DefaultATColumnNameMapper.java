/*
 * Implements the AT-column-to-property-name mapping by forwarding every call straight to the
 * matching static method of ProcessParameterUtility. The class holds no state, so one instance can
 * serve any number of callers.
 */
package com.talvaria.mes.services.s88.ifc.utility;

import com.datasweep.compatibility.client.ATDefinition;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

/**
 * Default implementation of {@link IATColumnNameMapper}, delegating to
 * {@link ProcessParameterUtility}.
 */
public class DefaultATColumnNameMapper implements IATColumnNameMapper {

  /**
   * {@inheritDoc}
   */
  @Override
  public String getATDefinitionPrefixOfParameterData(
      ATDefinition parameterDataATDef,
      IMESProcessParameterInstance parameterInstance) {
    // Both the AT definition and the parameter instance are forwarded, since the interface lets
    // the returned prefix differ from the definition's own prefix.
    return ProcessParameterUtility.determineATDefinitionPrefixOfParameterData(
        parameterDataATDef, parameterInstance);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getATDefinitionPrefixOfAssociatedParameterData(
      IMESProcessParameterInstance parameterInstance) {
    // Only the parameter instance is passed, so the prefix for associated data is worked out from
    // the instance alone.
    return ProcessParameterUtility
        .determineATDefinitionPrefixOfAssociatedParameterData(parameterInstance);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getPropertyNameForAtColumnName(String atColumnName, String atDefinitionPrefix) {
    return ProcessParameterUtility.getPropertyNameForAtColumnName(atColumnName, atDefinitionPrefix);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getPropertyNameForAtColumnNameOfAssociatedParameterData(
      String atColumnName,
      IMESProcessParameterInstance parameterInstance) {
    return ProcessParameterUtility.getPropertyNameForAtColumnNameOfAssociatedParameterData(
        atColumnName, parameterInstance);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getAttributeNameForAtColumnName(String atColumnName, String atDefinitionPrefix) {
    // This reuses the property-name mapping, so the UI attribute name always equals the property
    // name for the same column and prefix.
    return ProcessParameterUtility.getPropertyNameForAtColumnName(atColumnName, atDefinitionPrefix);
  }

}
