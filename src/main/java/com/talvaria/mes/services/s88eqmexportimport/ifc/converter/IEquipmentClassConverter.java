package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import org.mesa.xml.b2MMLV0600.EquipmentClassType;

/**
 * S88EquipmentExport
 */
public interface IEquipmentClassConverter extends IDataConverter {

    /**
     * Creates EquipmentClassType for export.
     * 
     * @param equipmentClass
     *            equipment class
     * @return equipment class type
     * @throws EquipmentExportException
     * @see #convert(IMESS88EquipmentClass, boolean)
     */
    EquipmentClassType convert(final IMESS88EquipmentClass equipmentClass) throws EquipmentExportException;

    /**
     * Creates EquipmentClassType.
     * 
     * @param equipmentClass
     *            equipment class
     * @param withChanges
     *            with history entries
     * @return equipment class type
     * @throws EquipmentExportException
     */
    EquipmentClassType convert(final IMESS88EquipmentClass equipmentClass,
                           final boolean withChanges) throws EquipmentExportException;
 
}
