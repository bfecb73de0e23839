/*
 * Declares a barcode parser contract extending IMESObjectPNuts in which every method returns a
 * Response rather than a direct value. It covers prefix checks, template lookup, building a
 * barcode string from identifier values, and parsing against one template, the configured ones, or
 * a barcode-to-template map.
 */
package com.talvaria.mes.commons.base.ifc.barcodeparser;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESObjectPNuts;

import java.util.List;
import java.util.Map;

public interface ITemplateBasedBarcodeParserPNuts extends IMESObjectPNuts {
    public Response barcodeStartsWithPrefix(String barcode);

    public Response getPrefix();

    public Response getPrefix(String barcodeTemplate);

    /**
     * Takes a raw Map, so the key and value types of the identifier values are not checked at
     * compile time.
     */
    public Response generateBarcodeString(String template, Map identifiersValues);

    public Response getDefaultTemplate();

    public Response getIdentifier(Character identifierChar);

    public Response getConfiguredBarcodeTemplates();

    public Response getMatchingBarcodeTemplateMap(List barcodesToCheck, List allTemplates);

    public Response parse(String barcode);

    public Response parse(String barcode, String template);

    public Response parse(Map barcodeTemplateMap);

}
