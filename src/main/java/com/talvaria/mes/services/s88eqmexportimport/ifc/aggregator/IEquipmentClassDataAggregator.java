package com.talvaria.mes.services.s88eqmexportimport.ifc.aggregator;

import com.talvaria.mes.services.batchrecord.ifc.aggregator.IDataAggregatorBase;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;

import org.mesa.xml.b2MMLV0600.EquipmentClassDocument;

/**
 * Data aggregator interface for S88EquipmentClass
 * 
 */
public interface IEquipmentClassDataAggregator extends IDataAggregatorBase
{

    /**
     * This method instructs the addAggregator to output the b2mml serialized content into the import/export file.
     * 
     * @return EquipmentClassDocument
     */
    EquipmentClassDocument getEquipmentClass() throws EquipmentExportException;

    /**
     * This method instructs the addAggregator to output the b2mml serialized content into the import/export file.
     * 
     * @param withProperties if properties are exported
     * @param histVars if historian variables are exported
     * @return EquipmentClassDocument
     */
    EquipmentClassDocument getEquipmentClass(boolean withProperties, boolean histVars) throws EquipmentExportException;

}
