/*
 * Gives a typed XML view of one complex schema type, with accessor pairs for two child elements
 * and a nested Factory that creates or parses instances. Each element can be read and written as a
 * plain String through get/set, or as its schema-typed XML object through xget/xset.
 * MaterialDefinitionID also has isSet and unset, which XmlBeans emits for elements that may be
 * absent; BatchID has neither. Every Factory method follows one path: it passes the static type
 * below, the input and any XmlOptions to the context type loader, then casts the returned
 * XmlObject to this interface.
 */
package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML GetBatchInformationTypeDataAreaType.
 *
 * This is a complex type.
 */
public interface GetBatchInformationTypeDataAreaType extends XmlObject
{
    /**
     * Resolved once, when this interface is first initialized, by looking up a handle in the
     * compiled schema type system reachable from this interface's class loader. The sibling
     * interfaces name the same type system and differ only in the handle. Every Factory method
     * hands this value to the loader so that it builds or parses exactly this type, so the
     * compiled schema metadata must be loadable through that class loader.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(GetBatchInformationTypeDataAreaType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("getbatchinformationtypedataareatypea28etype");
    
    /**
     * Gets the "BatchID" element
     */
    String getBatchID();
    
    /**
     * Gets (as xml) the "BatchID" element
     */
    BatchIDType xgetBatchID();
    
    /**
     * Sets the "BatchID" element
     */
    void setBatchID(String batchID);
    
    /**
     * Sets (as xml) the "BatchID" element
     */
    void xsetBatchID(BatchIDType batchID);
    
    /**
     * Gets the "MaterialDefinitionID" element
     */
    String getMaterialDefinitionID();
    
    /**
     * Gets (as xml) the "MaterialDefinitionID" element
     */
    MaterialDefinitionIDType xgetMaterialDefinitionID();
    
    /**
     * True if has "MaterialDefinitionID" element
     */
    boolean isSetMaterialDefinitionID();
    
    /**
     * Sets the "MaterialDefinitionID" element
     */
    void setMaterialDefinitionID(String materialDefinitionID);
    
    /**
     * Sets (as xml) the "MaterialDefinitionID" element
     */
    void xsetMaterialDefinitionID(MaterialDefinitionIDType materialDefinitionID);
    
    /**
     * Unsets the "MaterialDefinitionID" element
     */
    void unsetMaterialDefinitionID();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance with default options. The context type loader follows the
         * current thread's context class loader, which is not necessarily the loader used to
         * resolve type above.
         */
        public static com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType newInstance() {
          return (com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Same as the no-argument form, but forwards the caller's XmlOptions; passing null here
         * gives the same call as newInstance().
         */
        public static com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType newInstance(XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType parse(java.lang.String xmlAsString) throws XmlException {
          // Parses XML text held in memory. Malformed text surfaces as XmlException, and the cast
          // relies on the loader returning an object of the type it was given.
          return (com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        /**
         * Like the single-argument string parse, but the given options steer parsing.
         */
        public static com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType parse(java.io.File file) throws XmlException, java.io.IOException {
          // Reads the XML from a file; failure to read it is reported as IOException, separate
          // from XmlException for content that does not parse.
          return (com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        /**
         * File variant with caller-supplied options in place of null.
         */
        public static com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * Opens and reads the resource at the URL, so network or access failures arrive as
         * IOException.
         */
        public static com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType parse(java.net.URL u) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        /**
         * URL variant that forwards the given options.
         */
        public static com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        /**
         * Reads raw bytes, so the parser works out the character encoding from the XML itself,
         * unlike the Reader overloads, which receive characters already decoded.
         */
        public static com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        /**
         * Reads characters that the caller has already decoded, so any encoding declared inside
         * the XML does not change how they are read.
         */
        public static com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType parse(java.io.Reader r) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /**
         * Parses from a StAX reader at its current position; it declares no IOException because
         * the reader does the underlying input.
         */
        public static com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }
        
        /**
         * Builds the typed view from an existing DOM node rather than from text.
         */
        public static com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType parse(org.w3c.dom.Node node) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Overload for the older XmlBeans stream type, kept for code that still uses that API.
          return (com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Does not build an object; it returns a stream that checks events against this type as
          // the caller reads them.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        /**
         * The private constructor stops instantiation, so Factory only groups static helpers.
         */
        private Factory() { } // No instance of this class allowed
    }
}
