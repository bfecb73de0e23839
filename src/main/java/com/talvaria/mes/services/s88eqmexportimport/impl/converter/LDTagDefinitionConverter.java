/*
 * Converts an MES live-data tag definition into a b2MML LDTagDefinitionType. The ID, descriptions,
 * data type and unit are each converted by a converter service fetched from ServiceFactory at the
 * point of use. Optional fields that are absent in the source stay unset in the result.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagDefinition;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IDescriptionConverterForEQM;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IIDConverterForEQM;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.ILDTagDefinitionConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.ILiveDateTypeConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IUnitOfMeasureConverter;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.LDTagDefinitionType;

public class LDTagDefinitionConverter
  implements ILDTagDefinitionConverter
{
  /**
   * A null source yields null rather than an empty element, so callers get no LDTagDefinitionType
   * at all in that case.
   */
  public LDTagDefinitionType convert(IMESLDTagDefinition srcLDtagDef) {
    if (srcLDtagDef == null) {
      return null;
    }

    LDTagDefinitionType destLDtagDef = LDTagDefinitionType.Factory.newInstance();

    // The ID is set unconditionally, whatever the identifier converter returns. It is the only
    // field written without a presence check.
    destLDtagDef.setID(ServiceFactory.getService(IIDConverterForEQM.class).convert(srcLDtagDef.getIdentifier()));
    // isNotEmpty is false for both null and "", so an empty description leaves the element unset
    // instead of writing an empty value.
    if (StringUtils.isNotEmpty(srcLDtagDef.getDescription())) {
      destLDtagDef.setDescription(ServiceFactory.getService(IDescriptionConverterForEQM.class).convert(srcLDtagDef.getDescription()));
    }

    if (StringUtils.isNotEmpty(srcLDtagDef.getShortDescription())) {
      destLDtagDef.setShortDescription(ServiceFactory.getService(IDescriptionConverterForEQM.class).convert(srcLDtagDef.getShortDescription()));
    }

    // The index is written as a primitive via longValue(); a null index leaves it unset.
    if (srcLDtagDef.getIndex() != null) {
      destLDtagDef.setIndex(srcLDtagDef.getIndex().longValue());
    }

    // The data type and the engineering unit are only checked for null, not for emptiness, before
    // they are delegated.
    if (srcLDtagDef.getDataType() != null) {
      destLDtagDef.setLiveDateType(ServiceFactory.getService(ILiveDateTypeConverter.class).convert(srcLDtagDef.getDataType()));
    }

    if (srcLDtagDef.getEngineeringUnit() != null) {
      destLDtagDef.setUnitOfMeasure(ServiceFactory.getService(IUnitOfMeasureConverter.class).convert(srcLDtagDef.getEngineeringUnit()));
    }

    return destLDtagDef;
  }
}
