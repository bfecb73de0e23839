package com.talvaria.mes.services.batchrecord.ifc.aggregator;

import java.io.OutputStream;

import org.apache.xmlbeans.XmlTokenSource;

/**
 * Interface for an XML string converter. The converter converts a XML source into a XmlString.
 */
public interface IXmlStringConverter {

    /**
     * convert the given XML source into a XML string.
     * 
     * @param xmlSource the XML source to convert.
     * @param encoding the encoding to use for exported xml.
     * @return the string generated from the given XML source.
     */
    String createXmlString(XmlTokenSource xmlSource, String encoding);

    /**
     * generate the XML data according to the XML source and write it to the given stream
     * 
     * @param xmlSource the XML source to convert.
     * @param encoding the encoding to use for exported xml.
     * @param outputStream to write into (the stream will not be closed in this method)
     */
    void writeXmlToStream(XmlTokenSource xmlSource, String encoding, OutputStream outputStream);

}
