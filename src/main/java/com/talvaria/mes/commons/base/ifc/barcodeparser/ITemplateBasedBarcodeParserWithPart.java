package com.talvaria.mes.commons.base.ifc.barcodeparser;

/**
 * Interface for template based barcode parsing which is using the barcode part
 * identifier type.
 */
public interface ITemplateBasedBarcodeParserWithPart extends ITemplateBasedBarcodeParser {

    /**
     * Get the identifier type character which is specified by BARCODE object for the part.
     *
     * @return identifier type.
     */
    public String getPartIdentifier();

    /**
     * Returns a String, like getPartIdentifier, whereas getIdentifier takes the identifier as a
     * Character.
     */
    public String getMandatoryIdentifier();
}
