/*
 * Maps an equipment live-data type to the b2MML LiveDataTypeType enum. The Long overload resolves
 * a choice element through EnumEqmPropertyLiveDataType.getChoiceElement and hands it to the
 * choice-element overload. That overload picks a set of constants by the name of the element's
 * choice list and compares the element against them. Any value that matches no constant yields
 * null.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.ILiveDateTypeConverter;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataNumericType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataType;

import org.mesa.xml.b2MMLV0600.LiveDataTypeType;

public class LiveDateTypeConverter
  implements ILiveDateTypeConverter
{
  public LiveDataTypeType.Enum convert(IMESChoiceElement liveDataType) {
    if (liveDataType == null) {
      return null;
    }

    // Elements from the list named "EqmLiveDataTypeNumeric" are compared only against the numeric
    // enum constants; elements from any other list go to the else-if chain. getChoiceList() is
    // dereferenced without a null check.
    if ("EqmLiveDataTypeNumeric".equals(liveDataType.getChoiceList().getName())) {
      if (EnumEqmPropertyLiveDataNumericType.BOOLEAN.equals(liveDataType)) {
        return LiveDataTypeType.BOOLEAN;
      }

      if (EnumEqmPropertyLiveDataNumericType.DOUBLE.equals(liveDataType)) {
        return LiveDataTypeType.DOUBLE;
      }

      if (EnumEqmPropertyLiveDataNumericType.FLOAT.equals(liveDataType)) {
        return LiveDataTypeType.FLOAT;
      }

      if (EnumEqmPropertyLiveDataNumericType.INTEGER.equals(liveDataType)) {
        return LiveDataTypeType.INTEGER;
      }

      if (EnumEqmPropertyLiveDataNumericType.STRING.equals(liveDataType)) {
        return LiveDataTypeType.STRING;
      }
    }
    else if ((EnumEqmPropertyLiveDataType.BOOLEAN.equals(liveDataType)) || (EnumEqmPropertyLiveDataNumericType.BOOLEAN.equals(liveDataType)))
    {
      return LiveDataTypeType.BOOLEAN;
    }
    else if (EnumEqmPropertyLiveDataType.DOUBLE.equals(liveDataType)) {
      return LiveDataTypeType.DOUBLE;
    }
    else if (EnumEqmPropertyLiveDataType.FLOAT.equals(liveDataType)) {
      return LiveDataTypeType.FLOAT;
    }
    else if (EnumEqmPropertyLiveDataType.INTEGER.equals(liveDataType)) {
      return LiveDataTypeType.INTEGER;
    }
    else if (EnumEqmPropertyLiveDataType.STRING.equals(liveDataType)) {
      return LiveDataTypeType.STRING;
    }

    // Reached when nothing matched, including an element of the numeric list that equals none of
    // its five constants.
    return null;
  }

  public LiveDataTypeType.Enum convert(Long dataType)
  {
    // A null id returns null without a lookup. If getChoiceElement returns null, the null check of
    // the other overload also ends in null.
    if (dataType == null) {
      return null;
    }

    return convert(EnumEqmPropertyLiveDataType.getChoiceElement(dataType));
  }
}
