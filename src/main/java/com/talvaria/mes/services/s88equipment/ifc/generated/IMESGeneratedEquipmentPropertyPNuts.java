/*
 * Declares read and write access to one equipment property record. Getters take no argument, and
 * each setter takes one value of the property's type. Every getter and setter returns a Response,
 * so neither a read value nor a write outcome comes back as a plain Java type. Each property here
 * has both a getter and a setter, and the filter interface offers criteria over the same set of
 * properties.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

public interface IMESGeneratedEquipmentPropertyPNuts extends IMESATObjectPNuts {
  Response getDescription();

  /**
   * Setters take boxed types or object references, so null is accepted at compile time; its effect
   * is not defined by this interface.
   */
  Response setRangeValidation(Long rangeValidation);

  Response getTagName();

  Response setEquipmentPropertyType(IMESEquipmentPropertyType equipmentPropertyType);

  Response setStringValue(String stringValue);

  /**
   * Minimum, maximum and current value exist for both Long and MeasuredValue properties. The
   * signatures impose no relation between them, so setting longValueMin to 10 and longValueMax to
   * 5 is not rejected at compile time.
   */
  Response getMeasuredValueMin();

  Response getParentEquipmentClass();

  Response getShortDescription();

  Response getEquipmentPropertyType();

  Response getLongValueMin();

  Response setDescription(String description);

  Response getObjectType();

  Response setTagGroup(IMESTagGroup tagGroup);

  Response setLongValueMin(Long longValueMin);

  Response setTagName(String tagName);

  Response getStringValueRange();

  Response getBooleanValue();

  Response setMeasuredValueMax(MeasuredValue measuredValueMax);

  Response setOPCUpdateRate(Long oPCUpdateRate);

  Response getTagGroup();

  Response getStringValue();

  Response setLongValue(Long longValue);

  Response setMeasuredValueMin(MeasuredValue measuredValueMin);

  Response setLongValueMax(Long longValueMax);

  Response setObjectType(Long objectType);

  Response setBooleanValue(Boolean booleanValue);

  Response getMeasuredValueMax();

  Response setMeasuredValue(MeasuredValue measuredValue);

  Response getDataType();

  Response setShortDescription(String shortDescription);

  Response getOPCUpdateRate();

  Response getObjectKeyValue();

  Response setParentEquipment(IMESS88Equipment parentEquipment);

  Response getLongValueMax();

  Response getParentEquipment();

  Response getObjectIdentifier();

  Response getRangeValidation();

  Response setParentEquipmentClass(IMESS88EquipmentClass parentEquipmentClass);

  Response setStringValueRange(String stringValueRange);

  Response setObjectKeyValue(Long objectKeyValue);

  Response getLongValue();

  Response setDataType(Long dataType);

  Response getMeasuredValue();

  Response setObjectIdentifier(String objectIdentifier);
}
