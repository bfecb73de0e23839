/*
 * Describes the data area of a produced-material message as a typed XmlObject: OrderID,
 * MaterialDefinitionID and BatchID as text values, an optional MaterialPositionID, and a
 * ProduceMaterialEventType child reached through the ProduceMaterialEvent accessors. Each text
 * element has two accessor pairs: the plain get and set work on a Java String, while xget and xset
 * use the schema-specific simple types such as OrderIDType, which carry whatever restrictions
 * those types define. Setting a String is not checked against those restrictions at that moment by
 * default; problems show up when the object is validated. Only MaterialPositionID can be tested
 * with isSet and removed with unset, so the other elements are required content. The Factory
 * creates or parses this type on its own, through the same compiled type system as the enclosing
 * ProcessProducedMaterialType.
 */
package com.talvaria.mes.dcs.ifc;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML ProcessProducedMaterialTypeDataAreaType.
 *
 * This is a complex type.
 */
public interface ProcessProducedMaterialTypeDataAreaType extends XmlObject
{
    /**
     * Resolves the data-area type from the shared compiled type system by its own handle;
     * ProcessProducedMaterialType's DataArea accessors hand out objects of exactly this schema
     * type.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ProcessProducedMaterialTypeDataAreaType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("processproducedmaterialtypedataareatypeae60type");
    
    /**
     * Gets the "OrderID" element
     */
    java.lang.String getOrderID();
    
    /**
     * Gets (as xml) the "OrderID" element
     */
    com.talvaria.mes.dcs.ifc.OrderIDType xgetOrderID();
    
    /**
     * Sets the "OrderID" element
     */
    void setOrderID(java.lang.String orderID);
    
    /**
     * Sets (as xml) the "OrderID" element
     */
    void xsetOrderID(com.talvaria.mes.dcs.ifc.OrderIDType orderID);
    
    /**
     * Gets the "MaterialDefinitionID" element
     */
    java.lang.String getMaterialDefinitionID();
    
    /**
     * Gets (as xml) the "MaterialDefinitionID" element
     */
    com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType xgetMaterialDefinitionID();
    
    /**
     * Sets the "MaterialDefinitionID" element
     */
    void setMaterialDefinitionID(java.lang.String materialDefinitionID);
    
    /**
     * Sets (as xml) the "MaterialDefinitionID" element
     */
    void xsetMaterialDefinitionID(com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType materialDefinitionID);
    
    /**
     * Gets the "MaterialPositionID" element
     */
    java.lang.String getMaterialPositionID();
    
    /**
     * Gets (as xml) the "MaterialPositionID" element
     */
    com.talvaria.mes.dcs.ifc.MaterialPositionIDType xgetMaterialPositionID();
    
    /**
     * True if has "MaterialPositionID" element
     */
    boolean isSetMaterialPositionID();
    
    /**
     * Sets the "MaterialPositionID" element
     */
    void setMaterialPositionID(java.lang.String materialPositionID);
    
    /**
     * Sets (as xml) the "MaterialPositionID" element
     */
    void xsetMaterialPositionID(com.talvaria.mes.dcs.ifc.MaterialPositionIDType materialPositionID);
    
    /**
     * Unsets the "MaterialPositionID" element
     */
    void unsetMaterialPositionID();
    
    /**
     * Gets the "BatchID" element
     */
    java.lang.String getBatchID();
    
    /**
     * Gets (as xml) the "BatchID" element
     */
    com.talvaria.mes.dcs.ifc.BatchIDType xgetBatchID();
    
    /**
     * Sets the "BatchID" element
     */
    void setBatchID(java.lang.String batchID);
    
    /**
     * Sets (as xml) the "BatchID" element
     */
    void xsetBatchID(com.talvaria.mes.dcs.ifc.BatchIDType batchID);
    
    /**
     * Gets the "ProduceMaterialEvent" element
     */
    com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType getProduceMaterialEvent();
    
    /**
     * Sets the "ProduceMaterialEvent" element
     */
    void setProduceMaterialEvent(com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType produceMaterialEvent);
    
    /**
     * Appends and returns a new empty "ProduceMaterialEvent" element
     */
    com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType addNewProduceMaterialEvent();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty data area with none of its elements present; getOrderID and the other
         * text getters return null until they are set, and validation reports the required
         * elements as missing.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType newInstance() {
          // Created through the context type loader of the calling thread, which therefore has to
          // see the compiled type system.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType.type, null );
        }
        
        /**
         * Same as the no-argument form with caller-supplied creation options in place of null
         * defaults.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType newInstance( XmlOptions options ) {
          // A null options argument makes this call equivalent to the no-argument newInstance.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType parse( java.lang.String xmlAsString )
            throws XmlException
        {
          // Parses the string directly into the data-area type, without a surrounding
          // ProcessProducedMaterial element, which suits handling a DataArea fragment on its own.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType.type, null );
        }
        
        /**
         * String variant with load options, for example keeping line numbers so later validation
         * errors can point into the text.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType parse( java.lang.String xmlAsString, XmlOptions options )
            throws XmlException
        {
          // Markup errors still raise XmlException; the options change only how loading behaves.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType parse( java.io.File file )
            throws XmlException, IOException
        {
          // Reads the file before parsing, so missing or unreadable files raise IOException rather
          // than XmlException.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType.type, null );
        }
        
        /**
         * File variant with load options.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType parse( java.io.File file, XmlOptions options )
            throws XmlException, IOException
        {
          // Null options here behave exactly like the one-argument file overload.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType.type, options );
        }
        
        /** @param u the url from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType parse( java.net.URL u )
            throws XmlException, IOException
        {
          // Retrieves the content behind the URL first, so connection or access failures surface
          // as IOException.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType.type, null );
        }
        
        /**
         * URL variant with load options.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType parse( java.net.URL u, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType.type, options );
        }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType parse( java.io.InputStream is )
            throws XmlException, IOException
        {
          // Byte input leaves encoding detection to the XML parser, based on the byte order mark
          // or XML declaration.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType.type, null );
        }
        
        /**
         * Byte-stream variant with load options.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType parse( java.io.InputStream is, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType.type, options );
        }
        
        /** @param r the reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType parse( java.io.Reader r )
            throws XmlException, IOException
        {
          // The characters from the reader are already decoded, so a declared encoding in the XML
          // does not alter them.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType.type, null );
        }
        
        /**
         * Reader variant with load options.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType parse( java.io.Reader r, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType.type, options );
        }
        
        /** @param sr an xmlreader positioned at the start of the xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType parse( javax.xml.stream.XMLStreamReader sr )
            throws XmlException
        {
          // Parsing draws events from the StAX reader, which has to be positioned at the start of
          // the content.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType.type, null );
        }
        
        /**
         * StAX variant with load options.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
            throws XmlException
        {
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType.type, options );
        }
        
        /** @param node the node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType parse( org.w3c.dom.Node node )
            throws XmlException
        {
          // Types the content of an existing DOM node as this data area, for input already held as
          // a DOM tree.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType.type, null );
        }
        
        /**
         * DOM variant with load options.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType parse( org.w3c.dom.Node node, XmlOptions options )
            throws XmlException
        {
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Serves the deprecated XmlBeans XMLInputStream API; new callers can reach the same
          // event input through the XMLStreamReader overloads.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Deprecated event-stream variant with load options.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Gives back a stream, not a parsed object: each event read through it is checked
          // against the data-area type.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Validating-stream variant whose options shape the validation.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType.type, options );
        }
        
        /**
         * Combined with the final modifier, this leaves Factory usable only through its static
         * methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
