package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.barcodeparser.ITemplateBasedBarcodeParserWithPartPNuts;

/**
 * Barcode parser for target batch barcodes.
 *
 */
public interface ITargetBatchBarcodeParserPNuts extends ITemplateBasedBarcodeParserWithPartPNuts {

    /**
     * Response counterpart of generateBarcodeString. The barcode is built from the current service
     * configuration and both identifiers.
     */
    public Response generateBarcodeString(final String batchIdentifier, final String sublotIdentifier);

    /**
     * Even if this is not a predefined field here, typically for target batch barcodes this field exist.
     *
     * @return The batch identifier.
     */
    public Response getBatchIdentifier();
}
