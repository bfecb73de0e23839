package com.talvaria.mes.services.inventory.ifc;

import com.talvaria.mes.commons.base.ifc.barcodeparser.ITemplateBasedBarcodeParserWithPart;

/**
 * Barcode parser for target batch barcodes.
 */
public interface ITargetBatchBarcodeParser extends ITemplateBasedBarcodeParserWithPart
{    
	/**
     * Even if this is not a predefined field here, typically for target batch barcodes this field exist.
     *
     * @return The batch identifier.
     */
    public String getBatchIdentifier();

    /**
     * Generates a target batch barcode string given the current service configuration and the internal batch and sublot identifier
     *
     * @param batchId
     * @param sublotId
     * @return The generated barcode string.
     */
    public String generateBarcodeString(final String batchId, final String sublotId);
}
