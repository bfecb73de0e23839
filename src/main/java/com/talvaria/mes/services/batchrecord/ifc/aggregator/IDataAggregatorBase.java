package com.talvaria.mes.services.batchrecord.ifc.aggregator;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlTokenSource;

/**
 * Base interface for XML data aggregators.
 */
public interface IDataAggregatorBase {

    /** @deprecated use DEFAULT_XML_FILE_ENCODING */
    @Deprecated
    String DEFAULT_XML_ENCODING = "UTF-8";

    /** Default if no other encoding is set for a XML file */
    String DEFAULT_XML_FILE_ENCODING = "UTF-16";

    /**
     * Check encoding of this context
     * 
     * @return the character encoding as defined by {@link XmlOptions#setCharacterEncoding(String)}.
     */
    String getXmlEncoding();

    /**
     * Delegated from {@link XmlOptions#setCharacterEncoding(String)}. Set all encodings of this context to a specified value.
     * 
     * @param encoding
     */
    void setXmlEncoding(String encoding);

    /**
     * reset xmlOptions. Note: this may result in unexpected behaviour as caching may be based on XmlOptions specifics
     * 
     * @param options
     */
    void setXmlOptions(XmlOptions options);

    /**
     * full API to convert a given builder (this) into an XML string. The XML string will be created in the encoding of this data builder.
     * 
     * @param context the XML representation context.
     * @return the string of the XML file.
     */
    String createXml(XmlTokenSource context);

    /**
     * full API to convert a given builder (this) into an XML string.
     * 
     * @param context
     * @param encoding
     * @return the XML string
     */
    String createXml(XmlTokenSource context, String encoding);

    /**
     * full API on the given builder (this) to write the current XML-DOM into a stream.
     * 
     * @param outputStream The stream to write to.
     */
    void writeXmlToStream(OutputStream outputStream);

    /**
     * same as {@link #writeXmlToStream(OutputStream)}, but this method creates the stream and closes it.
     * 
     * @param toFile - the file to write to
     */
    void writeXmlToFile(File toFile);

    /**
     * render the given XML object to the given stream output.
     * 
     * @param xmlSource- the XML source (Object) containing the XML as DOM.
     * @param outputStream -
     */
    void writeXmlToStream(XmlTokenSource xmlSource, OutputStream outputStream);

    /** 
     * render the given XML object to the given stream output.
     * 
     * @param xmlSource- the XML source (Object) containing the XML as DOM.
     * @param encoding
     * @param outputStream 
     */
    void writeXmlToStream(XmlTokenSource xmlSource, String encoding, OutputStream outputStream);

    /**
     * Validate the given document against its XSD.
     * 
     * @param doc
     * @return the erroneous elements, list size 0 if no errors were found
     */
    List<XmlError> validate(XmlObject doc);

    /**
     * Validate the given document against its XSD.
     * 
     * @param doc
     * @param messageList - list for error messages
     * @return true if no errors were found, false otherwise
     */
    boolean validate(XmlObject doc, List<XmlError> messageList);

    /** @return a NEW options version with the character encoding of this context set. */
    XmlOptions getXmlOptions();

}
