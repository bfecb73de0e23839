/*
 * Checks that a string parameter value names an equipment property type that exists and is set up
 * for the expected usage and string data type. checkReference loads the property type by that
 * identifier through IS88EquipmentService. If none is found it returns a not-exists warning, and
 * if the type or usage differs it returns a mismatch warning. Otherwise it returns null. Each
 * warning carries the attribute name and the message pack from getMessagePack, so the message can
 * be localized.
 */
package com.talvaria.mes.services.s88.impl.recipeimport.checks;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.ConstantMessageArgument;
import com.talvaria.mes.services.s88.ifc.ILocalizableMessageArgument;
import com.talvaria.mes.services.s88.ifc.LocalizableMessageArgument;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.AbstractProcessParameterOneAttributeReferenceCheck;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.MessageData;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.ProcessParameterSoftReferenceCheckException;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

import java.util.Arrays;

/**
 * Soft reference check for attribute parameters of equipment property types. Checks if given equipment property type exists
 * with the specified identifier, usage (automation) and data type (string).
 */
public class ProcessParameterEquipmentPropertyTypeStringReferenceCheck
    extends AbstractProcessParameterOneAttributeReferenceCheck
{
  /**
   * Appended right after the property type identifier; the two %s slots take the meaning of the
   * type's current usage and data type, giving for example "The equipment property type X does not
   * match the expected specification (usage Y, data type Z)."
   */
  private static final String MSG_WRONG_SPECIFICATION = " does not match the expected specification (usage %s, data type %s).";

  /**
   * Localized key for the mismatch warning; its arguments are the identifier, the usage and the
   * data type, in that order.
   */
  private static final String MSGID_WRONG_SPECIFICATION = "equipmentPropertyTypeDoesNotMatch_WarningMsg";
  /**
   * Localized key for the missing-type warning; its only argument is the identifier that was
   * looked up.
   */
  private static final String MSGID_EXPECTED_EQUIPMENT_PROPERTY_TYPE_DOES_NOT_EXIST                               =
      "expectedEquipmentPropertyTypeDoesNotExist_WarningMsg";

  /**
   * @see com.talvaria.mes.services.s88.ifc.recipeimport.checks.AbstractProcessParameterOneAttributeReferenceCheck#checkReference(java.lang.String,
   *      java.lang.String)
   */
  @Override
  protected MessageData checkReference(final String stringValue, final String attributeName)
      throws ProcessParameterSoftReferenceCheckException
  {
    // The parameter value is used as is, with no trimming or splitting, as the property type
    // identifier.
    IMESEquipmentPropertyType equipmentProp =
        ServiceFactory.getService(IS88EquipmentService.class).loadEquipmentPropertyTypeByIdentifier(
            stringValue);
    // A missing type ends the check at once, because usage and data type can only be read from a
    // loaded type.
    if (equipmentProp == null)
    {
      return new MessageData(
          "The expected equipment property type " + stringValue + " does not exist.",
          getMessagePack(),
          MSGID_EXPECTED_EQUIPMENT_PROPERTY_TYPE_DOES_NOT_EXIST,
          stringValue,
          attributeName);
    }
    else
    {
      // Both choice elements are read before the comparison so the same values feed both the test
      // and the warning text.
      IMESChoiceElement technicalType = equipmentProp.getTechnicalType();
      IMESChoiceElement usage = equipmentProp.getUsage();
      // Either mismatch on its own is enough to raise the warning, and a single warning covers
      // both cases.
      if (!technicalType.equals(EnumEqmPropertyTechnicalType.STRING.getChoiceElement())
          || !usage.equals(EnumEqmPropertyTypeUsage.AUTOMATION))
      {
        // The identifier goes in as a constant argument, while usage and data type go in as
        // localizable arguments keyed by their own choice list's message pack and message ID, so
        // they can be translated.
        return new MessageData("The equipment property type " + stringValue + String.format(
            MSG_WRONG_SPECIFICATION,
            usage.getMeaning(),
            technicalType.getMeaning()),
            getMessagePack(),
            MSGID_WRONG_SPECIFICATION,
            Arrays.<ILocalizableMessageArgument>asList(
                new ConstantMessageArgument(stringValue),
                new LocalizableMessageArgument(usage.getChoiceList().getMessagePackName(), usage.getMessageID()),
                new LocalizableMessageArgument(
                    technicalType.getChoiceList().getMessagePackName(),
                    technicalType.getMessageID())),
            attributeName);
      }
    }
    // Reached only when the type exists and passes both tests; null means there is no warning.
    return null;
  }

}
