/*
 * Declares the typed filter over equipment property attributes. Each for method takes one
 * comparison value for a field and returns IMESEquipmentPropertyAttrFilter, so calls can be
 * chained; getFilteredObjects returns the matches as a List of IMESEquipmentPropertyAttr. The
 * criterion methods declare DatasweepException, but getFilteredObjects does not. Fields covered
 * are identifier, data type, equipment property, and a value held in one of five typed slots:
 * Boolean, Long, String, Time and MeasuredValue.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyAttr;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyAttrFilter;

import java.util.List;

public interface IMESGeneratedEquipmentPropertyAttrFilter extends IMESATObjectFilter {

  /**
   * Returns a typed List, unlike the PNuts variant, which returns a Response.
   */
  List<IMESEquipmentPropertyAttr> getFilteredObjects();

  /**
   * The Boolean and MeasuredValue slots declare only EqualTo and NotEqualTo, with no ordering
   * comparisons.
   */
  IMESEquipmentPropertyAttrFilter forBooleanValueEqualTo(Boolean value) throws DatasweepException;

  IMESEquipmentPropertyAttrFilter forDateTimeValueNotEqualTo(Time value) throws DatasweepException;

  IMESEquipmentPropertyAttrFilter forDataTypeEqualTo(Long value) throws DatasweepException;

  /**
   * The Long value, data type and Time fields declare EqualTo, NotEqualTo, LessThan and
   * GreaterThanOrEqualTo. No GreaterThan or LessThanOrEqualTo is declared, so an inclusive upper
   * bound on a whole-number field, such as 9, is written as forLongValueLessThan(10).
   */
  IMESEquipmentPropertyAttrFilter forLongValueGreaterThanOrEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyAttrFilter forStringValueNotEqualTo(String value) throws DatasweepException;

  /**
   * String fields declare EqualTo, NotEqualTo, StartingWith and Containing.
   */
  IMESEquipmentPropertyAttrFilter forStringValueStartingWith(String value) throws DatasweepException;

  IMESEquipmentPropertyAttrFilter forIdentifierEqualTo(String value) throws DatasweepException;

  IMESEquipmentPropertyAttrFilter forDateTimeValueEqualTo(Time value) throws DatasweepException;

  IMESEquipmentPropertyAttrFilter forStringValueContaining(String value) throws DatasweepException;

  IMESEquipmentPropertyAttrFilter forBooleanValueNotEqualTo(Boolean value) throws DatasweepException;

  IMESEquipmentPropertyAttrFilter forStringValueEqualTo(String value) throws DatasweepException;

  IMESEquipmentPropertyAttrFilter forIdentifierStartingWith(String value) throws DatasweepException;

  IMESEquipmentPropertyAttrFilter forLongValueNotEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyAttrFilter forDateTimeValueGreaterThanOrEqualTo(Time value) throws DatasweepException;

  IMESEquipmentPropertyAttrFilter forDataTypeNotEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyAttrFilter forDateTimeValueLessThan(Time value) throws DatasweepException;

  IMESEquipmentPropertyAttrFilter forIdentifierNotEqualTo(String value) throws DatasweepException;

  /**
   * The equipment property is compared by IMESEquipmentProperty reference, with only EqualTo and
   * NotEqualTo.
   */
  IMESEquipmentPropertyAttrFilter forEquipmentPropertyNotEqualTo(IMESEquipmentProperty value) throws DatasweepException;

  IMESEquipmentPropertyAttrFilter forDataTypeLessThan(Long value) throws DatasweepException;

  IMESEquipmentPropertyAttrFilter forMeasuredValueValueNotEqualTo(MeasuredValue value) throws DatasweepException;

  IMESEquipmentPropertyAttrFilter forEquipmentPropertyEqualTo(IMESEquipmentProperty value) throws DatasweepException;

  IMESEquipmentPropertyAttrFilter forDataTypeGreaterThanOrEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyAttrFilter forLongValueEqualTo(Long value) throws DatasweepException;

  IMESEquipmentPropertyAttrFilter forLongValueLessThan(Long value) throws DatasweepException;

  IMESEquipmentPropertyAttrFilter forMeasuredValueValueEqualTo(MeasuredValue value) throws DatasweepException;

  IMESEquipmentPropertyAttrFilter forIdentifierContaining(String value) throws DatasweepException;
}
