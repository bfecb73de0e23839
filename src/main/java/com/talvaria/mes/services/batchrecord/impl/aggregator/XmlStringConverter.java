/*
 * Turns XMLBeans content into XML text, either as a string or written to an output stream.
 * createXmlString defaults to pretty printing. The protected overload can also return XMLBeans'
 * own string form or an xmlText rendering built from save options. Pretty printing and stream
 * output both run the DOM node of the content through a new JAXP identity transformer, set to the
 * requested encoding and two-space indentation, so both produce the same layout.
 */
package com.talvaria.mes.services.batchrecord.impl.aggregator;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.EnumXmlStringGenerationMode;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IXmlStringConverter;

import java.io.OutputStream;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xmlbeans.XmlDocumentProperties;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlTokenSource;
import org.w3c.dom.Node;

public class XmlStringConverter implements IXmlStringConverter {

    @Override
    public String createXmlString(XmlTokenSource xmlTokenSource, String encoding) {
        // The public method always pretty prints. The other modes are reachable only through the
        // protected overload, from subclasses or from this package.
        return createXmlString(xmlTokenSource, encoding, EnumXmlStringGenerationMode.PRETTY_PRINT);
    }

    @Override
    public void writeXmlToStream(XmlTokenSource xmlTokenSource, String encoding, OutputStream outputStream) {
        Transformer transformer = createTransformer(encoding);
        // The DOM node of the source is transformed straight into the caller's stream, without
        // building an intermediate string.
        transformToStream(transformer, new DOMSource(xmlTokenSource.getDomNode()), outputStream);
    }

    /**
     * Create XML string as defined by the generation mode.
     *
     * @param xmlTokenSource
     * @param encoding
     * @param generationMode
     * @return String
     */
    protected String createXmlString(XmlTokenSource xmlTokenSource, String encoding, EnumXmlStringGenerationMode generationMode) {

        // The encoding and XML version 1.0 are set on the source's document properties before
        // every mode, including the modes that do not use the transformer.
        XmlDocumentProperties documentProperties = xmlTokenSource.documentProperties();
        documentProperties.setEncoding(encoding);
        documentProperties.setVersion("1.0");

        String result;
        switch (generationMode) {
            case AS_STRING:
                result = xmlTokenSource.toString();
                break;
            case AS_XML_TEXT:
                XmlOptions options = new XmlOptions();
                // Inner saving writes the contents of the source without its enclosing element.
                // Aggressive namespaces and the default namespace shape how namespace declarations
                // appear, and the character encoding matches the requested one.
                options.setUseDefaultNamespace()
                       .setSaveInner()
                       .setSaveAggressiveNamespaces()
                       .setCharacterEncoding(encoding);
                result = xmlTokenSource.xmlText(options);
                break;
            case PRETTY_PRINT:
                result = prettyPrintXML(xmlTokenSource.getDomNode(), encoding);
                break;
            default:
                // Reached only by an enum constant not listed above. A null mode already fails at
                // the switch with NullPointerException.
                throw new MESRuntimeException("Unknown XML generation mode: " + generationMode.toString());
        }

        return result;
    }

    private String prettyPrintXML(Node xmlRootNode, String encoding) {
        DOMSource source = new DOMSource(xmlRootNode);
        return transformToString(createTransformer(encoding), source);
    }

    private Transformer createTransformer(String encoding) {
        Transformer transformer = createTransformer();
        transformer.setOutputProperty(OutputKeys.METHOD, "xml");
        transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // A namespaced output property understood by Apache-derived transformers, such as the JDK
        // default, that sets two spaces per indentation level. Transformers that do not know the
        // property may ignore it.
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
        return transformer;
    }

    private Transformer createTransformer() {
        try {
            // A fresh identity transformer is created for every call, so no transformer instance
            // is shared between calls. Configuration failures are wrapped in MESRuntimeException.
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            return transformerFactory.newTransformer();
        } catch (TransformerConfigurationException | TransformerFactoryConfigurationError e) {
            throw new MESRuntimeException(e);
        }
    }

    private String transformToString(Transformer transformer, DOMSource source) {
        // The whole result is built in memory before it is returned as a string.
        StringWriter writer = new StringWriter();
        StreamResult result = new StreamResult(writer);
        try {
            transformer.transform(source, result);
        } catch (TransformerException e) {
            throw new MESRuntimeException(e);
        }
        return writer.toString();
    }

    private void transformToStream(Transformer transformer, DOMSource source, final OutputStream outputStream) {
        StreamResult result = new StreamResult(outputStream);
        try {
            transformer.transform(source, result);
        } catch (TransformerException e) {
            throw new MESRuntimeException(e);
        }
    }

}
