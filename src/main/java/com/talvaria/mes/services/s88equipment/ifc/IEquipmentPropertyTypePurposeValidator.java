/*
 * Checks a property type's purpose against registered purpose configurations. Each purpose string
 * is registered with a technical type and a usage through either overload of
 * addValidPurposeConfiguration. getConfigurationForPurpose reads a registration back as a pair of
 * choice elements, and validatePurpose reports problems as validation messages.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;

import java.util.List;

public interface IEquipmentPropertyTypePurposeValidator extends ObjectFactory.ISingleton {

   List<IValidationMessage> validatePurpose(final IMESEquipmentPropertyType propertyType);

   void addValidPurposeConfiguration(final String purpose, final EnumEqmPropertyTechnicalType technicalType,
            final IMESChoiceElement usage);

   void addValidPurposeConfiguration(final String purpose, final IMESChoiceElement technicalType, final IMESChoiceElement usage);

   Pair<IMESChoiceElement, IMESChoiceElement> getConfigurationForPurpose(final String purpose);
}
