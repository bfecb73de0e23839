/*
 * Maps the choice element for an equipment property's flexible attribute data type onto the
 * matching B2MML data type enum constant.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IFlexibleAttributeDefinitionDataTypeConverter;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyFlexibleAttributeDataType;

import org.mesa.xml.b2MMLV0600.FlexibleAttributeDataTypeType;

public class FlexibleAttributeDefinitionDataTypeConverter implements IFlexibleAttributeDefinitionDataTypeConverter {

    @Override
    public FlexibleAttributeDataTypeType.Enum convert(IMESChoiceElement dataType) {
        // Null input gives null, the same result as any element that none of the checks below
        // matches.
        if (dataType == null) {
            return null;
        }

        // Each test calls equals on the enum constant, with the choice element widened to Object
        // as the argument, so the constant's own equals decides the match; the six constants map
        // one to one by name, for example DURATION to DURATION.
        if (((Object) EnumEqmPropertyFlexibleAttributeDataType.BOOLEAN).equals(dataType)) {
            return FlexibleAttributeDataTypeType.BOOLEAN;
        }
        if (((Object) EnumEqmPropertyFlexibleAttributeDataType.LONG).equals(dataType)) {
            return FlexibleAttributeDataTypeType.LONG;
        }
        if (((Object) EnumEqmPropertyFlexibleAttributeDataType.STRING).equals(dataType)) {
            return FlexibleAttributeDataTypeType.STRING;
        }
        if (((Object) EnumEqmPropertyFlexibleAttributeDataType.DATE_TIME).equals(dataType)) {
            return FlexibleAttributeDataTypeType.DATE_TIME;
        }
        if (((Object) EnumEqmPropertyFlexibleAttributeDataType.DURATION).equals(dataType)) {
            return FlexibleAttributeDataTypeType.DURATION;
        }
        if (((Object) EnumEqmPropertyFlexibleAttributeDataType.MEASURED_VALUE).equals(dataType)) {
            return FlexibleAttributeDataTypeType.MEASURED_VALUE;
        }

        // Any other choice element falls through to null rather than throwing.
        return null;
    }
}
