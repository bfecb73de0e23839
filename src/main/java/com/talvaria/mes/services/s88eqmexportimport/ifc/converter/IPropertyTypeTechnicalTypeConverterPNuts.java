/*
 * Response-returning counterpart of the technical type converter, taking the same
 * IMESChoiceElement input and declaring no checked exception.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;

public interface IPropertyTypeTechnicalTypeConverterPNuts extends IDataConverterPNuts
{
    Response convert (final IMESChoiceElement propertyTypeTechnicalType);
}
