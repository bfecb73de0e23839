/*
 * Binds a control recipe type with a repeating RecipeElement element to Java objects through
 * Apache XmlBeans, using accessors that read, count, replace, insert, append and remove
 * GetDCSParametersRecipeElementType entries by position. The static type field resolves the schema
 * type once from the same compiled type system as the GetDCSBatchValues types. The nested Factory
 * creates or parses standalone instances through the thread context type loader. Callers typically
 * build the entry list with addNewRecipeElement or insertNewRecipeElement and then fill each
 * returned entry in place.
 */
package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Indexed methods count positions from zero. Example: with entries A, B, C,
 * insertNewRecipeElement(1) returns a new empty entry at index 1, the order becomes A, new, B, C
 * and sizeOfRecipeElementArray goes from 3 to 4; removeRecipeElement(1) then restores A, B, C.
 * addNewRecipeElement on that list puts its entry at index 3, the former size.
 * setRecipeElementArray with an array replaces the whole sequence, while the indexed setter
 * replaces one entry. The array getter without an index is deprecated; getRecipeElementList, or
 * sizeOfRecipeElementArray with the indexed getter, covers the same reads.
 */
public interface GetDCSParametersControlRecipeType extends XmlObject
{
    /**
     * Same type system name as the GetDCSBatchValues interfaces; the handle picks the control
     * recipe type. It is resolved once, when the interface is initialized.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader( GetDCSParametersControlRecipeType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1" )
            .resolveHandle( "getdcsparameterscontrolrecipetype8178type" );

    /**
     * Gets a List of "RecipeElement" elements
     */
    java.util.List<GetDCSParametersRecipeElementType> getRecipeElementList();

    /**
     * Gets array of all "RecipeElement" elements
     *
     * @deprecated
     */
    @Deprecated
    GetDCSParametersRecipeElementType[] getRecipeElementArray();

    /**
     * Gets ith "RecipeElement" element
     */
    GetDCSParametersRecipeElementType getRecipeElementArray( int i );

    /**
     * Returns number of "RecipeElement" element
     */
    int sizeOfRecipeElementArray();

    /**
     * Sets array of all "RecipeElement" element
     */
    void setRecipeElementArray( GetDCSParametersRecipeElementType[] recipeElementArray );

    /**
     * Sets ith "RecipeElement" element
     */
    void setRecipeElementArray( int i, GetDCSParametersRecipeElementType recipeElement );

    /**
     * Inserts and returns a new empty value (as xml) as the ith "RecipeElement" element
     */
    GetDCSParametersRecipeElementType insertNewRecipeElement( int i );

    /**
     * Appends and returns a new empty value (as xml) as the last "RecipeElement" element
     */
    GetDCSParametersRecipeElementType addNewRecipeElement();

