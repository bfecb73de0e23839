/*
 * Maps the ProcessProducedMaterial XML document onto a typed XmlObject view whose single root
 * element holds ProcessProducedMaterialType content, reached through the get, set and addNew
 * accessors. The static type field resolves the schema type once, when the interface is first
 * initialized. Every Factory method passes that type to the current thread's context type loader,
 * so each created or parsed object is bound to the same schema definition. Factory either builds
 * an empty document, to be filled through addNewProcessProducedMaterial, or parses existing XML
 * from a string, file, URL, stream, reader, StAX reader or DOM node. Overloads without options
 * pass null, meaning library defaults.
 */
package com.talvaria.mes.dcs.ifc;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML document type.
 * Localname: ProcessProducedMaterial
 * Java type: com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument
 */
public interface ProcessProducedMaterialDocument extends XmlObject
{
    /**
     * Loads the named compiled schema type system through this interface's own class loader and
     * resolves this document type's handle inside it. As a static initializer it runs on first use
     * of the interface, so a type system that cannot be found makes interface initialization fail
     * rather than failing at a later parse.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ProcessProducedMaterialDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("processproducedmaterial7225doctype");
    
    /**
     * Gets the "ProcessProducedMaterial" element
     */
    com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType getProcessProducedMaterial();
    
    /**
     * Sets the "ProcessProducedMaterial" element
     */
    void setProcessProducedMaterial(com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType processProducedMaterial);
    
    /**
     * Appends and returns a new empty "ProcessProducedMaterial" element
     */
    com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType addNewProcessProducedMaterial();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a document that has no root element yet; until addNewProcessProducedMaterial or
         * setProcessProducedMaterial runs, getProcessProducedMaterial has nothing to return and
         * saving yields no ProcessProducedMaterial content.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument newInstance() {
          // The loader comes from the calling thread's context class loader, not from the class
          // loader used for the type field, so the result depends on which loader the caller's
          // thread carries.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument.type, null );
        }
        
        /**
         * Same as the no-argument form except that the given options, instead of null defaults,
         * apply when the instance is created.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument newInstance( XmlOptions options ) {
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument parse( java.lang.String xmlAsString )
            throws XmlException
        {
          // Treats the entire string as XML text and expects its root to be the
          // ProcessProducedMaterial document element; malformed markup or a different root raises
          // XmlException.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument.type, null );
        }
        
        /**
         * Load options such as keeping line numbers or stripping whitespace go through here;
         * passing null behaves like the one-argument overload.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument parse( java.lang.String xmlAsString, XmlOptions options )
            throws XmlException
        {
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument parse( java.io.File file )
            throws XmlException, IOException
        {
          // Reads the file from disk, so read failures surface as IOException, kept separate from
          // XmlException for bad or non-matching XML.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument.type, null );
        }
        
        /**
         * File variant that also applies the caller's load options.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument parse( java.io.File file, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument.type, options );
        }
        
        /** @param u the url from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument parse( java.net.URL u )
            throws XmlException, IOException
        {
          // Opens and reads the resource at the URL, so access or network errors come out as
          // IOException before any XML checking.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument.type, null );
        }
        
        /**
         * URL variant with load options; a null options argument matches the overload above.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument parse( java.net.URL u, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument.type, options );
        }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument parse( java.io.InputStream is )
            throws XmlException, IOException
        {
          // Takes raw bytes, so the XML parser determines the character encoding from the byte
          // order mark or XML declaration rather than from the platform default.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument.type, null );
        }
        
        /**
         * Byte-stream variant with load options.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument parse( java.io.InputStream is, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument.type, options );
        }
        
        /** @param r the reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument parse( java.io.Reader r )
            throws XmlException, IOException
        {
          // The reader already delivers decoded characters, so an encoding named in the XML
          // declaration does not change how this text is decoded.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument.type, null );
        }
        
        /**
         * Character-stream variant with load options.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument parse( java.io.Reader r, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument.type, options );
        }
        
        /** @param sr an xmlreader positioned at the start of the xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument parse( javax.xml.stream.XMLStreamReader sr )
            throws XmlException
        {
          // The StAX reader has to sit at the start of the document, because parsing consumes its
          // events from that point on.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument.type, null );
        }
        
        /**
         * StAX variant with load options.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
            throws XmlException
        {
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument.type, options );
        }
        
        /** @param node the node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument parse( org.w3c.dom.Node node )
            throws XmlException
        {
          // Builds the typed view from an already parsed DOM node, such as a Document or Element,
          // instead of from serialized text.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument.type, null );
        }
        
        /**
         * DOM variant with load options.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument parse( org.w3c.dom.Node node, XmlOptions options )
            throws XmlException
        {
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Works on the deprecated XmlBeans XMLInputStream event API; the XMLStreamReader
          // overloads accept the same kind of event input without it.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Deprecated event-stream variant with load options.
          return (com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Returns a wrapping event stream rather than a parsed object; events read through it
          // are validated against this document type as they pass.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Validating-stream variant with options that shape the validation.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument.type, options );
        }
        
        /**
         * Together with the final class modifier, this leaves the static methods as the only way
         * to use Factory.
         */
        private Factory() { } // No instance of this class allowed
    }
}
