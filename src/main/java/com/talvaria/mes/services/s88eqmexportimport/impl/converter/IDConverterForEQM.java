/*
 * Creates B2MML IDType values for equipment export objects. Every public overload takes the
 * object's identifier as the string value and delegates to the private helper. They differ only in
 * the scheme version they pass: "3.1" for equipment classes, equipment and property types, "1" for
 * status graphs, and none for properties, attribute definitions and plain strings.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IIDConverterForEQM;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyAttrDef;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import org.mesa.xml.b2MMLV0600.IDType;

public class IDConverterForEQM implements IIDConverterForEQM {

    /**
     * create an b2mml ID type object from given parameters
     * 
     * @param idString b2mml id string
     * @param schemaVersionID scheme version ID, not set if null
     * 
     * @return b2mml ID type object
     */
    private IDType convert(String idString, String schemaVersionID) {
        // A status graph with identifier SG1, for example, yields an IDType whose value is SG1 and
        // whose SchemeVersionID is 1; with a null version the attribute stays absent.
        IDType result = IDType.Factory.newInstance();

        result.setStringValue(idString);
        if (schemaVersionID != null) {
            result.setSchemeVersionID(schemaVersionID);
        }

        return result;
    }

    @Override
    public IDType convert(String idString) {
        // Used by the status graph converter for states, triggers, transitions and actions, so
        // those IDs never carry a scheme version.
        return convert(idString, null);
    }

    @Override
    public IDType convert(IMESS88EquipmentClass s88EquipmentClass) {
        return convert(s88EquipmentClass.getIdentifier(), "3.1");
    }

    @Override
    public IDType convert(IMESS88Equipment s88Equipment) {
        return convert(s88Equipment.getIdentifier(), "3.1");
    }

    @Override
    public IDType convert(IMESEquipmentPropertyType propertyType) {
        return convert(propertyType.getIdentifier(), "3.1");
    }

    @Override
    public IDType convert(IMESEquipmentProperty<?> eqmProperty) {
        return convert(eqmProperty.getIdentifier(), null);
    }

    @Override
    public IDType convert(IMESEquipmentPropertyAttrDef propertyAttributeDefinition) {
        return convert(propertyAttributeDefinition.getIdentifier(), null);
    }

    @Override
    public IDType convert(IMESS88StatusGraph statusGraph) {
        return convert(statusGraph.getIdentifier(), "1");
    }

}
