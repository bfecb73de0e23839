/*
 * Binds the GetDCSBatchValues content to Java objects through Apache XmlBeans: an ApplicationArea,
 * a DataArea, an optional OtherInformations element and an optional schemeVersionID attribute.
 * GetDCSBatchValuesDocument.getGetDCSBatchValues returns this type, so callers usually reach it
 * through the document, fill it with the addNew methods and use isSet and unset for the optional
 * parts. The static type field resolves the schema type once from the same compiled type system
 * that GetDCSBatchValuesDocument uses. The nested Factory creates or parses standalone instances
 * through the thread context type loader.
 */
package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Only OtherInformations and schemeVersionID have isSet and unset methods, so only these two can
 * be tested for presence and removed; ApplicationArea and DataArea offer only get, set and addNew.
 * schemeVersionID is available both as a plain String and, through xget and xset, as an
 * XmlNormalizedString, the typed form of the XML Schema normalizedString type, whose values
 * contain no tab, line feed or carriage return characters.
 */
public interface GetDCSBatchValuesType extends XmlObject
{
    /**
     * Uses the same type system name as GetDCSBatchValuesDocument.type, so both interfaces come
     * from one schema. This handle picks the content type rather than the document type, and it is
     * resolved once when the interface is initialized.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader( GetDCSBatchValuesType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1" )
            .resolveHandle( "getdcsbatchvaluestype4d73type" );

    /**
     * Gets the "ApplicationArea" element
     */
    TransApplicationAreaType getApplicationArea();

    /**
     * Sets the "ApplicationArea" element
     */
    void setApplicationArea( TransApplicationAreaType applicationArea );

    /**
     * Appends and returns a new empty "ApplicationArea" element
     */
    TransApplicationAreaType addNewApplicationArea();

    /**
     * Gets the "DataArea" element
     */
    GetDCSBatchValuesDataAreaType getDataArea();

    /**
     * Sets the "DataArea" element
     */
    void setDataArea( GetDCSBatchValuesDataAreaType dataArea );

    /**
     * Appends and returns a new empty "DataArea" element
     */
    GetDCSBatchValuesDataAreaType addNewDataArea();

    /**
     * Gets the "OtherInformations" element
     */
    OtherInformationsType getOtherInformations();

    /**
     * True if has "OtherInformations" element
     */
    boolean isSetOtherInformations();

    /**
     * Sets the "OtherInformations" element
     */
    void setOtherInformations( OtherInformationsType otherInformations );

    /**
     * Appends and returns a new empty "OtherInformations" element
     */
    OtherInformationsType addNewOtherInformations();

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
    void setSchemeVersionID( java.lang.String schemeVersionID );

    /**
     * Sets (as xml) the "schemeVersionID" attribute
     */
    void xsetSchemeVersionID( org.apache.xmlbeans.XmlNormalizedString schemeVersionID );

