/*
 * Exposes the ISublotBarcodeParser identifier getters and both barcode generation overloads, one
 * for a Sublot and one for a Batch. Each returns a Response instead of a String.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.barcodeparser.ITemplateBasedBarcodeParserPNuts;

/**
 * Special barcode parser that can parse a Sublot (or Batch) barcode.
 * 
 */
public interface ISublotBarcodeParserPNuts extends ITemplateBasedBarcodeParserPNuts {

    Response generateSublotBarcodeString(Batch b);

    Response generateSublotBarcodeString(Sublot s);

    Response getBatchIdentifier();

    Response getPartIdentifier();

    Response getSublotIdentifier();
}
