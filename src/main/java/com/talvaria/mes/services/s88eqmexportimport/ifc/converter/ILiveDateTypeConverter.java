/*
 * Declares a converter that yields a LiveDataTypeType enum constant from either a choice list
 * element or a boxed Long, so a bare null argument is ambiguous between the two overloads.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;

import org.mesa.xml.b2MMLV0600.LiveDataTypeType;

public interface ILiveDateTypeConverter extends IDataConverter
{
    LiveDataTypeType.Enum convert (final IMESChoiceElement liveDataType);

    LiveDataTypeType.Enum convert (final Long liveDataType);
}
