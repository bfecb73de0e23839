/*
 * Declares ID conversion for equipment export: seven convert overloads each yield a B2MML IDType,
 * one from a raw string and the others from equipment classes, equipment, property types,
 * attribute definitions, properties and status graphs. Java chooses the overload from the static
 * argument type at compile time.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyAttrDef;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import org.mesa.xml.b2MMLV0600.IDType;

public interface IIDConverterForEQM extends IDataConverter
{
    /**
     * Because every overload takes a reference type, a bare null argument is ambiguous and will
     * not compile; callers passing null must cast it to the intended parameter type.
     */
    IDType convert (final String idString);

    IDType convert (final IMESS88EquipmentClass s88EquipmentClass);

    IDType convert (final IMESS88Equipment s88Equipment);

    IDType convert (final IMESEquipmentPropertyType s88EquipmentPropertyType);

    IDType convert (final IMESEquipmentPropertyAttrDef s88EquipmentPropertyAttrDef);

    /**
     * The wildcard parameter lets properties of any value type share this one overload.
     */
    IDType convert (final IMESEquipmentProperty<?> s88EquipmentProperty);

    IDType convert (final IMESS88StatusGraph statusGraph);
}
