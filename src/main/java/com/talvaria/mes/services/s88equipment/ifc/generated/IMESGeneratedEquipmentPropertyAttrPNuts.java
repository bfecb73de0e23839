/*
 * Declares PNuts-facing getters and setters for an equipment property attribute, each returning a
 * Response. They cover its identifier, data type, linked equipment property, and value slots of
 * Boolean, Long, String, Time and MeasuredValue type.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

public interface IMESGeneratedEquipmentPropertyAttrPNuts extends IMESATObjectPNuts {

  Response getMeasuredValueValue();

  Response getDateTimeValue();

  Response getEquipmentProperty();

  Response getBooleanValue();

  Response getDataType();

  Response getLongValue();

  Response getIdentifier();

  Response getStringValue();

  Response setBooleanValue(Boolean booleanValue);

  /**
   * Unlike the attribute definition, this data type is set only as a Long, with no choice-element
   * or meaning form.
   */
  Response setDataType(Long dataType);

  Response setDateTimeValue(Time dateTimeValue);

  Response setEquipmentProperty(IMESEquipmentProperty equipmentProperty);

  Response setIdentifier(String identifier);

  Response setLongValue(Long longValue);

  Response setMeasuredValueValue(MeasuredValue measuredValue);

  Response setStringValue(String stringValue);
}
