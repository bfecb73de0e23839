/*
 * Builds a B2MML equipment property from an MES equipment property by filling its fields one after
 * another on a new instance. The ID and description are each handed to a converter service looked
 * up through ServiceFactory, and only when the source value is non-empty. The PharmaSuite
 * extension part always comes from a separate converter. That converter's EquipmentExportException
 * is passed on to the caller.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IDescriptionConverterForEQM;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentPropertyConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IIDConverterForEQM;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IPharmaSuiteEquipmentPropertyConverter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.EquipmentPropertyType;

public class EquipmentPropertyConverter implements IEquipmentPropertyConverter {

    @Override
    public EquipmentPropertyType convert(IMESEquipmentProperty<?> srcProperty) throws EquipmentExportException {
        EquipmentPropertyType targetProperty = EquipmentPropertyType.Factory.newInstance();
        // The steps are independent, but the extension converter runs last, so a failure there
        // abandons a target whose ID and description are already set.
        setID(targetProperty, srcProperty);
        setDescription(targetProperty, srcProperty);
        setPharmaSuiteEquipmentPropertyType(targetProperty, srcProperty);
        return targetProperty;
    }

    private void setID(EquipmentPropertyType targetProperty, IMESEquipmentProperty<?> srcProperty) {
        String id = srcProperty.getIdentifier();
        // StringUtils.isNotEmpty is false for both null and "", so the target ID is simply left
        // unset in those cases rather than converted.
        if (StringUtils.isNotEmpty(id)) {
            targetProperty.setID(ServiceFactory.getService(IIDConverterForEQM.class).convert(id));
        }
    }

    private void setDescription(EquipmentPropertyType targetProperty, IMESEquipmentProperty<?> srcProperty) {
        String description = srcProperty.getDescription();
        if (StringUtils.isNotEmpty(description)) {
            DescriptionType targetDescription = ServiceFactory.getService(IDescriptionConverterForEQM.class).convert(description);
            // The B2MML type holds descriptions as an array, so the single converted description
            // is wrapped in a one-element array that replaces any existing entries.
            targetProperty.setDescriptionArray(new DescriptionType[] { targetDescription });
        }
    }

    private void setPharmaSuiteEquipmentPropertyType(EquipmentPropertyType targetProperty,
                    IMESEquipmentProperty<?> srcProperty) throws EquipmentExportException {
        // This step runs unconditionally and gets the whole source property, so the extension
        // converter decides what to write from it and may throw EquipmentExportException.
        targetProperty
                        .setPharmaSuiteEquipmentProperty(ServiceFactory.getService(IPharmaSuiteEquipmentPropertyConverter.class).convert(srcProperty));
    }
}
