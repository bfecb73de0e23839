/*
 * Declares a filter over equipment property records, and every operation in it returns a Response
 * rather than a typed result. Each criterion method takes one value of the property's own type
 * (Long, String, Boolean, MeasuredValue, or an equipment, equipment class, property type or tag
 * group object) and names its comparison. getFilteredObjects is the only method that takes no
 * argument. The interface does not fix how criteria combine or how they must be ordered against
 * getFilteredObjects.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

/**
 * Each criterion takes the same value type as the matching setter in the accessor interface, so a
 * value used on a property can be passed straight in as a criterion.
 */
public interface IMESGeneratedEquipmentPropertyFilterPNuts extends IMESATObjectFilterPNuts {
  Response getFilteredObjects();

  /**
   * Every Long property offers exactly EqualTo, NotEqualTo, LessThan and GreaterThanOrEqualTo. An
   * inclusive range such as 10 to 20 is therefore written as GreaterThanOrEqualTo(10) plus
   * LessThan(21). An inclusive bound of Long.MAX_VALUE cannot be written with LessThan at all.
   */
  Response forLongValueNotEqualTo(Long longValue);

  /**
   * String properties offer EqualTo, NotEqualTo, StartingWith and Containing but no ordering
   * comparison, so alphabetical ranges cannot be expressed.
   */
  Response forDescriptionStartingWith(String description);

  Response forLongValueMaxGreaterThanOrEqualTo(Long longValueMax);

  Response forOPCUpdateRateEqualTo(Long oPCUpdateRate);

  /**
   * Object-reference properties (parent equipment, parent class, property type, tag group) offer
   * only EqualTo and NotEqualTo.
   */
  Response forParentEquipmentEqualTo(IMESS88Equipment parentEquipment);

  Response forLongValueMaxEqualTo(Long longValueMax);

  Response forObjectIdentifierEqualTo(String objectIdentifier);

  Response forLongValueEqualTo(Long longValue);

  Response forStringValueRangeNotEqualTo(String stringValueRange);

  Response forLongValueMaxNotEqualTo(Long longValueMax);

  Response forRangeValidationEqualTo(Long rangeValidation);

  Response forLongValueGreaterThanOrEqualTo(Long longValue);

  Response forEquipmentPropertyTypeEqualTo(IMESEquipmentPropertyType equipmentPropertyType);

  Response forShortDescriptionEqualTo(String shortDescription);

  Response forDescriptionEqualTo(String description);

  Response forStringValueContaining(String stringValue);

  Response forEquipmentPropertyTypeNotEqualTo(IMESEquipmentPropertyType equipmentPropertyType);

  Response forLongValueLessThan(Long longValue);

  Response forLongValueMinEqualTo(Long longValueMin);

  Response forOPCUpdateRateNotEqualTo(Long oPCUpdateRate);

  Response forDataTypeLessThan(Long dataType);

  Response forObjectIdentifierContaining(String objectIdentifier);

  Response forStringValueNotEqualTo(String stringValue);

  Response forShortDescriptionStartingWith(String shortDescription);

  Response forDescriptionContaining(String description);

  Response forLongValueMaxLessThan(Long longValueMax);

  Response forRangeValidationGreaterThanOrEqualTo(Long rangeValidation);

  Response forParentEquipmentNotEqualTo(IMESS88Equipment parentEquipment);

  Response forObjectTypeGreaterThanOrEqualTo(Long objectType);

  Response forShortDescriptionContaining(String shortDescription);

  Response forLongValueMinLessThan(Long longValueMin);

  Response forObjectKeyValueGreaterThanOrEqualTo(Long objectKeyValue);

  Response forStringValueEqualTo(String stringValue);

  Response forRangeValidationLessThan(Long rangeValidation);

  Response forStringValueRangeContaining(String stringValueRange);

  Response forRangeValidationNotEqualTo(Long rangeValidation);

  Response forLongValueMinGreaterThanOrEqualTo(Long longValueMin);

  Response forTagNameNotEqualTo(String tagName);

  Response forObjectTypeEqualTo(Long objectType);

  Response forDataTypeEqualTo(Long dataType);

  Response forOPCUpdateRateGreaterThanOrEqualTo(Long oPCUpdateRate);

  Response forTagNameStartingWith(String tagName);

  Response forStringValueStartingWith(String stringValue);

  Response forObjectIdentifierStartingWith(String objectIdentifier);

  Response forParentEquipmentClassNotEqualTo(IMESS88EquipmentClass parentEquipmentClass);

  Response forTagNameContaining(String tagName);

  Response forStringValueRangeEqualTo(String stringValueRange);

  Response forLongValueMinNotEqualTo(Long longValueMin);

  Response forTagNameEqualTo(String tagName);

  Response forObjectKeyValueLessThan(Long objectKeyValue);

  Response forParentEquipmentClassEqualTo(IMESS88EquipmentClass parentEquipmentClass);

  Response forTagGroupNotEqualTo(IMESTagGroup tagGroup);

  Response forTagGroupEqualTo(IMESTagGroup tagGroup);

  Response forOPCUpdateRateLessThan(Long oPCUpdateRate);

  Response forObjectTypeNotEqualTo(Long objectType);

  Response forObjectKeyValueEqualTo(Long objectKeyValue);

  Response forObjectKeyValueNotEqualTo(Long objectKeyValue);

  /**
   * Booleans offer only EqualTo and NotEqualTo. The parameter is boxed, so null compiles, but this
   * interface does not define what it matches.
   */
  Response forBooleanValueNotEqualTo(Boolean booleanValue);

  Response forObjectTypeLessThan(Long objectType);

  Response forDataTypeGreaterThanOrEqualTo(Long dataType);

  Response forStringValueRangeStartingWith(String stringValueRange);

  Response forDataTypeNotEqualTo(Long dataType);

  Response forDescriptionNotEqualTo(String description);

  Response forShortDescriptionNotEqualTo(String shortDescription);

  Response forBooleanValueEqualTo(Boolean booleanValue);

  Response forObjectIdentifierNotEqualTo(String objectIdentifier);

  /**
   * The MeasuredValue minimum, value and maximum offer only EqualTo and NotEqualTo, unlike their
   * Long counterparts, so range queries on measured values cannot be built from these criteria.
   */
  Response forMeasuredValueMinNotEqualTo(MeasuredValue measuredValueMin);

  Response forMeasuredValueNotEqualTo(MeasuredValue measuredValue);

  Response forMeasuredValueMaxNotEqualTo(MeasuredValue measuredValueMax);

  Response forMeasuredValueMinEqualTo(MeasuredValue measuredValueMin);

  Response forMeasuredValueEqualTo(MeasuredValue measuredValue);

  Response forMeasuredValueMaxEqualTo(MeasuredValue measuredValueMax);
}
