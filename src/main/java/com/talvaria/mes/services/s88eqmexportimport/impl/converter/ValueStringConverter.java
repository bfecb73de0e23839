/*
 * Turns any value into a B2MML value string by delegating its text form to the data type
 * export/import conversion service.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IDataTypeExportImportConversionService;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IValueStringConverter;

import org.mesa.xml.b2MMLV0600.ValueStringType;

/**
 * Service
 * 
 * Value string converter
 * 
 * Converts an Object to a {@link ValueStringType}
 * 
 */
public class ValueStringConverter implements IValueStringConverter {

  @Override
  public ValueStringType convert(final Object value) throws EquipmentExportException {
      ValueStringType valueString = ValueStringType.Factory.newInstance();
      // The text comes only from the service's fromObject call; this method adds no handling of
      // its own, so the service decides how each type is rendered.
      valueString.setStringValue(FieldHolder.CONV_SERVICE.fromObject(value));
      return valueString;
  }

  //~ Inner Classes ----------------------------------------------------------------------------------------------------

  private static final class FieldHolder {
      /**
       * Kept in a nested class so the service lookup runs once, when the first conversion reads
       * this field, and is reused afterwards.
       */
      static final IDataTypeExportImportConversionService CONV_SERVICE = ServiceFactory.getService(IDataTypeExportImportConversionService.class);
  }
}
