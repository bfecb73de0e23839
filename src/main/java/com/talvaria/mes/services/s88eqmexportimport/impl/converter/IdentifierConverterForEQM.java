/*
 * Wraps a plain string in a B2MML IdentifierType with no scheme version attribute, unlike the
 * IDType built by the ID converter.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IIdentifierConverterForEQM;

import org.mesa.xml.b2MMLV0600.IdentifierType;

public class IdentifierConverterForEQM implements IIdentifierConverterForEQM {

    @Override
    public IdentifierType convert(String idString) {
        IdentifierType result = IdentifierType.Factory.newInstance();
        result.setStringValue(idString);
        return result;
    }

}
