/*
 * Mirrors IIDConverterForEQM with the same seven input types, each overload returning a Response
 * instead of an IDType. The overloads are declared in a different order, which does not affect
 * which one Java selects.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyAttrDef;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

public interface IIDConverterForEQMPNuts extends IDataConverterPNuts
{
    /**
     * Uses the raw IMESEquipmentProperty type where the typed interface uses the wildcard form;
     * both accept properties of any value type, but the raw form turns off generic type checks at
     * call sites.
     */
    Response convert (final IMESEquipmentProperty s88EquipmentProperty);

    Response convert (final IMESEquipmentPropertyAttrDef s88EquipmentPropertyAttrDef);

    Response convert (final IMESEquipmentPropertyType s88EquipmentPropertyType);

    /**
     * As in the typed interface, a bare null argument matches several overloads and must be cast
     * to choose one.
     */
    Response convert (final String idString);

    Response convert (final IMESS88Equipment s88Equipment);

    Response convert (final IMESS88EquipmentClass s88EquipmentClass);

    Response convert (final IMESS88StatusGraph statusGraph);
}
