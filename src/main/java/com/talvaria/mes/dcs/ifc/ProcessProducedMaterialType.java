/*
 * Describes one complex content model: a required ApplicationArea and DataArea element, an
 * optional OtherInformations element and an optional schemeVersionID attribute. Only the optional
 * parts carry isSet and unset methods; for the required elements, the getters return null on a
 * newly created instance until a set or addNew call fills them. The plain String accessors for
 * schemeVersionID work on the Java value, while the x-prefixed ones expose it as an
 * XmlNormalizedString that keeps its schema type. The Factory creates or parses this complex type
 * directly, resolving it from the same compiled type system as the document type, so the two stay
 * in step. ProcessProducedMaterialDocument returns this type from its root-element getter, and
 * this type in turn hands out ProcessProducedMaterialTypeDataAreaType through its DataArea
 * accessors.
 */
package com.talvaria.mes.dcs.ifc;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML ProcessProducedMaterialType.
 *
 * This is a complex type.
 */
public interface ProcessProducedMaterialType extends XmlObject
{
    /**
     * Resolves this complex type from the same compiled type system the document interface loads,
     * using a different handle; because both come from one type system, an instance obtained
     * through the document's getter and one created here share the same schema definition.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ProcessProducedMaterialType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("processproducedmaterialtyped80ftype");
    
    /**
     * Gets the "ApplicationArea" element
     */
    com.talvaria.mes.dcs.ifc.TransApplicationAreaType getApplicationArea();
    
    /**
     * Sets the "ApplicationArea" element
     */
    void setApplicationArea(com.talvaria.mes.dcs.ifc.TransApplicationAreaType applicationArea);
    
    /**
     * Appends and returns a new empty "ApplicationArea" element
     */
    com.talvaria.mes.dcs.ifc.TransApplicationAreaType addNewApplicationArea();
    
    /**
     * Gets the "DataArea" element
     */
    com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType getDataArea();
    
    /**
     * Sets the "DataArea" element
     */
    void setDataArea(com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType dataArea);
    
    /**
     * Appends and returns a new empty "DataArea" element
     */
    com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType addNewDataArea();
    
    /**
     * Gets the "OtherInformations" element
     */
    com.talvaria.mes.dcs.ifc.OtherInformationsType getOtherInformations();
    
    /**
     * True if has "OtherInformations" element
     */
    boolean isSetOtherInformations();
    
    /**
     * Sets the "OtherInformations" element
     */
    void setOtherInformations(com.talvaria.mes.dcs.ifc.OtherInformationsType otherInformations);
    
    /**
     * Appends and returns a new empty "OtherInformations" element
     */
    com.talvaria.mes.dcs.ifc.OtherInformationsType addNewOtherInformations();
    
    /**
     * Unsets the "OtherInformations" element
     */
    void unsetOtherInformations();
    
    /**
     * Gets the "schemeVersionID" attribute
     */
    java.lang.String getSchemeVersionID();
    
    /**
     * Gets (as xml) the "schemeVersionID" attribute
     */
    org.apache.xmlbeans.XmlNormalizedString xgetSchemeVersionID();
    
    /**
     * True if has "schemeVersionID" attribute
     */
    boolean isSetSchemeVersionID();
    
    /**
     * Sets the "schemeVersionID" attribute
     */
    void setSchemeVersionID(java.lang.String schemeVersionID);
    
    /**
     * Sets (as xml) the "schemeVersionID" attribute
     */
    void xsetSchemeVersionID(org.apache.xmlbeans.XmlNormalizedString schemeVersionID);
    
    /**
     * Unsets the "schemeVersionID" attribute
     */
    void unsetSchemeVersionID();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a standalone instance of the complex type with no child elements or attributes;
         * ApplicationArea and DataArea stay absent, so a validation run reports them missing until
         * the caller adds them.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType newInstance() {
          // Goes through the thread's context type loader, which must be able to see the compiled
          // type system for the cast to succeed.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType.type, null );
        }
        
        /**
         * Same as the no-argument form, but creation uses the given options instead of null
         * defaults.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType newInstance( XmlOptions options ) {
          // Passing null options here gives the same result as the no-argument newInstance.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType parse( java.lang.String xmlAsString )
            throws XmlException
        {
          // Parses the string straight into this complex type, so no ProcessProducedMaterial
          // document element is expected and the returned object gives direct access to
          // ApplicationArea, DataArea and the rest.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType.type, null );
        }
        
        /**
         * String variant with load options, for example to keep line numbers for later error
         * messages.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType parse( java.lang.String xmlAsString, XmlOptions options )
            throws XmlException
        {
          // Malformed text raises XmlException here just as in the overload without options.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType parse( java.io.File file )
            throws XmlException, IOException
        {
          // Reads the file and types its content as this complex type; file access problems raise
          // IOException, markup problems XmlException.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType.type, null );
        }
        
        /**
         * File variant that applies the caller's load options.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType parse( java.io.File file, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType.type, options );
        }
        
        /** @param u the url from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType parse( java.net.URL u )
            throws XmlException, IOException
        {
          // Fetches the resource behind the URL before parsing, so an unreachable address fails
          // with IOException.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType.type, null );
        }
        
        /**
         * URL variant with load options; null options match the overload above.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType parse( java.net.URL u, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType.type, options );
        }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType parse( java.io.InputStream is )
            throws XmlException, IOException
        {
          // Byte input lets the XML parser work out the encoding from the byte order mark or XML
          // declaration.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType.type, null );
        }
        
        /**
         * Byte-stream variant with load options.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType parse( java.io.InputStream is, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType.type, options );
        }
        
        /** @param r the reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType parse( java.io.Reader r )
            throws XmlException, IOException
        {
          // Character input is already decoded, so the encoding in any XML declaration has no
          // effect on decoding.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType.type, null );
        }
        
        /**
         * Reader variant with load options.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType parse( java.io.Reader r, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType.type, options );
        }
        
        /** @param sr an xmlreader positioned at the start of the xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType parse( javax.xml.stream.XMLStreamReader sr )
            throws XmlException
        {
          // Consumes events from a StAX reader that must be positioned at the start of the content
          // to parse.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType.type, null );
        }
        
        /**
         * StAX variant with load options.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
            throws XmlException
        {
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType.type, options );
        }
        
        /** @param node the node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType parse( org.w3c.dom.Node node )
            throws XmlException
        {
          // Types an existing DOM node's content as this complex type without going through
          // serialized text.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType.type, null );
        }
        
        /**
         * DOM variant with load options.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType parse( org.w3c.dom.Node node, XmlOptions options )
            throws XmlException
        {
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Kept for the deprecated XmlBeans XMLInputStream API; the XMLStreamReader overloads
          // cover event-based input without it.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Deprecated event-stream variant with load options.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Wraps the event stream so that each event read through it is checked against this
          // complex type instead of producing a parsed object.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Validating-stream variant whose options shape the validation.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType.type, options );
        }
        
        /**
         * With the final modifier on Factory, this keeps the class a holder of static methods
         * only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
