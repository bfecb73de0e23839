/*
 * Binds an XML document whose root is the GetDCSBatchValues element to Java objects through Apache
 * XmlBeans, so callers can build, read and write such documents instead of handling raw XML. The
 * static type field resolves the schema type once, from a compiled type system found through this
 * interface's class loader. Every Factory method hands that same SchemaType to the thread context
 * type loader. Callers either start from Factory.newInstance and fill the root with
 * addNewGetDCSBatchValues, or get a populated document from a Factory.parse overload and walk down
 * through getGetDCSBatchValues.
 */
package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Document-level wrapper around the single root element. The request content itself lives in the
 * GetDCSBatchValuesType reached through the accessors below, so code that needs ApplicationArea or
 * DataArea goes through getGetDCSBatchValues first.
 */
public interface GetDCSBatchValuesDocument extends XmlObject
{
    /**
     * As an interface field this is implicitly public, static and final, so the lookup runs once
     * when the interface is initialized and is shared by all Factory methods. The first string
     * names a schema type system that must be loadable from this interface's class loader, and the
     * handle picks the document type within it. Both must stay in step with the compiled schema
     * resources, or resolution fails at initialization and nothing using this type works.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader( GetDCSBatchValuesDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1" )
            .resolveHandle( "getdcsbatchvaluesed89doctype" );

    /**
     * Gets the "GetDCSBatchValues" element
     */
    GetDCSBatchValuesType getGetDCSBatchValues();

    /**
     * Sets the "GetDCSBatchValues" element
     */
    void setGetDCSBatchValues( GetDCSBatchValuesType getDCSBatchValues );

