/*
 * Turns a grid cell value into display text. The public toString takes the converter context from
 * the descriptor and hands off to convertToString. That method asks the shared converter manager
 * for a converter registered for the property type and context. When none is registered, it falls
 * back to SimpleObjectConverter, which is given the descriptor itself.
 */
package com.talvaria.mes.clientfw.commons.impl.grid.converter;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.IMESObjectToStringConverter;
import com.talvaria.mes.commons.base.ifc.converter.SimpleObjectConverter;

/**
 * <p>
 * Helper class to convert a grid cell value to a String.
 * </p>
 */
public class MESObjectToStringConverter implements IMESObjectToStringConverter {

   private String convertToString(Object aValue, IMESExtendedPropertyDescriptor beanPropDescr,
         ConverterContext converterContext) {

      // The lookup is keyed on the declared property type of the descriptor, not on the runtime
      // class of aValue.
      ObjectConverter converter =
            ObjectConverterManager.getConverter(beanPropDescr.getPropertyType(), converterContext);
      if (converter == null) {
         return SimpleObjectConverter.toString(aValue, beanPropDescr);
      } else {
         return converter.toString(aValue, converterContext);
      }
   }

   @Override
   public String toString(Object aValue, IMESExtendedPropertyDescriptor beanPropDescr) {
      return convertToString(aValue, beanPropDescr, beanPropDescr.getConverterContext());
   }
}
