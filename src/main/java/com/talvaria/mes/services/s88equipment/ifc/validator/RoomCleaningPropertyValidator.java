/*
 * Checks a room-cleaning string property against a requirement. Both strings are parsed into
 * RuleAndDemand lists with the technical property type and compared position by position. It
 * returns null when every demand set in the requirement is matched, and otherwise an
 * EquipmentPropertyValidationResult for the two properties.
 */
package com.talvaria.mes.services.s88equipment.ifc.validator;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyValidator;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;
import com.talvaria.mes.services.s88equipment.ifc.technical.RoomCleaningEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.RoomCleaningEquipmentPropertyType.RuleAndDemand;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RoomCleaningPropertyValidator implements IEquipmentPropertyValidator<String>
{

  private static final String CONFIG_ENTRY_DELIMITER_STRING = "#";

  @SuppressWarnings("unchecked")
  @Override
  public EquipmentPropertyValidationResult validateWithResult(IValueMinMaxBean<String> req, IValueMinMaxBean<String> property)
  {
    // Pairs involving a requirement bean are not compared by this validator and pass.
    if ((req instanceof IMESEquipmentPropertyReq) || (property instanceof IMESEquipmentPropertyReq))
    {
      return null;
    }

    String reqValue = ((IMESEquipmentProperty) req).getStringValue();
    String propValue = ((IMESEquipmentProperty) property).getStringValue();
    // A requirement string that is empty, or that holds only the delimiter, carries no demand and
    // passes.
    if (StringUtils.isEmpty(reqValue))
    {
      return null;
    }
    if (reqValue.equals(CONFIG_ENTRY_DELIMITER_STRING))
    {
      return null;
    }

    RoomCleaningEquipmentPropertyType reqType = (RoomCleaningEquipmentPropertyType) ((IMESEquipmentProperty) req).getEquipmentPropertyType()
                                                                                                                 .getTechnicalEquipmentPropertyType();
    RoomCleaningEquipmentPropertyType propType = (RoomCleaningEquipmentPropertyType)((IMESEquipmentProperty) req).getEquipmentPropertyType()
                                                                                                                 .getTechnicalEquipmentPropertyType();

    List<RuleAndDemand> reqRules = reqType.transformStringToRuleAndDemand(reqValue);
    List<RuleAndDemand> propRules = propType.transformStringToRuleAndDemand(propValue);

    // Entries are matched by index, so lists of different length cannot be aligned and count as a
    // mismatch.
    if (reqRules.size() != propRules.size())
    {
      return new EquipmentPropertyValidationResult<>((IMESEquipmentProperty) req, (IMESEquipmentProperty) property);
    }

    int size = reqRules.size();

    // finally check whether each demand of req is met by property

    for (int i = 0 ; i < size ; i++)
    {
      RuleAndDemand reqRule = reqRules.get(i);
      RuleAndDemand propRule = propRules.get(i);
      IMESChoiceElement reqDemand = reqRule.getDemand();
      IMESChoiceElement propDemand = propRule.getDemand();

      // A null required demand accepts any equipment demand, and only demands are compared, never
      // the rule of an entry. For example, required [null, X] against [Y, X] passes, while [X]
      // against [Y] fails.
      if (reqDemand != null)
      {
        if (!reqDemand.equals(propDemand))
        {
          return new EquipmentPropertyValidationResult<>((IMESEquipmentProperty) req, (IMESEquipmentProperty) property);
        }
      }

    }

    return null;
  }

}
