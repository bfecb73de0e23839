/*
 * Wraps the ProcessOrderContext root element as an XMLBeans document type. The get, set and addNew
 * methods read, replace or create that single root, whose content is a ProcessOrderContextType.
 * From there, getDataArea leads on to ProcessOrderContextDataAreaType. The Factory creates empty
 * documents or parses whole ones through the context type loader and binds each to the type field,
 * which is resolved from the same schema type system as the data area type.
 */
package com.talvaria.mes.dcs.ifc;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * As a document type, an instance stands for a whole XML document rather than for an element's
 * content, so saving it writes the ProcessOrderContext element itself.
 */
public interface ProcessOrderContextDocument extends XmlObject
{
    /**
     * Uses the same type system name as ProcessOrderContextDataAreaType and only the handle
     * differs, so both types come from one compiled schema set and need to be on the class path
     * together.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ProcessOrderContextDocument.class.getClassLoader(),
                                          "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("processordercontext67dbdoctype");

    /**
     * Gets the "ProcessOrderContext" element
     */
    com.talvaria.mes.dcs.ifc.ProcessOrderContextType getProcessOrderContext();

    /**
     * Sets the "ProcessOrderContext" element
     */
    void setProcessOrderContext(com.talvaria.mes.dcs.ifc.ProcessOrderContextType processOrderContext);

    /**
     * Appends and returns a new empty "ProcessOrderContext" element
     */
    com.talvaria.mes.dcs.ifc.ProcessOrderContextType addNewProcessOrderContext();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * The new document has no root element yet; create it with addNewProcessOrderContext
         * before filling in the application and data areas.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument newInstance() {
          return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument.type, null );
        }

        /**
         * Options go to the loader unchanged; null gives the same result as the no-argument form.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument newInstance(XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument parse(java.lang.String xmlAsString) throws XmlException {
            // Parses the full text against the document type, so the root must be the
            // ProcessOrderContext element; any other root, like malformed XML, ends in
            // XmlException.
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument parse(java.io.File file) throws XmlException, IOException {
            // Reads the document from a file; I/O failures surface as IOException in addition to
            // XmlException.
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument parse(java.io.File file, XmlOptions options) throws XmlException, IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument.type, options );
        }

        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument parse(java.net.URL u) throws XmlException, IOException {
            // Fetches the document from the URL before parsing, so network failures also show up
            // as IOException.
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument.type, options );
        }

        /** @param is the InputStream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument parse(java.io.InputStream is) throws XmlException, IOException {
            // Reads the document from a byte stream with the same root-element rule as the string
            // form.
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument.type, options );
        }

        /** @param r the Reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument parse(java.io.Reader r) throws XmlException, IOException {
            // Reads the document from a character stream; the root-element rule and exceptions
            // match the stream form.
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument.type, options );
        }

        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
            // Takes an open StAX reader, so only XmlException is declared.
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument.type, options );
        }

        /** @param node the Node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument parse(org.w3c.dom.Node node) throws XmlException {
            // Reads from a DOM node instead of text, so only XmlException is declared.
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument.type, options );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Parses from the older XMLBeans stream interface, which adds XMLStreamException to the
          // declared failures.
          return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument.type, null );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument.type, options );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Does not parse; it wraps the stream so that its events are checked against this
          // document type as they are read.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument.type, null );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          // Same wrapping as the single-argument form, with options passed to the loader; null
          // behaves like that form.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument.type, options );
        }

        private Factory() { } // No instance of this class allowed
    }
}