    /**
     * Removes the ith "RecipeElement" element
     */
    void removeRecipeElement( int i );

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    final class Factory
    {
        /**
         * Creates a standalone, empty instance with default options; it has no RecipeElement
         * entries until some are added or inserted.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType newInstance()
        {
            // The cast holds because the loader creates the instance for this interface's own
            // SchemaType.
            return (com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader()
                                                                                        .newInstance( com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType.type, null );
        }

        /**
         * Same as newInstance above with caller-supplied options; null here matches the
         * no-argument overload.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType newInstance( XmlOptions options )
        {
            // Only the options argument differs from the no-argument call.
            return (com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader()
                                                                                        .newInstance( com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType.type, options );
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType parse( java.lang.String xmlAsString )
                throws XmlException
        {
            // Parses text directly into this type. Malformed XML or content the loader cannot map
            // to it is reported as XmlException, and a successful parse is not a full schema
            // check, so call validate() on the result when the entries must conform.
            return (com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader()
                                                                                        .parse( xmlAsString, com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType.type, null );
        }

        /**
         * Every two-argument method in this Factory mirrors its one-argument partner and only
         * forwards options instead of null, so behaviour changes belong in both.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType parse( java.lang.String xmlAsString, XmlOptions options )
                throws XmlException
        {
            // Forwards the string, this type and the options to the context type loader.
            return (com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader()
                                                                                        .parse( xmlAsString, com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType.type, options );
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType parse( java.io.File file )
                throws XmlException, java.io.IOException
        {
            // Reads the file before parsing, so file access problems surface as IOException next
            // to XmlException.
            return (com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader()
                                                                                        .parse( file, com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType.type, null );
        }

        /**
         * File variant with options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType parse( java.io.File file, XmlOptions options )
                throws XmlException, java.io.IOException
        {
            // Forwards the file, this type and the options to the context type loader.
            return (com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader()
                                                                                        .parse( file, com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType.type, options );
        }

        /**
         * Fetches the URL content first; network failures come back as IOException and the call
         * blocks while the fetch runs.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType parse( java.net.URL u )
                throws XmlException, java.io.IOException
        {
            // Same loader call with the URL and null options.
            return (com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader()
                                                                                        .parse( u, com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType.type, null );
        }

        /**
         * URL variant with options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType parse( java.net.URL u, XmlOptions options )
                throws XmlException, java.io.IOException
        {
            // Forwards the URL, this type and the options to the context type loader.
            return (com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader()
                                                                                        .parse( u, com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType.type, options );
        }

        /**
         * Reads bytes, so the encoding comes from the XML declaration or byte order mark rather
         * than from the caller.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType parse( java.io.InputStream is )
                throws XmlException, java.io.IOException
        {
            // Same loader call with the stream and null options.
            return (com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader()
                                                                                        .parse( is, com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType.type, null );
        }

        /**
         * Stream variant with options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType parse( java.io.InputStream is, XmlOptions options )
                throws XmlException, java.io.IOException
        {
            // Forwards the stream, this type and the options to the context type loader.
            return (com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader()
                                                                                        .parse( is, com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType.type, options );
        }

        /**
         * Takes already decoded characters; the Reader's decoding applies, not a declared
         * encoding.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType parse( java.io.Reader r )
                throws XmlException, java.io.IOException
        {
            // Same loader call with the Reader and null options.
            return (com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader()
                                                                                        .parse( r, com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType.type, null );
        }

        /**
         * Reader variant with options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType parse( java.io.Reader r, XmlOptions options )
                throws XmlException, java.io.IOException
        {
            // Forwards the Reader, this type and the options to the context type loader.
            return (com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader()
                                                                                        .parse( r, com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType.type, options );
        }

        /**
         * Builds the instance from StAX events; only XmlException is declared.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType parse( javax.xml.stream.XMLStreamReader sr )
                throws XmlException
        {
            // Same loader call with the StAX reader and null options.
            return (com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader()
                                                                                        .parse( sr, com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType.type, null );
        }

        /**
         * StAX variant with options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
                throws XmlException
        {
            // Forwards the StAX reader, this type and the options to the context type loader.
            return (com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader()
                                                                                        .parse( sr, com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType.type, options );
        }

        /**
         * Builds the instance from an existing DOM node; only XmlException is declared.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType parse( org.w3c.dom.Node node )
                throws XmlException
        {
            // Same loader call with the DOM node and null options.
            return (com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader()
                                                                                        .parse( node, com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType.type, null );
        }

        /**
         * DOM variant with options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType parse( org.w3c.dom.Node node, XmlOptions options )
                throws XmlException
        {
            // Forwards the node, this type and the options to the context type loader.
            return (com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader()
                                                                                        .parse( node, com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType.type, options );
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated.
         */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Parses from the deprecated XmlBeans stream API; the StAX overloads take the same
            // kind of event input.
            return (com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader()
                                                                                        .parse( xis, com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType.type, null );
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated.
         */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Deprecated stream variant with options.
            return (com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader()
                                                                                        .parse( xis, com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType.type, options );
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated.
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Returns a wrapping stream that checks events against this control recipe type as
            // they are read, instead of building an instance.
            return XmlBeans.getContextTypeLoader()
                           .newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType.type, null );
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
                           .newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType.type, options );
        }

        /**
         * Private constructor plus final class: Factory stays a holder of static methods that can
         * be neither instantiated from outside nor subclassed.
         */
        private Factory()
        {
        } // No instance of this class allowed
    }
}
