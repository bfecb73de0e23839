/*
 * Verifies that a recipe parameter names an existing equipment property type whose usage is
 * automation and whose technical type is DECIMAL, and returns either one of two warning
 * MessageData objects or null. The service lookup, the existence test and the type/usage test run
 * in that order, and the first failure ends the check.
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
 * Check the "Equipment Property Name" field content in a Recipe Process Parameter. The format must comply with the following rules:
 * <ul>
 * <li>Pattern: &lt;Equipment Property Name&gt;
 * <li>Search the technical equipment property type (property name) and verify that the type has usage automation and is of
 * data type decimal
 * </ul>
 * In case of issues a warning message will be added to the import report
 */
public class ProcessParameterEquipmentPropertyTypeDecimalReferenceCheck extends AbstractProcessParameterOneAttributeReferenceCheck {

  private static final String MSG_WRONG_SPECIFICATION = " does not match the expected specification (usage %s, data type %s).";
  private static final String MSGID_WRONG_SPECIFICATION = "equipmentPropertyTypeDoesNotMatch_WarningMsg";
  /**
   * This is the same message ID the other equipment property type checks use for a missing type;
   * its argument is the raw parameter value.
   */
  private static final String MSGID_EXPECTED_EQUIPMENT_PROPERTY_TYPE_DOES_NOT_EXIST = "expectedEquipmentPropertyTypeDoesNotExist_WarningMsg";

  @Override
  protected MessageData checkReference(String parameterValue, String fieldName) throws ProcessParameterSoftReferenceCheckException {
    IS88EquipmentService s88EquipmentService = ServiceFactory.getService(IS88EquipmentService.class);

    // The parameter value goes to the lookup unchanged, so any surrounding whitespace or escape
    // characters become part of the identifier searched for.
    IMESEquipmentPropertyType type = s88EquipmentService.loadEquipmentPropertyTypeByIdentifier(parameterValue);
    if (type == null) {
      // The method returns here before reading any of the type's fields, because every later step
      // needs a loaded type.
      return new MessageData("The expected equipment property type " + parameterValue + " does not exist.", getMessagePack(),
          MSGID_EXPECTED_EQUIPMENT_PROPERTY_TYPE_DOES_NOT_EXIST, parameterValue, fieldName);
    }

    IMESChoiceElement technicalType = type.getTechnicalType();
    IMESChoiceElement usage = type.getUsage();

    // For example, a type with technical type DECIMAL and usage automation passes and the method
    // returns null; the same type with historian usage produces the mismatch warning.
    if (!technicalType.equals(EnumEqmPropertyTechnicalType.DECIMAL.getChoiceElement()) || !usage.equals(EnumEqmPropertyTypeUsage.AUTOMATION)) {
      // The report argument list keeps the order identifier, usage, technical type, which matches
      // the two %s slots that follow the identifier in the English text.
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
