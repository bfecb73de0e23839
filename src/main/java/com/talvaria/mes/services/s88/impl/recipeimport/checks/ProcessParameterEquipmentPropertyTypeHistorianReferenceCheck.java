/*
 * Confirms that a recipe parameter names an existing equipment property type with historian usage;
 * the technical data type is not examined. A missing type returns a not-found warning, a type with
 * any other usage returns a mismatch warning naming its usage, and null signals success.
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
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

import java.util.Arrays;

public class ProcessParameterEquipmentPropertyTypeHistorianReferenceCheck extends AbstractProcessParameterOneAttributeReferenceCheck {

  // constants
  private static final String MSG_WRONG_SPECIFICATION = " does not match the expected specification (usage %s).";

  // check codes
  private static final String MSGID_WRONG_SPECIFICATION = "historianPropertyTypeDoesNotMatch_WarningMsg";
  /**
   * This message ID for a missing type is reused, matching the other equipment property type
   * checks.
   */
  private static final String MSGID_EXPECTED_EQUIPMENT_PROPERTY_TYPE_DOES_NOT_EXIST = "expectedEquipmentPropertyTypeDoesNotExist_WarningMsg";

  /**
   * Checks if the property type exists and has usage historian.
   *
   * @param parameterValue the value of the ProcessParameter
   * @param fieldName the name of the attribute
   * @return null if ProcessParameter is adhering or a MessageData-object containing all necessary information on the error
   */
  @Override
  protected MessageData checkReference(String parameterValue, String fieldName) throws ProcessParameterSoftReferenceCheckException {
    IS88EquipmentService s88EquipmentService = ServiceFactory.getService(IS88EquipmentService.class);

    // The raw parameter value is the lookup key; no splitting or unescaping is applied.
    IMESEquipmentPropertyType type = s88EquipmentService.loadEquipmentPropertyTypeByIdentifier(parameterValue);
    if (type == null) {
      return new MessageData("The expected equipment property type " + parameterValue + " does not exist.", getMessagePack(),
          MSGID_EXPECTED_EQUIPMENT_PROPERTY_TYPE_DOES_NOT_EXIST, parameterValue, fieldName);
    }

    // Only the usage is read, so a historian type of any data type, for example Boolean or
    // decimal, passes.
    IMESChoiceElement usage = type.getUsage();

    if (!usage.equals(EnumEqmPropertyTypeUsage.HISTORIAN)) {
      // The template has a single %s, so only the usage meaning is formatted in. The argument list
      // likewise has two entries, the identifier and the usage as a pack-name/message-ID pair, and
      // the warning uses its own historian-specific message ID.
      return new MessageData("The equipment property type " + parameterValue + String.format(MSG_WRONG_SPECIFICATION, usage.getMeaning()),
          getMessagePack(), MSGID_WRONG_SPECIFICATION,
          Arrays.<ILocalizableMessageArgument> asList(new ConstantMessageArgument(parameterValue),
              new LocalizableMessageArgument(usage.getChoiceList().getMessagePackName(), usage.getMessageID())),
          fieldName);
    }

    // This line is reached only when the type exists and its usage equals historian.
    return null;
  }
}
