/*
 * Builds the B2MML flexible attribute definition for one equipment property attribute definition.
 * The ID is always set, while the data type and the index are copied only when the source has
 * them. Both helpers are static and write straight into the target created in convert.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IFlexibleAttributeDefinitionConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IFlexibleAttributeDefinitionDataTypeConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IIDConverterForEQM;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyAttrDef;

import org.mesa.xml.b2MMLV0600.FlexibleAttributeDefinitionType;

public class FlexibleAttributeDefinitionConverter implements IFlexibleAttributeDefinitionConverter {

    @Override
    public FlexibleAttributeDefinitionType convert(IMESEquipmentPropertyAttrDef propertyAttributeDefinition) {
        final FlexibleAttributeDefinitionType flexibleAttributeDefinition = FlexibleAttributeDefinitionType.Factory.newInstance();

        // The ID converter is looked up on every call, and the attribute definition's ID carries
        // no scheme version.
        flexibleAttributeDefinition.setID(ServiceFactory.getService(IIDConverterForEQM.class).convert(propertyAttributeDefinition));
        setDataType(flexibleAttributeDefinition, propertyAttributeDefinition);
        setIndex(flexibleAttributeDefinition, propertyAttributeDefinition);

        return flexibleAttributeDefinition;
    }

    private static void setDataType(FlexibleAttributeDefinitionType target, IMESEquipmentPropertyAttrDef source) {
        // skip property attribute DataType if null
        if (source.getDataTypeAsValue() != null) {
            // The null check is made on getDataTypeAsValue, while getDataType is what gets
            // converted; the converter returns null for data types it does not map, and that null
            // is passed on to the setter.
            IFlexibleAttributeDefinitionDataTypeConverter converter = ServiceFactory.getService(IFlexibleAttributeDefinitionDataTypeConverter.class);
            target.setAttributeDataType(converter.convert(source.getDataType()));
        }
    }

    private static void setIndex(FlexibleAttributeDefinitionType target, IMESEquipmentPropertyAttrDef source) {
        // A null sort index leaves the Index element out instead of writing a default.
        if (source.getSortIndex() != null) {
            target.setIndex(source.getSortIndex());
        }
    }

}
