/*
 * Base for XML aggregators that keeps an encoding and an XmlOptions object per instance. It sends
 * string creation and stream writing to an IXmlStringConverter obtained from ObjectFactory on each
 * call. Validation goes through XmlValidationHelper using getXmlOptions(), which always returns
 * new options that carry the current encoding. writeXmlToFile opens the file and calls
 * writeXmlToStream(OutputStream), which here only throws, so a subclass must override that method
 * for file export to work.
 */
package com.talvaria.mes.services.batchrecord.ifc.aggregator;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.xml.XmlValidationHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlTokenSource;

/**
 * Basic functionality for a XML data aggregator.
 */
public class DataAggregatorBase implements IDataAggregatorBase {

    /**
     * Passed to XmlValidationHelper so validation messages are logged under this class.
     */
    private static final Log LOGGER = LogFactory.getLog(DataAggregatorBase.class);

    /** For rendering Xml: The encoding will be set in xml output header */
    protected String xmlEncoding = DEFAULT_XML_FILE_ENCODING;

    /** the default XMLBeans options. */
    private static final XmlOptions DEFAULT_XML_OPTIONS = new XmlOptions().setUseDefaultNamespace().setLoadStripComments().setSavePrettyPrint()
            .setLoadLineNumbers();

    /**
     * Each instance's options are built from the shared defaults: default namespace, comments
     * stripped on load, pretty print on save and line numbers on load. The encoding is never
     * stored here; getXmlOptions adds it.
     */
    protected XmlOptions xmlOptions = new XmlOptions(DEFAULT_XML_OPTIONS);

    /**
     * {@inheritDoc}
     */
    @Override
    public String getXmlEncoding() {
        return xmlEncoding;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setXmlEncoding(final String encoding) {
        xmlEncoding = encoding;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setXmlOptions(final XmlOptions options) {
        // Replaces the options as a whole, so the defaults are gone unless options already
        // contains them. The encoding field is untouched and is still applied by getXmlOptions.
        xmlOptions = new XmlOptions(options);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String createXml(XmlTokenSource xmlTokenSource) {
        return createXml(xmlTokenSource, xmlEncoding);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String createXml(XmlTokenSource xmlTokenSource, String encoding) {
        // A converter is made for each call and not kept, so instances share no converter state.
        IXmlStringConverter converter = ObjectFactory.getInstance().createObject(IXmlStringConverter.class);
        return converter.createXmlString(xmlTokenSource, encoding);
    }

    @Override
    public void writeXmlToStream(OutputStream outputStream) {
        throw new UnsupportedOperationException();
    }

    /** Implementation: create an outputstream, then use writeXmlToStream */
    @Override
    public void writeXmlToFile(File toFile) {
        try (FileOutputStream outStream = new FileOutputStream(toFile); ) {
            // The stream is closed by try-with-resources after writing. An IOException on open or
            // close becomes an MESRuntimeException naming the file, while the
            // UnsupportedOperationException from the base writeXmlToStream passes through
            // unchanged.
            writeXmlToStream(outStream);
        }
        catch (IOException e) {
            throw new MESRuntimeException("Unexpected error: could not open export file: " + toFile, e);
        }
    }

    /** write to stream using the encoding of this aggregator */
    @Override
    public void writeXmlToStream(XmlTokenSource xmlTokenSource, OutputStream outputStream) {
        writeXmlToStream(xmlTokenSource, xmlEncoding, outputStream);
    }

    /** write to stream */
    @Override
    public void writeXmlToStream(XmlTokenSource xmlTokenSource, String encoding, OutputStream outputStream) {
        IXmlStringConverter converter = ObjectFactory.getInstance().createObject(IXmlStringConverter.class);
        converter.writeXmlToStream(xmlTokenSource, encoding, outputStream);
    }

    /** {@inheritDoc} */
    @Override
    public List<XmlError> validate(final XmlObject doc) {
        List<XmlError> errorList = new ArrayList<>();
        validate(doc, errorList);
        // Returns the list it created, so the result is never null; an empty list means no errors
        // were added.
        return errorList;
    }

    /** {@inheritDoc} */
    @Override
    public boolean validate(final XmlObject doc, List<XmlError> errorList) {
        return XmlValidationHelper.validateXmlDocument(doc, getXmlOptions(), LOGGER, "", errorList).isValid();
    }

    @Override
    public XmlOptions getXmlOptions() {
        // A new object on every call, so callers can change the returned options without affecting
        // this instance, and a later setXmlEncoding shows up on the next call. Example: after
        // setXmlEncoding("UTF-8"), getXmlOptions() carries UTF-8 while xmlOptions itself still has
        // no encoding.
        XmlOptions xmlOptionsWithEncoding = new XmlOptions(xmlOptions);
        xmlOptionsWithEncoding.setCharacterEncoding(xmlEncoding);
        return xmlOptionsWithEncoding;
    }

}
