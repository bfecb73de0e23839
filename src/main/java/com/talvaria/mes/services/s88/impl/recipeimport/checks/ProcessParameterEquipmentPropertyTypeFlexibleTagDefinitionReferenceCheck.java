/*
 * Checks a recipe parameter that should name an equipment property type used for flexible tag
 * definitions. The type is loaded by its identifier, and a missing type yields a not-found
 * warning. A type whose technical type is not FLEXIBLE_TAG_DEFINITION, or whose usage is not
 * automation, yields a mismatch warning listing its actual usage and data type. Null is returned
 * when both tests pass.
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

public class ProcessParameterEquipmentPropertyTypeFlexibleTagDefinitionReferenceCheck extends AbstractProcessParameterOneAttributeReferenceCheck {

  // constants
  private static final String MSG_WRONG_SPECIFICATION = " does not match the expected specification (usage %s, data type %s).";

  // check codes
  private static final String MSGID_WRONG_SPECIFICATION = "equipmentPropertyTypeDoesNotMatch_WarningMsg";
  /**
   * This message ID is shared with the other checks; the not-found warning passes the parameter
   * value as its single argument, together with the field name.
   */
  private static final String MSGID_EXPECTED_EQUIPMENT_PROPERTY_TYPE_DOES_NOT_EXIST = "expectedEquipmentPropertyTypeDoesNotExist_WarningMsg";

  /**
   * Checks if the property type exists, has usage automation and is of data type flexible tag definition.
   *
   * @param parameterValue the value of the ProcessParameter
   * @param fieldName the name of the attribute
   * @return null if ProcessParameter is adhering or a MessageData-object containing all necessary information on the error
   */
  @Override
  protected MessageData checkReference(String parameterValue, String fieldName) throws ProcessParameterSoftReferenceCheckException {
    IS88EquipmentService s88EquipmentService = ServiceFactory.getService(IS88EquipmentService.class);

    // A null result means no type carries that identifier; it is turned into a returned warning
    // rather than an exception.
    IMESEquipmentPropertyType type = s88EquipmentService.loadEquipmentPropertyTypeByIdentifier(parameterValue);
    if (type == null) {
      return new MessageData("The expected equipment property type " + parameterValue + " does not exist.", getMessagePack(),
          MSGID_EXPECTED_EQUIPMENT_PROPERTY_TYPE_DOES_NOT_EXIST, parameterValue, fieldName);
    }

    IMESChoiceElement technicalType = type.getTechnicalType();
    IMESChoiceElement usage = type.getUsage();

    // A failure of either comparison selects the mismatch branch; for example, a Boolean
    // automation type is rejected here.
    if (!technicalType.equals(EnumEqmPropertyTechnicalType.FLEXIBLE_TAG_DEFINITION.getChoiceElement())
        || !usage.equals(EnumEqmPropertyTypeUsage.AUTOMATION)) {
      // The meanings are formatted into the English text, while the pairs of message pack name and
      // message ID let the report show usage and data type from their own choice lists.
      return new MessageData("The equipment property type " + parameterValue + String.format(MSG_WRONG_SPECIFICATION, usage.getMeaning(),
          technicalType.getMeaning()), getMessagePack(), MSGID_WRONG_SPECIFICATION, Arrays.<ILocalizableMessageArgument> asList(
              new ConstantMessageArgument(parameterValue),
              new LocalizableMessageArgument(usage.getChoiceList().getMessagePackName(), usage.getMessageID()),
              new LocalizableMessageArgument(technicalType.getChoiceList().getMessagePackName(), technicalType.getMessageID())),
          fieldName);
    }

    return null;
  }
}
