package com.talvaria.mes.services.batchrecord.ifc.aggregator;

/**
 * Constants to specify the XMLString generation mode within the import/export package.
 */
public enum EnumXmlStringGenerationMode {

    /**
     * XML as string.
     */
    AS_STRING,

    /**
     * Use the standard XML writer to create the XML.
     */
    AS_XML_TEXT,

    /**
     * Use the pretty print from the XML package.
     */
    PRETTY_PRINT;
}
