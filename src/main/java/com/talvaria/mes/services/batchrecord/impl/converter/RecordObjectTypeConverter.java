/*
 * Turns a record object type enum constant into its b2MML RecordObjectTypeType through the enum's
 * own conversion; a null argument yields null instead of an exception.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IRecordObjectTypeConverter;

import org.mesa.xml.b2MMLV0600.RecordObjectTypeType;

public class RecordObjectTypeConverter implements IRecordObjectTypeConverter {

  public RecordObjectTypeType convert(IRecordObjectTypeConverter.Enum recordObjectType) {
    if (recordObjectType == null) {
      return null;
    }
    return recordObjectType.asRecordObjectTypeType();
  }
}
