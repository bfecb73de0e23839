/*
 * Wraps a single GetDCSAlarmEvents root element as an XmlBeans document type, so that a request
 * can be built from nothing or parsed from XML and then reached through that one child. To build
 * one, call Factory.newInstance(), then addNewGetDCSAlarmEvents() to append the empty child and
 * fill it in. To read one, call a parse overload and then getGetDCSAlarmEvents(). Each Factory
 * method passes the static type field and optional XmlOptions to the context type loader and casts
 * the returned XmlObject to this interface.
 */
package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * A document containing one GetDCSAlarmEvents element.
 *
 * This is a complex type.
 */
public interface GetDCSAlarmEventsDocument extends XmlObject
{
    /**
     * Looked up in the same compiled schema type system as the data-area interfaces, but through a
     * handle for the document form. Parsing against it therefore expects a whole document whose
     * root is the GetDCSAlarmEvents element.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(GetDCSAlarmEventsDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("getdcsalarmevents9857doctype");
    
    /**
     * Gets the "GetDCSAlarmEvents" element
     */
    GetDCSAlarmEventsType getGetDCSAlarmEvents();
    
    /**
     * Sets the "GetDCSAlarmEvents" element
     */
    void setGetDCSAlarmEvents(GetDCSAlarmEventsType getDCSAlarmEvents);
    
    /**
     * Appends and returns a new empty "GetDCSAlarmEvents" element
     */
    GetDCSAlarmEventsType addNewGetDCSAlarmEvents();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Returns an empty document with no root child yet, so addNewGetDCSAlarmEvents() or
         * setGetDCSAlarmEvents() is needed before the child can be read back.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument newInstance() {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Empty-document variant that forwards the caller's options to the loader instead of null.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument newInstance(XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument parse(java.lang.String xmlAsString) throws XmlException {
          // Parses a complete XML document held as text; text that cannot be parsed ends in
          // XmlException, not in a null result.
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        /**
         * String parse with caller-supplied options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument parse(java.io.File file) throws XmlException, java.io.IOException {
          // Loads the whole document from disk; read errors surface as IOException.
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        /**
         * File variant that forwards options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * Retrieves and parses the document at the URL, so a failed retrieval is an IOException
         * and bad content is an XmlException.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument parse(java.net.URL u) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        /**
         * URL variant that forwards options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        /**
         * Byte-stream source; the XML declaration or byte content decides how the bytes are
         * decoded.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        /**
         * Byte-stream variant with options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        /**
         * Character source: the decoding has already happened in the Reader.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument parse(java.io.Reader r) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        /**
         * Reader variant with options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /**
         * Consumes StAX events from wherever the caller left the reader. I/O is the reader's
         * concern, so only XmlException is declared.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }
        
        /**
         * StAX variant with options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }
        
        /**
         * Wraps an existing DOM node as this document type without writing it back out to text
         * first.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument parse(org.w3c.dom.Node node) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        /**
         * DOM variant with options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Accepts the older XmlBeans input-stream abstraction and otherwise behaves like the
          // other parse overloads.
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options-taking form of the older stream parse.
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that validates events against this document type while they are read,
          // without building the document object.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating-stream variant that forwards options.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        /**
         * Factory is never instantiated; its methods are all static entry points.
         */
        private Factory() { } // No instance of this class allowed
    }
}
