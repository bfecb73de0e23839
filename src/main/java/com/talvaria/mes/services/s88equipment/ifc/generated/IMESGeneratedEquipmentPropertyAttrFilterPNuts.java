/*
 * Mirrors the typed attribute filter for PNuts callers, with the same criteria and argument types.
 * Every method, criteria and getFilteredObjects alike, instead returns a Response and declares no
 * checked exception. Because a criterion returns a Response rather than the filter, these
 * signatures give no way to chain calls as the typed filter does.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

public interface IMESGeneratedEquipmentPropertyAttrFilterPNuts extends IMESATObjectFilterPNuts {

  Response forBooleanValueEqualTo(Boolean value);

  Response forDateTimeValueNotEqualTo(Time value);

  Response forDataTypeEqualTo(Long value);

  Response forLongValueGreaterThanOrEqualTo(Long value);

  Response forStringValueNotEqualTo(String value);

  Response forStringValueStartingWith(String value);

  Response forIdentifierEqualTo(String value);

  Response forDateTimeValueEqualTo(Time value);

  Response forStringValueContaining(String value);

  Response forBooleanValueNotEqualTo(Boolean value);

  Response forStringValueEqualTo(String value);

  Response forIdentifierStartingWith(String value);

  Response forLongValueNotEqualTo(Long value);

  Response forDateTimeValueGreaterThanOrEqualTo(Time value);

  Response forDataTypeNotEqualTo(Long value);

  /**
   * Time criteria use the compatibility UI Time type, as in the typed filter. Only EqualTo,
   * NotEqualTo, LessThan and GreaterThanOrEqualTo are declared for it.
   */
  Response forDateTimeValueLessThan(Time value);

  Response forIdentifierNotEqualTo(String value);

  Response forEquipmentPropertyNotEqualTo(IMESEquipmentProperty value);

  Response forDataTypeLessThan(Long value);

  Response forMeasuredValueValueNotEqualTo(MeasuredValue value);

  Response forEquipmentPropertyEqualTo(IMESEquipmentProperty value);

  Response forDataTypeGreaterThanOrEqualTo(Long value);

  Response forLongValueEqualTo(Long value);

  Response forLongValueLessThan(Long value);

  Response forMeasuredValueValueEqualTo(MeasuredValue value);

  /**
   * The filtered objects come back inside the Response instead of as a List of
   * IMESEquipmentPropertyAttr.
   */
  Response getFilteredObjects();

  Response forIdentifierContaining(String value);
}
