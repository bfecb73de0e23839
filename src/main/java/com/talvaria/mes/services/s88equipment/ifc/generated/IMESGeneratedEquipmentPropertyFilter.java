/*
 * Declares the typed filter over equipment properties. Each for method takes one comparison value
 * for a field and returns IMESEquipmentPropertyFilter, so calls can be chained; getFilteredObjects
 * returns the matches as a List of IMESEquipmentProperty. The criteria declare DatasweepException,
 * but getFilteredObjects does not. Fields include the Long value with its min and max, and the
 * measured value with its min and max. Others are string value and string range, OPC update rate,
 * range validation, tag name and group, parent equipment or class, both descriptions, and an
 * object's type, key and identifier.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.util.List;

public interface IMESGeneratedEquipmentPropertyFilter extends IMESATObjectFilter {

  /**
   * Returns a typed list and declares no checked exception, unlike the criterion methods.
   */
  List<IMESEquipmentProperty> getFilteredObjects();

  /**
   * Long fields here declare EqualTo, NotEqualTo, LessThan and GreaterThanOrEqualTo: OPC update
   * rate, data type, long value, object key value, object type and range validation. No
   * LessThanOrEqualTo exists, so "rate at most 500" is written forOPCUpdateRateLessThan(501).
   */
  IMESEquipmentPropertyFilter forOPCUpdateRateEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forOPCUpdateRateGreaterThanOrEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forOPCUpdateRateLessThan(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forOPCUpdateRateNotEqualTo(Long value) throws DatasweepException;

  /**
   * The Boolean value declares only equality and inequality.
   */
  IMESEquipmentPropertyFilter forBooleanValueEqualTo(Boolean value) throws DatasweepException;

  IMESEquipmentPropertyFilter forBooleanValueNotEqualTo(Boolean value) throws DatasweepException;

  IMESEquipmentPropertyFilter forDataTypeEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forDataTypeGreaterThanOrEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forDataTypeLessThan(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forDataTypeNotEqualTo(Long value) throws DatasweepException;

  /**
   * String fields such as description declare EqualTo, NotEqualTo, StartingWith and Containing.
   */
  IMESEquipmentPropertyFilter forDescriptionContaining(String value) throws DatasweepException;

  IMESEquipmentPropertyFilter forDescriptionEqualTo(String value) throws DatasweepException;

  IMESEquipmentPropertyFilter forDescriptionNotEqualTo(String value) throws DatasweepException;

  IMESEquipmentPropertyFilter forDescriptionStartingWith(String value) throws DatasweepException;

  /**
   * Property type is matched by IMESEquipmentPropertyType reference, with equality and inequality
   * only.
   */
  IMESEquipmentPropertyFilter forEquipmentPropertyTypeEqualTo(IMESEquipmentPropertyType value) throws DatasweepException;

  IMESEquipmentPropertyFilter forEquipmentPropertyTypeNotEqualTo(IMESEquipmentPropertyType value) throws DatasweepException;

  IMESEquipmentPropertyFilter forLongValueEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forLongValueGreaterThanOrEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forLongValueLessThan(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forLongValueNotEqualTo(Long value) throws DatasweepException;

  /**
   * Max and min are Long fields separate from the value itself. Properties whose upper limit is at
   * least 100 are therefore selected with forLongValueMaxGreaterThanOrEqualTo(100), not with
   * forLongValueGreaterThanOrEqualTo(100).
   */
  IMESEquipmentPropertyFilter forLongValueMaxEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forLongValueMaxGreaterThanOrEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forLongValueMaxLessThan(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forLongValueMaxNotEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forLongValueMinEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forLongValueMinGreaterThanOrEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forLongValueMinLessThan(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forLongValueMinNotEqualTo(Long value) throws DatasweepException;

  /**
   * Measured value fields, including their max and min, declare only EqualTo and NotEqualTo, so
   * this interface offers no ordering comparison on measured values.
   */
  IMESEquipmentPropertyFilter forMeasuredValueEqualTo(MeasuredValue value) throws DatasweepException;

  IMESEquipmentPropertyFilter forMeasuredValueNotEqualTo(MeasuredValue value) throws DatasweepException;

  IMESEquipmentPropertyFilter forMeasuredValueMaxEqualTo(MeasuredValue value) throws DatasweepException;

  IMESEquipmentPropertyFilter forMeasuredValueMaxNotEqualTo(MeasuredValue value) throws DatasweepException;

  IMESEquipmentPropertyFilter forMeasuredValueMinEqualTo(MeasuredValue value) throws DatasweepException;

  IMESEquipmentPropertyFilter forMeasuredValueMinNotEqualTo(MeasuredValue value) throws DatasweepException;

  /**
   * Object identifier, object key value and object type are three separate fields; each is
   * filtered by its own methods, and text and Long comparisons differ between them.
   */
  IMESEquipmentPropertyFilter forObjectIdentifierContaining(String value) throws DatasweepException;

  IMESEquipmentPropertyFilter forObjectIdentifierEqualTo(String value) throws DatasweepException;

  IMESEquipmentPropertyFilter forObjectIdentifierNotEqualTo(String value) throws DatasweepException;

  IMESEquipmentPropertyFilter forObjectIdentifierStartingWith(String value) throws DatasweepException;

  IMESEquipmentPropertyFilter forObjectKeyValueEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forObjectKeyValueGreaterThanOrEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forObjectKeyValueLessThan(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forObjectKeyValueNotEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forObjectTypeEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forObjectTypeGreaterThanOrEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forObjectTypeLessThan(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forObjectTypeNotEqualTo(Long value) throws DatasweepException;

  /**
   * Parent equipment and parent equipment class are separate criteria. They take IMESS88Equipment
   * and IMESS88EquipmentClass respectively, each with equality and inequality only.
   */
  IMESEquipmentPropertyFilter forParentEquipmentEqualTo(IMESS88Equipment value) throws DatasweepException;

  IMESEquipmentPropertyFilter forParentEquipmentNotEqualTo(IMESS88Equipment value) throws DatasweepException;

  IMESEquipmentPropertyFilter forParentEquipmentClassEqualTo(IMESS88EquipmentClass value) throws DatasweepException;

  IMESEquipmentPropertyFilter forParentEquipmentClassNotEqualTo(IMESS88EquipmentClass value) throws DatasweepException;

  /**
   * Range validation is a Long field with the same four comparisons as the other Long fields.
   */
  IMESEquipmentPropertyFilter forRangeValidationEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forRangeValidationGreaterThanOrEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forRangeValidationLessThan(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forRangeValidationNotEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyFilter forShortDescriptionContaining(String value) throws DatasweepException;

  IMESEquipmentPropertyFilter forShortDescriptionEqualTo(String value) throws DatasweepException;

  IMESEquipmentPropertyFilter forShortDescriptionNotEqualTo(String value) throws DatasweepException;

  IMESEquipmentPropertyFilter forShortDescriptionStartingWith(String value) throws DatasweepException;

  /**
   * String value and string value range below are distinct String fields, each with the same four
   * text comparisons.
   */
  IMESEquipmentPropertyFilter forStringValueContaining(String value) throws DatasweepException;

  IMESEquipmentPropertyFilter forStringValueEqualTo(String value) throws DatasweepException;

  IMESEquipmentPropertyFilter forStringValueNotEqualTo(String value) throws DatasweepException;

  IMESEquipmentPropertyFilter forStringValueStartingWith(String value) throws DatasweepException;

  IMESEquipmentPropertyFilter forStringValueRangeContaining(String value) throws DatasweepException;

  IMESEquipmentPropertyFilter forStringValueRangeEqualTo(String value) throws DatasweepException;

  IMESEquipmentPropertyFilter forStringValueRangeNotEqualTo(String value) throws DatasweepException;

  IMESEquipmentPropertyFilter forStringValueRangeStartingWith(String value) throws DatasweepException;

  /**
   * Tag group is matched by IMESTagGroup reference, while the following methods match tag name as
   * text.
   */
  IMESEquipmentPropertyFilter forTagGroupEqualTo(IMESTagGroup value) throws DatasweepException;

  IMESEquipmentPropertyFilter forTagGroupNotEqualTo(IMESTagGroup value) throws DatasweepException;

  IMESEquipmentPropertyFilter forTagNameContaining(String value) throws DatasweepException;

  IMESEquipmentPropertyFilter forTagNameEqualTo(String value) throws DatasweepException;

  IMESEquipmentPropertyFilter forTagNameNotEqualTo(String value) throws DatasweepException;

  IMESEquipmentPropertyFilter forTagNameStartingWith(String value) throws DatasweepException;
}
