package com.talvaria.mes.services.batchreport.ifc;

import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import org.mesa.xml.b2MMLV0600.BatchProductionRecordDocument;

/**
 * Extension point to add customer specific functionality to a batch production record document.
 */
public interface IBatchProductionRecordDocumentWrapperExtension extends IDestructible {
    
    /**
     * Receives the batch record document itself and returns nothing, so an extension can only act
     * by changing that document or through side effects.
     */
    void addCustomerExtensions(BatchProductionRecordDocument theBatchRecord);
}
