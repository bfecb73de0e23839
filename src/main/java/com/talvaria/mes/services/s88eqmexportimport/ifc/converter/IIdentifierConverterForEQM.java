/*
 * Declares a converter from a plain string to the generated IdentifierType element, which is
 * separate from the IDType built by IIDConverterForEQM.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;

import org.mesa.xml.b2MMLV0600.IdentifierType;

public interface IIdentifierConverterForEQM extends IDataConverter
{
    IdentifierType convert (final String identifierString);
}
