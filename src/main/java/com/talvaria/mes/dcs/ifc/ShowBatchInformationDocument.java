/*
 * Declares the typed XML binding for a document whose single root element is ShowBatchInformation,
 * holding ShowBatchInformationType content. The `type` handle is looked up once, when the
 * interface is initialized, from a named type system found through this interface's class loader.
 * Every Factory method passes that handle to the context type loader, so results come back typed
 * as this interface. Callers either create an empty document with newInstance and fill it through
 * addNewShowBatchInformation or setShowBatchInformation, or parse one and read it through
 * getShowBatchInformation. Each input kind has a default-options overload and one that takes
 * XmlOptions.
 */
package com.talvaria.mes.dcs.ifc;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;

/**
 * An XML document type.
 * Localname: ShowBatchInformation
 * Java type: com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument
 */
public interface ShowBatchInformationDocument extends XmlObject
{
    /**
     * The schema type of this document, resolved from the compiled type system
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ShowBatchInformationDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("showbatchinformation02ccdoctype");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * Gives a document without a root element: getShowBatchInformation returns null until
         * addNewShowBatchInformation or setShowBatchInformation puts one in.
         */
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument newInstance() {
          // getContextTypeLoader resolves through the calling thread's context class loader, while
          // `type` was resolved through this interface's own class loader; passing null selects
          // the library's default options.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument.type, null );
        }

        /**
         * Use this form to pass creation settings; a null argument gives the same result as the
         * no-argument overload, which passes null itself.
         */
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument newInstance(XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument parse(java.lang.String xmlAsString) throws XmlException {
          // The string must hold a whole document whose root element matches this document type;
          // malformed text or a different root element is reported as XmlException, not as a null
          // result.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument.type, null );
        }

        /**
         * The options go to the loader as given, so any load settings in them apply to this call
         * only.
         */
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument parse(java.io.File file) throws XmlException, IOException {
          // Failure to open or read the file is an IOException, while content that is not a
          // matching document is an XmlException, so callers can handle the two separately.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument parse(java.io.File file, XmlOptions options) throws XmlException, IOException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument.type, options );
        }

        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument parse(java.net.URL u) throws XmlException, IOException {
          // The loader fetches the URL content itself, so access errors arrive as IOException
          // before any parse result exists.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument.type, options );
        }

        /** @param is the InputStream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument parse(java.io.InputStream is) throws XmlException, IOException {
          // Receives raw bytes, so character decoding is left to the XML parser and the document's
          // own encoding handling, unlike the Reader form.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument.type, options );
        }

        /** @param r the Reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument parse(java.io.Reader r) throws XmlException, IOException {
          // Receives characters the Reader has already decoded, so an encoding named in an XML
          // declaration does not change how the text is read.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument.type, options );
        }

        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          // Consumes events from the StAX reader, which already owns its input source; that is why
          // only XmlException is declared here.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument.type, options );
        }

        /** @param node a DOM Node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument parse(org.w3c.dom.Node node) throws XmlException {
          // Builds the typed view from a DOM node already in memory, which is why, like the StAX
          // form, it declares no IOException.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument.type, options );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads the library's own XMLInputStream type, which the annotations mark deprecated;
          // failures of that stream come as its XMLStreamException, kept apart from XmlException
          // for content.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument.type, null );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument.type, options );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Builds no document: it returns another XMLInputStream around xis that checks the
          // events against this type, so nothing is cast here.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument.type, null );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument.type, options );
        }

        /**
         * Factory holds only static methods and no fields, so each result depends only on the
         * arguments, the `type` handle and the calling thread's context class loader.
         */
        private Factory() { } // No instance of this class allowed
    }

    /**
     * Gets the "ShowBatchInformation" element
     */
    com.talvaria.mes.dcs.ifc.ShowBatchInformationType getShowBatchInformation();

    /**
     * Sets the "ShowBatchInformation" element
     */
    void setShowBatchInformation(com.talvaria.mes.dcs.ifc.ShowBatchInformationType showBatchInformation);

    /**
     * Appends and returns a new empty "ShowBatchInformation" element
     */
    com.talvaria.mes.dcs.ifc.ShowBatchInformationType addNewShowBatchInformation();
}
