package com.talvaria.mes.services.s88.impl.recipeimport.checks;

import com.datasweep.compatibility.client.Transition;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.ConstantMessageArgument;
import com.talvaria.mes.services.s88.ifc.ILocalizableMessageArgument;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.AbstractProcessParameterOneAttributeReferenceCheck;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.MessageData;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.ProcessParameterSoftReferenceCheckException;
import com.talvaria.mes.services.s88equipment.ifc.AbstractTechnicalEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.technical.FSMEquipmentPropertyType;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("nls")
public class ProcessParameterAllowedTransitionListReferenceCheck extends AbstractProcessParameterOneAttributeReferenceCheck {

  // check codes
  private static final String MSGID_EXPECTED_EQUIPMENT_PROPERTY_TYPE_DOES_NOT_EXIST = "expectedEquipmentPropertyTypeDoesNotExist_WarningMsg";
  private static final String MSGID_ALLOWED_TRANSITION_DOES_NOT_EXIST = "allowedTransitionDoesNotExist_WarningMsg";

  /**
   * Checks if the attribute value contains a technical equipment property type identifier and an optional list of allowed
   * transitions separated by a colon. Conduct the following checks:
   * <ol>
   * <li>Check if the equipment property type exists
   * <li>Check if the property type represents an FSM
   * <li>If a list of allowed transitions exists, check if the allowed transitions are part of the FSM
   * </ol>
   * 
   * @param parameterValue the value of the ProcessParameter
   * @param fieldName the name of the attribute
   * @return null, if no error occurred or a MessageData-object containing information on the error
   */
  @Override
  protected MessageData checkReference(String parameterValue, String fieldName) throws ProcessParameterSoftReferenceCheckException {

    // The value has the form <property type>[:<transition>;<transition>...]. For example,
    // "Valve:Open;Close" splits into "Valve" and "Open;Close". String.split drops trailing empty
    // parts, so "Valve:" yields one part, and a value made only of colons yields none, which
    // returns null.
    String[] valueParts = parameterValue.split(SpecialChar.COLON.getUnescapedRegex());
    String propertyTypeIdentifier = "";
    if (valueParts.length > 0) {
      String firstPart = valueParts[0];
      if (!StringUtils.isEmpty(firstPart)) {
        // Unescaping happens only after the split, so an escaped colon stays in the identifier. An
        // empty first part leaves the identifier empty for the lookup.
        propertyTypeIdentifier = SpecialChar.unescapeSpecialChars(firstPart);
      }

      // Get the property type by its identifier
      IS88EquipmentService s88EquipmentService = ServiceFactory.getService(IS88EquipmentService.class);
      IMESEquipmentPropertyType type = s88EquipmentService.loadEquipmentPropertyTypeByIdentifier(propertyTypeIdentifier);
      if (type == null) {
        // The message quotes the whole value, including any transition list, not just the
        // identifier.
        return new MessageData("The expected equipment property type " + parameterValue + " does not exist.", getMessagePack(),
            MSGID_EXPECTED_EQUIPMENT_PROPERTY_TYPE_DOES_NOT_EXIST, parameterValue, fieldName);
      }

      // Check if the property type is technically an FSM
      AbstractTechnicalEquipmentPropertyType instance = AbstractTechnicalEquipmentPropertyType.getInstance(FSMEquipmentPropertyType.class);
      // A missing FSM technical type is a setup problem, not a problem with the imported value, so
      // it aborts instead of yielding a warning.
      if (null == instance) {
        throw new MESRuntimeException(FSMEquipmentPropertyType.class + " is not a valid technical property type class.");
      }

      IMESChoiceElement technicalType = instance.getTechnicalType();
      // A type that is not an FSM is signalled by exception, not by a returned message.
      if (!type.getTechnicalType().equals(technicalType)) {
        throw new ProcessParameterSoftReferenceCheckException(
            propertyTypeIdentifier + " is not a technical equipment property type that represents an FSM");
      }

      // if the second part is existent, check if the allowed transitions exist
      if (valueParts.length == 2) {
        List<String> transitionNames = type.getAutomaticFSM().getTransitions().stream().map(Transition::getName)
            .collect(Collectors.toList());

        String transitionNameString = valueParts[1];
        // Semicolons separate transitions, so "Open;Close" gives "Open" and "Close". Each name is
        // unescaped before it is compared with the FSM's transition names.
        List<String> transitionNameList = Arrays.asList(transitionNameString.split(SpecialChar.SEMICOLON.getUnescapedRegex()));

        for (String transitionName : transitionNameList) {
          if (!transitionNames.contains(SpecialChar.unescapeSpecialChars(transitionName))) {
            // Only the first unknown transition is reported, and the message shows it in its
            // escaped form.
            return new MessageData("For the equipment property type " + type.getIdentifier() + " transition " + transitionName
                + " does not exist.", getMessagePack(), MSGID_ALLOWED_TRANSITION_DOES_NOT_EXIST, Arrays.<ILocalizableMessageArgument> asList(
                    new ConstantMessageArgument(type.getIdentifier()), new ConstantMessageArgument(transitionName)), fieldName);
          }
        }
      }
    }

    return null;
  }
}
