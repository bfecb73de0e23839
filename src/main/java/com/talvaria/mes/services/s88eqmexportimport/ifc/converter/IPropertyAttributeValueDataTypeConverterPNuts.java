/*
 * Response-returning counterpart of the attribute value data type converter, taking the same raw
 * Class input.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;

public interface IPropertyAttributeValueDataTypeConverterPNuts extends IDataConverterPNuts
{
    Response convert (final Class propertyAttributeValueClass);
}