    /**
     * Unsets the "schemeVersionID" attribute
     */
    void unsetSchemeVersionID();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    final class Factory
    {
        /**
         * Creates a standalone, empty instance with default options. To place content under the
         * GetDCSBatchValues root instead, call addNewGetDCSBatchValues on a
         * GetDCSBatchValuesDocument, or pass a filled instance to setGetDCSBatchValues.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType newInstance()
        {
            // The cast holds because the loader creates the instance for this interface's own
            // SchemaType.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType) XmlBeans.getContextTypeLoader()
                                                                            .newInstance( com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType.type, null );
        }

        /**
         * Same as newInstance above with caller-supplied options; null here matches the
         * no-argument overload, which forwards null itself.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType newInstance( XmlOptions options )
        {
            // Only the options argument differs from the no-argument call.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType) XmlBeans.getContextTypeLoader()
                                                                            .newInstance( com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType.type, options );
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType parse( java.lang.String xmlAsString )
                throws XmlException
        {
            // Parses text directly into this content type rather than into the document wrapper;
            // when the input is a whole message with its root element,
            // GetDCSBatchValuesDocument.Factory.parse returns the wrapper. As with any parse here,
            // call validate() on the result when schema conformance matters.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType) XmlBeans.getContextTypeLoader()
                                                                            .parse( xmlAsString, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType.type, null );
        }

        /**
         * Two-argument methods in this Factory all mirror their one-argument partner and only
         * forward options instead of null, so a change in behaviour belongs in both.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType parse( java.lang.String xmlAsString, XmlOptions options )
                throws XmlException
        {
            // Forwards the string, this type and the options to the context type loader.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType) XmlBeans.getContextTypeLoader()
                                                                            .parse( xmlAsString, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType.type, options );
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType parse( java.io.File file )
                throws XmlException, java.io.IOException
        {
            // Reads the file before parsing, so file access problems surface as IOException next
            // to XmlException for bad XML.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType) XmlBeans.getContextTypeLoader()
                                                                            .parse( file, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType.type, null );
        }

        /**
         * File variant with options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType parse( java.io.File file, XmlOptions options )
                throws XmlException, java.io.IOException
        {
            // Forwards the file, this type and the options to the context type loader.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType) XmlBeans.getContextTypeLoader()
                                                                            .parse( file, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType.type, options );
        }

        /**
         * Fetches the URL content first, so network failures come back as IOException and the call
         * blocks while the fetch runs.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType parse( java.net.URL u )
                throws XmlException, java.io.IOException
        {
            // Same loader call with the URL and null options.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType) XmlBeans.getContextTypeLoader()
                                                                            .parse( u, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType.type, null );
        }

        /**
         * URL variant with options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType parse( java.net.URL u, XmlOptions options )
                throws XmlException, java.io.IOException
        {
            // Forwards the URL, this type and the options to the context type loader.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType) XmlBeans.getContextTypeLoader()
                                                                            .parse( u, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType.type, options );
        }

        /**
         * Reads bytes, so the encoding comes from the XML declaration or byte order mark rather
         * than from the caller.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType parse( java.io.InputStream is )
                throws XmlException, java.io.IOException
        {
            // Same loader call with the stream and null options.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType) XmlBeans.getContextTypeLoader()
                                                                            .parse( is, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType.type, null );
        }

        /**
         * Stream variant with options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType parse( java.io.InputStream is, XmlOptions options )
                throws XmlException, java.io.IOException
        {
            // Forwards the stream, this type and the options to the context type loader.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType) XmlBeans.getContextTypeLoader()
                                                                            .parse( is, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType.type, options );
        }

        /**
         * Takes already decoded characters, so the Reader's own decoding applies and a declared
         * encoding does not change it.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType parse( java.io.Reader r )
                throws XmlException, java.io.IOException
        {
            // Same loader call with the Reader and null options.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType) XmlBeans.getContextTypeLoader()
                                                                            .parse( r, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType.type, null );
        }

        /**
         * Reader variant with options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType parse( java.io.Reader r, XmlOptions options )
                throws XmlException, java.io.IOException
        {
            // Forwards the Reader, this type and the options to the context type loader.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType) XmlBeans.getContextTypeLoader()
                                                                            .parse( r, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType.type, options );
        }

        /**
         * Builds the instance from StAX events; only XmlException is declared.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType parse( javax.xml.stream.XMLStreamReader sr )
                throws XmlException
        {
            // Same loader call with the StAX reader and null options.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType) XmlBeans.getContextTypeLoader()
                                                                            .parse( sr, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType.type, null );
        }

        /**
         * StAX variant with options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
                throws XmlException
        {
            // Forwards the StAX reader, this type and the options to the context type loader.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType) XmlBeans.getContextTypeLoader()
                                                                            .parse( sr, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType.type, options );
        }

        /**
         * Builds the instance from an existing DOM node; only XmlException is declared.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType parse( org.w3c.dom.Node node )
                throws XmlException
        {
            // Same loader call with the DOM node and null options.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType) XmlBeans.getContextTypeLoader()
                                                                            .parse( node, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType.type, null );
        }

        /**
         * DOM variant with options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType parse( org.w3c.dom.Node node, XmlOptions options )
                throws XmlException
        {
            // Forwards the node, this type and the options to the context type loader.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType) XmlBeans.getContextTypeLoader()
                                                                            .parse( node, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType.type, options );
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated.
         */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Parses from the deprecated XmlBeans stream API; the StAX overloads above take the
            // same kind of event input.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType) XmlBeans.getContextTypeLoader()
                                                                            .parse( xis, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType.type, null );
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated.
         */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Deprecated stream variant with options.
            return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType) XmlBeans.getContextTypeLoader()
                                                                            .parse( xis, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType.type, options );
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated.
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Returns a wrapping stream that checks events against this content type as they are
            // read, instead of building an instance.
            return XmlBeans.getContextTypeLoader()
                           .newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType.type, null );
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated.
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Options variant of the validating wrapper; the one-argument form forwards null here.
            return XmlBeans.getContextTypeLoader()
                           .newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType.type, options );
        }

        /**
         * Private constructor plus final class: Factory holds static methods only and can be
         * neither instantiated from outside nor subclassed.
         */
        private Factory()
        {
        } // No instance of this class allowed
    }
}
