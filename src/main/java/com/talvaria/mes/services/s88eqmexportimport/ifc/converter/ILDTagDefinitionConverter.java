/*
 * Declares a converter that turns a live data tag definition into the generated
 * LDTagDefinitionType element, declaring no checked exception.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.commons.livedata.ifc.IMESLDTagDefinition;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;

import org.mesa.xml.b2MMLV0600.LDTagDefinitionType;

public interface ILDTagDefinitionConverter extends IDataConverter
{
    LDTagDefinitionType convert (final IMESLDTagDefinition ldTagDefinition);
}
