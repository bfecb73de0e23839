/*
 * Extends ITemplateBasedBarcodeParserPNuts with Response-returning lookups of the part and
 * mandatory identifiers.
 */
package com.talvaria.mes.commons.base.ifc.barcodeparser;

import com.datasweep.compatibility.client.Response;

public interface ITemplateBasedBarcodeParserWithPartPNuts extends ITemplateBasedBarcodeParserPNuts {
    public Response getPartIdentifier();

    public Response getMandatoryIdentifier();
}
