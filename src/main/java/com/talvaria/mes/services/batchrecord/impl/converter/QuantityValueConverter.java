/*
 * Converts measured values and units of measure into B2MML quantity and unit elements. A quantity
 * gets the fixed data type "Quantity", the plain-decimal value string and the unit symbol. The
 * single-value methods return null for null input, and the list form keeps those nulls as entries.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.services.batchrecord.ifc.converter.IQuantityValueConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.mesa.xml.b2MMLV0600.QuantityValueType;
import org.mesa.xml.b2MMLV0600.UnitOfMeasureType;

public class QuantityValueConverter
  implements IQuantityValueConverter
{
  public static final String DATA_TYPE = "Quantity";

  /**
   * Returns null, not an empty element, for a null measured value; a value without a unit gets no
   * UnitOfMeasure element, because the unit converter returns null.
   */
  public QuantityValueType convert(IMeasuredValue measuredValue)
  {
    if (measuredValue == null) {
      return null;
    }
    QuantityValueType quantityValueType = QuantityValueType.Factory.newInstance();
    // Writes the same text as the DATA_TYPE constant.
    quantityValueType.addNewDataType().setStringValue("Quantity");
    quantityValueType.addNewQuantityString().setStringValue(convertValueToString(measuredValue));
    quantityValueType.setUnitOfMeasure(convert(measuredValue.getUnitOfMeasure()));
    return quantityValueType;
  }

  public List<QuantityValueType> convert(List<MeasuredValue> measuredValueList)
  {
    // The list must be non-null; the result has the same size and order, with a null entry
    // wherever an input element is null.
    List returnList = new ArrayList(measuredValueList.size());
    for (Iterator iterator = measuredValueList.iterator(); iterator.hasNext(); ) { IMeasuredValue measuredValue = (IMeasuredValue)iterator.next();
      QuantityValueType quantityValueType = convert(measuredValue);
      returnList.add(quantityValueType);
    }
    return returnList;
  }

  public String convertValueToString(IMeasuredValue measuredValue) {
    if (measuredValue == null) {
      return null;
    }
    BigDecimal value = measuredValue.getValue();
    // toPlainString keeps scientific notation out of the XML: 1.5E+2 becomes "150".
    return value.toPlainString();
  }

  /**
   * The unit is written as its symbol only; null input gives null.
   */
  public UnitOfMeasureType convert(IUnitOfMeasure unitOfMeasure) {
    if (unitOfMeasure == null) {
      return null;
    }
    UnitOfMeasureType unitOfMeasureType = UnitOfMeasureType.Factory.newInstance();
    unitOfMeasureType.setStringValue(unitOfMeasure.getSymbol());
    return unitOfMeasureType;
  }

  /**
   * With nullIsEmpty true, a null unit gives an empty UnitOfMeasure element instead of null; with
   * false it behaves like the one-argument form.
   */
  public UnitOfMeasureType convert(IUnitOfMeasure unitOfMeasure, boolean nullIsEmpty)
  {
    if ((unitOfMeasure == null) && (nullIsEmpty)) {
      return createEmptyUOM();
    }
    return convert(unitOfMeasure);
  }

  /**
   * The element has no string value set; a new instance is returned on each call.
   */
  public UnitOfMeasureType createEmptyUOM()
  {
    return UnitOfMeasureType.Factory.newInstance();
  }
}
