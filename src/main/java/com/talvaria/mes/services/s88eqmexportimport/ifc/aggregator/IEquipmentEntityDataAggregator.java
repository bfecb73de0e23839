package com.talvaria.mes.services.s88eqmexportimport.ifc.aggregator;

import com.talvaria.mes.services.batchrecord.ifc.aggregator.IDataAggregatorBase;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;

import org.mesa.xml.b2MMLV0600.EquipmentDocument;

/**
 * Data aggregator interface for S88EquipmentEntity. This aggregator automatically exports corfresponding templates.
 * 
 * 
 */
public interface IEquipmentEntityDataAggregator extends IDataAggregatorBase
{

    /**
     * This method instructs the addAggregator to output the b2mml serialized content into the import/export file and
     * automatically includes the containers and their templates of the equipment entities.
     */
    EquipmentDocument getEquipmentEntity() throws EquipmentExportException;

    /**
     * This method instructs the addAggregator to output the b2mml serialized content into the import/export file. <code>true</code>
     * means that all recources are exported, <code>false</code> that only the AssetId is exported.
     * 
     * @param withAllRes withAllRes identifies wether all resources should be sourced into the export file.
     */
    EquipmentDocument getEquipmentEntity(boolean withAllRes) throws EquipmentExportException;

}
