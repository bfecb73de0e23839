/*
 * Declares a converter that turns a live data tag group definition into the generated
 * TagGroupDefinitionType element.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;

import org.mesa.xml.b2MMLV0600.TagGroupDefinitionType;

public interface ITagGroupDefinitionConverter extends IDataConverter
{
    TagGroupDefinitionType convert (final IMESTagGroupDefinition tagGroupDefinition);
}
