/*
 * Response-returning counterpart of ISignatureConverter, taking the same AccessPrivilege argument.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Response;

public interface ISignatureConverterPNuts extends IDataConverterPNuts {
    Response convert(AccessPrivilege accessPrivilege);
}
