/*
 * Binds an XML complex type, built from a repeated "RecipeElement" element whose items are
 * ShowDCSParametersBatchValueType values, to a typed XMLBeans object. Callers read and edit that
 * sequence through the list, array and index accessors. The nested Factory supplies instances: it
 * either creates an empty one or parses XML from a string, file, URL, stream, reader, StAX reader
 * or DOM node. Every Factory method hands the static type field to the context type loader, so
 * that field must resolve first, and the newInstance and parse results are cast back to this
 * interface.
 */
package com.talvaria.mes.dcs.ifc;

import java.util.List;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML ShowDCSParametersControlRecipeType.
 *
 * This is a complex type.
 */
public interface ShowDCSParametersControlRecipeType extends XmlObject
{
    /**
     * Resolved once, during interface initialization, by finding the schema type system through
     * this interface's own class loader and then looking up this complex type by its handle inside
     * it. Every Factory method passes this value, so changing the handle or type system name
     * changes the type of every object created or parsed here.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ShowDCSParametersControlRecipeType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("showdcsparameterscontrolrecipetypedc11type");
    
    /**
     * Gets a List of "RecipeElement" elements
     */
    List<com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType> getRecipeElementList();
    
    /**
     * Gets array of all "RecipeElement" elements
     * @deprecated use {@link #getRecipeElementList()}
     */
    @Deprecated
    com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType[] getRecipeElementArray();
    
    /**
     * Gets ith "RecipeElement" element
     */
    com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType getRecipeElementArray( int i );
    
    /**
     * Returns number of "RecipeElement" element
     */
    int sizeOfRecipeElementArray();
    
    /**
     * Sets array of all "RecipeElement" element
     */
    void setRecipeElementArray( com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType[] recipeElementArray );
    
    /**
     * Sets ith "RecipeElement" element
     */
    void setRecipeElementArray( int i, com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType recipeElement );
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "RecipeElement" element
     */
    com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType insertNewRecipeElement( int i );
    
    /**
     * Appends and returns a new empty value (as xml) as the last "RecipeElement" element
     */
    com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType addNewRecipeElement();
    
    /**
     * Removes the ith "RecipeElement" element
     */
    void removeRecipeElement( int i );
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance with no "RecipeElement" children, so sizeOfRecipeElementArray
         * reports 0 until addNewRecipeElement or insertNewRecipeElement is called.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType newInstance() {
          // The loader comes from XmlBeans.getContextTypeLoader, which follows the current
          // thread's context class loader rather than the class loader used to resolve the type
          // field. Null options means library defaults.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType.type, null );
        }
        
        /**
         * Works like the no-argument form, but forwards the caller's XmlOptions to the loader so
         * they can adjust how the new instance is created.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType newInstance( XmlOptions options ) {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType parse( java.lang.String xmlAsString ) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML and returns it viewed as this type. Malformed XML
          // surfaces as XmlException. The cast relies on the loader honouring the type argument.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType.type, null );
        }
        
        /**
         * Options overload of the string parse. The caller's options reach the loader unchanged,
         * while the target type stays fixed to this interface's type.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType parse( java.lang.String xmlAsString, XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType parse( java.io.File file ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the document from the file itself. Bad XML still raises XmlException, but
          // failures opening or reading the file arrive as IOException.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType.type, null );
        }
        
        /**
         * File variant that forwards caller options, with the same two exception paths as the
         * single-argument form.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType parse( java.io.File file, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType parse( java.net.URL u ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches the document from the URL before parsing, so access or transfer errors show up
          // as IOException rather than XmlException.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType.type, null );
        }
        
        /**
         * URL variant that forwards caller options. The target type and the exception paths match
         * the single-argument form.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType parse( java.net.URL u, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType parse( java.io.InputStream is ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses from a byte stream and leaves character decoding to the XML parser. Read
          // failures are reported as IOException.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType parse( java.io.InputStream is, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType parse( java.io.Reader r ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses from a character stream, so the text arrives already decoded and the parser
          // does not choose the byte encoding.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType parse( java.io.Reader r, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType parse( javax.xml.stream.XMLStreamReader sr ) throws org.apache.xmlbeans.XmlException {
          // Reads from a StAX XMLStreamReader. Unlike the file, URL, stream and reader forms, it
          // declares only XmlException.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType.type, null );
        }
        
        /**
         * StAX variant that forwards caller options. It likewise declares only XmlException.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType.type, options );
        }
        
        /**
         * Builds the object from an existing DOM node instead of raw text, and again declares only
         * XmlException.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType parse( org.w3c.dom.Node node ) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType.type, null );
        }
        
        /**
         * DOM variant that forwards caller options and keeps the target type fixed to this
         * interface's type.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType parse( org.w3c.dom.Node node, XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated path for the older XMLBeans XMLInputStream API. Errors from that stream
          // surface as its XMLStreamException, alongside XmlException for bad content.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options overload of the deprecated XMLInputStream parse, with the same two checked
          // exceptions.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Builds no object and returns a stream instead. The returned stream wraps xis and
          // checks its events against this type as they are read.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options overload of the validating stream wrapper. The caller's options reach the
          // loader along with this type.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType.type, options );
        }
        
        /**
         * The private constructor keeps Factory a holder of static methods, so nothing can create
         * a Factory object.
         */
        private Factory() { } // No instance of this class allowed
    }
}
