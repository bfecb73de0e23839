/*
 * A default extension whose hooks do nothing, so a batch record is left unchanged.
 */
package com.talvaria.mes.services.batchreport.impl;

import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapperExtension;

import org.mesa.xml.b2MMLV0600.BatchProductionRecordDocument;

/**
 * Can be overidden by customer to add customer specific parameters.
 */
public class BatchProductionRecordDocumentWrapperExtension implements IBatchProductionRecordDocumentWrapperExtension {

	@Override
	public void addCustomerExtensions(BatchProductionRecordDocument batchRecord) {
	}  

	@Override
	public void destruct() {
	}  
	
	/**
	 * Returns true every time, whether or not destruct ran.
	 */
	public boolean wasDestructed() {
		return true;
	}
}
