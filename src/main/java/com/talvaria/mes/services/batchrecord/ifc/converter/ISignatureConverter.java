/*
 * Declares conversion of an AccessPrivilege into a SignatureType from the B2MML extension schema.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.AccessPrivilege;

import org.mesa.xml.b2MMLV0600AllExtensions.SignatureType;

public interface ISignatureConverter extends IDataConverter {
    SignatureType convert(final AccessPrivilege accessPrivilege);
}