    /**
     * Appends and returns a new empty "GetDCSBatchValues" element
     */
    GetDCSBatchValuesType addNewGetDCSBatchValues();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    final class Factory
    {
        /**
         * Creates an empty document with default options; it holds no GetDCSBatchValues element
         * until addNewGetDCSBatchValues or setGetDCSBatchValues is called.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument newInstance()
        {
            // The context type loader follows the current thread's context class loader, while
            // type was resolved through this interface's own class loader. The cast holds because
            // the instance is created for this interface's SchemaType.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument) XmlBeans.getContextTypeLoader()
                                                                                .newInstance( com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument.type, null );
        }

        /**
         * Same as the no-argument newInstance, which itself forwards null, with caller-supplied
         * XmlOptions instead; passing null here gives the same result as that overload.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument newInstance( XmlOptions options )
        {
            // Only the options argument differs from the call in the no-argument form; keep the
            // two in step when changing either.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument) XmlBeans.getContextTypeLoader()
                                                                                .newInstance( com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument.type, options );
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument parse( java.lang.String xmlAsString )
                throws XmlException
        {
            // Parses the whole string and returns it typed as this document. Malformed XML, or
            // content the loader cannot map to this type, comes back as XmlException, the only
            // checked exception here. A successful parse is not a full schema check, so call
            // validate() on the result when the content must conform.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument) XmlBeans.getContextTypeLoader()
                                                                                .parse( xmlAsString, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument.type, null );
        }

        /**
         * Like every two-argument method in this Factory, this mirrors its one-argument partner
         * and differs only in forwarding options instead of null, so a change in behaviour belongs
         * in both.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument parse( java.lang.String xmlAsString, XmlOptions options )
                throws XmlException
        {
            // Options control parsing, for example how the loader treats the input; with null the
            // loader's defaults apply, as in the overload above.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument) XmlBeans.getContextTypeLoader()
                                                                                .parse( xmlAsString, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument.type, options );
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument parse( java.io.File file )
                throws XmlException, java.io.IOException
        {
            // Reads the file from disk before parsing, so besides XmlException for bad XML,
            // problems opening or reading the file surface as IOException.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument) XmlBeans.getContextTypeLoader()
                                                                                .parse( file, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument.type, null );
        }

        /**
         * File variant with options; it uses the same type and loader as every other overload
         * here.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument parse( java.io.File file, XmlOptions options )
                throws XmlException, java.io.IOException
        {
            // Forwards the file, this document type and the caller's options to the context type
            // loader unchanged.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument) XmlBeans.getContextTypeLoader()
                                                                                .parse( file, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument.type, options );
        }

        /**
         * Fetches the content from the URL before parsing, so network or protocol failures come
         * back as IOException and the call blocks for as long as the fetch takes.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument parse( java.net.URL u )
                throws XmlException, java.io.IOException
        {
            // Same loader call as the file form, with the URL as the source and null options.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument) XmlBeans.getContextTypeLoader()
                                                                                .parse( u, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument.type, null );
        }

        /**
         * URL variant with options; the fetch behaves as in the one-argument form.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument parse( java.net.URL u, XmlOptions options )
                throws XmlException, java.io.IOException
        {
            // Forwards the URL, this type and the options to the context type loader.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument) XmlBeans.getContextTypeLoader()
                                                                                .parse( u, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument.type, options );
        }

        /**
         * Reads raw bytes, so the character encoding is taken from the XML itself, through its
         * declaration or byte order mark, rather than chosen by the caller.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument parse( java.io.InputStream is )
                throws XmlException, java.io.IOException
        {
            // Same loader call as the other sources, with the stream and null options.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument) XmlBeans.getContextTypeLoader()
                                                                                .parse( is, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument.type, null );
        }

        /**
         * Stream variant with options; decoding works as in the one-argument form.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument parse( java.io.InputStream is, XmlOptions options )
                throws XmlException, java.io.IOException
        {
            // Forwards the stream, this type and the options to the context type loader.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument) XmlBeans.getContextTypeLoader()
                                                                                .parse( is, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument.type, options );
        }

        /**
         * Takes characters the Reader has already decoded, so an encoding named in the XML
         * declaration does not change how the text is read.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument parse( java.io.Reader r )
                throws XmlException, java.io.IOException
        {
            // Same loader call with the Reader and null options.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument) XmlBeans.getContextTypeLoader()
                                                                                .parse( r, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument.type, null );
        }

        /**
         * Reader variant with options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument parse( java.io.Reader r, XmlOptions options )
                throws XmlException, java.io.IOException
        {
            // Forwards the Reader, this type and the options to the context type loader.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument) XmlBeans.getContextTypeLoader()
                                                                                .parse( r, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument.type, options );
        }

        /**
         * Builds the document from StAX events; unlike the byte and character sources, this
         * overload declares only XmlException.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument parse( javax.xml.stream.XMLStreamReader sr )
                throws XmlException
        {
            // Same loader call with the StAX reader and null options.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument) XmlBeans.getContextTypeLoader()
                                                                                .parse( sr, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument.type, null );
        }

        /**
         * StAX variant with options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
                throws XmlException
        {
            // Forwards the StAX reader, this type and the options to the context type loader.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument) XmlBeans.getContextTypeLoader()
                                                                                .parse( sr, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument.type, options );
        }

        /**
         * Builds the document from an existing DOM node, for example a parsed Document holding a
         * GetDCSBatchValues root; only XmlException is declared.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument parse( org.w3c.dom.Node node )
                throws XmlException
        {
            // Same loader call with the DOM node and null options.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument) XmlBeans.getContextTypeLoader()
                                                                                .parse( node, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument.type, null );
        }

        /**
         * DOM variant with options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument parse( org.w3c.dom.Node node, XmlOptions options )
                throws XmlException
        {
            // Forwards the node, this type and the options to the context type loader.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument) XmlBeans.getContextTypeLoader()
                                                                                .parse( node, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument.type, options );
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated.
         */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Parses from the older XmlBeans stream API marked deprecated above; the StAX
            // overloads accept the same kind of event input.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument) XmlBeans.getContextTypeLoader()
                                                                                .parse( xis, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument.type, null );
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated.
         */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Deprecated stream variant with options.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument) XmlBeans.getContextTypeLoader()
                                                                                .parse( xis, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument.type, options );
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated.
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Builds no document: it wraps the given stream in one that checks its events against
            // this document type as they are read, and returns that wrapper.
            return XmlBeans.getContextTypeLoader()
                           .newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument.type, null );
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated.
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Options variant of the validating wrapper; the one-argument form forwards null in
            // this position.
            return XmlBeans.getContextTypeLoader()
                           .newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument.type, options );
        }

        /**
         * The private constructor and the final modifier together keep Factory a holder of static
         * methods only: it cannot be instantiated from outside or subclassed.
         */
        private Factory()
        {
        } // No instance of this class allowed
    }
}
