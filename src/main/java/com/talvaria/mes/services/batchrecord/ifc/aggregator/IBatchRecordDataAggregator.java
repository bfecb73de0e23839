package com.talvaria.mes.services.batchrecord.ifc.aggregator;

import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import org.apache.xmlbeans.XmlTokenSource;
import org.mesa.xml.b2MMLV0600.BatchProductionRecordDocument;

/** Aggregates data for a batch record. */
public interface IBatchRecordDataAggregator extends IDataAggregatorBase, IDestructible {

    /**
     * compile and return batch record document with all sub records based on the batch record template
     * 
     * @return the batch record document
     */
    BatchProductionRecordDocument getBatchRecord();

    /**
     * Create (FULL) batch record for the current batch record level embedded into a batch record, then serializes its tree to an XML string.
     * 
     * @param xmlSource the batch record on which the API is called.
     * @return the XML string.
     */
    String createBatchRecordXml(XmlTokenSource xmlSource);

    /**
     * Gets the object cache
     * @return IObjectCache
     */
    IObjectCache getObjectCache();
}
