/*
 * Declares PNuts-facing getters and setters for an equipment property attribute definition, each
 * returning a Response. They cover data type, sort index, identifier and equipment property type.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

public interface IMESGeneratedEquipmentPropertyAttrDefPNuts extends IMESATObjectPNuts {

  Response getDataType();

  Response getEquipmentPropertyType();

  Response getDataTypeAsValue();

  Response getSortIndex();

  Response getDataTypeAsMeaning();

  /**
   * Data type can be set three ways: as a choice element here, by its Long value, or by its String
   * meaning. A getter is declared for each form.
   */
  Response setDataType(IMESChoiceElement dataType);

  Response setDataTypeAsMeaning(String meaning);

  Response setDataTypeAsValue(Long value);

  Response getIdentifier();

  Response setEquipmentPropertyType(IMESEquipmentPropertyType equipmentPropertyType);

  Response setIdentifier(String identifier);

  Response setSortIndex(Long sortIndex);
}
