package com.talvaria.mes.services.s88eqmexportimport.ifc.aggregator;

import com.talvaria.mes.services.batchrecord.ifc.aggregator.IDataAggregatorBase;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;

import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentStatusGraphDocument;

/**
 * Data aggregator interface for S88StatusGraph
 * 
 * 
 */
public interface IEquipmentStatusGraphDataAggregator extends IDataAggregatorBase
{

    /**
     * This method instructs the addAggregator to output the b2mml serialized content into the import/export file. The status
     * graph and all states and transitions are included.
     * 
     * @return PharmaSuiteEquipmentStatusGraphDocument
     */
    PharmaSuiteEquipmentStatusGraphDocument getEquipmentStatusGraph() throws EquipmentExportException;

    /**
     * This method instructs the addAggregator to output the b2mml serialized content into the import/export file. The status
     * graph is included. The second parameter specifies if the states are included too.
     * 
     * @param withRelations withRelations defines if the related syte graph relations should be included too.
     * @return PharmaSuiteEquipmentStatusGraphDocument
     */
    PharmaSuiteEquipmentStatusGraphDocument getEquipmentStatusGraph(boolean withRelations) throws EquipmentExportException;

}
