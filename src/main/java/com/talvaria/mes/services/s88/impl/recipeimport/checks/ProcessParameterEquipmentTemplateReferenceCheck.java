/*
 * Checks that a string parameter value names an existing equipment template entity. It loads the
 * entity by identifier through IS88EquipmentService and returns a warning when nothing is found,
 * or null when the entity exists.
 */
package com.talvaria.mes.services.s88.impl.recipeimport.checks;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.AbstractProcessParameterOneAttributeReferenceCheck;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.MessageData;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

/**
 * Soft reference check for attribute parameters of equipment template entities. Checks if given equipment template entity
 * exists with the specified identifier.
 */
public class ProcessParameterEquipmentTemplateReferenceCheck extends AbstractProcessParameterOneAttributeReferenceCheck
{
  /**
   * Localized key for the warning; its single argument is the identifier that was not found.
   */
  private static final String MSGID_EXPECTED_EQUIPMENT_TEMPLATE_DOES_NOT_EXIST =
      "expectedEquipmentTemplateDoesNotExist_WarningMsg";

  /**
   * @see com.talvaria.mes.services.s88.ifc.recipeimport.checks.AbstractProcessParameterOneAttributeReferenceCheck#checkReference(java.lang.String,
   *      java.lang.String)
   */
  @Override
  protected MessageData checkReference(final String stringValue, final String attributeName)
  {
    // Only the entity's existence is tested; none of its content is examined.
    if (ServiceFactory.getService(IS88EquipmentService.class).loadTemplateEntityByIdentifier(
        stringValue) == null)
    {
      // The attribute name is passed along so the warning can point at the parameter attribute
      // that holds the bad identifier.
      return new MessageData(
          "The expected template entity " + stringValue + " does not exist.",
          getMessagePack(),
          MSGID_EXPECTED_EQUIPMENT_TEMPLATE_DOES_NOT_EXIST,
          stringValue,
          attributeName);
    }
    else
    {
      return null;
    }
  }

}
