package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.barcodeparser.ITemplateBasedBarcodeParser;

/**
 * Special barcode parser that can parse a Sublot (or Batch) barcode.
 * 
 */
public interface ISublotBarcodeParser extends ITemplateBasedBarcodeParser {
    /**
     * The three identifier getters each return a String. The barcode generator below is overloaded
     * to take either a Sublot or a Batch.
     */
    String getSublotIdentifier();

    String getBatchIdentifier();

    String getPartIdentifier();

    /**
     * Generates sublot barcode (4D ID)
     * 
     * @param s
     *            sublot
     * @return the barcode
     */
    String generateSublotBarcodeString(final Sublot s);

    /**
     * Generates sublot barcode (4D ID)
     * 
     * @param b
     *            batch
     * @return the barcode
     */
    String generateSublotBarcodeString(final Batch b);

}
